/*
 * Shows one finished rating record. After setting up the toolbar, it reads an id from the
 * launching intent, posts it to the rating-detail endpoint and fills two sets of views from the
 * reply. The views ending in _o, plus the title, working time and workplace, take the main rating
 * info. The unsuffixed head, name, time, content and rating views take the sub rating info. The
 * reply's code field picks one of three paths: show the data on 200, return to login on 1002, and
 * otherwise show the server's message as a toast.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.bean.RatingDetailBean;
import com.ym.yimai.widget.LastLineSpaceTextView;
import com.ym.yimai.widget.YmToolbar;

import java.util.HashMap;
import java.util.Map;

public class RatingDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar_r)
    YmToolbar toolbar_r;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.iv_head_o)
    ImageView iv_head_o;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_name_o)
    TextView tv_name_o;
    @BindView(R.id.tv_notice_time)
    TextView tv_notice_time;
    @BindView(R.id.tv_notice_time_o)
    TextView tv_notice_time_o;
    @BindView(R.id.tv_rating)
    TextView tv_rating;
    @BindView(R.id.tv_rating_o)
    TextView tv_rating_o;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_content_o)
    TextView tv_content_o;
    @BindView(R.id.tv_title_r)
    LastLineSpaceTextView tv_title_r;
    @BindView(R.id.tv_working_time)
    TextView tv_working_time;
    @BindView(R.id.tv_workplace)
    LastLineSpaceTextView tv_workplace;
    /**
     * Sent to the server under the key "id"; it stays 0 when the intent carries no "appl_id"
     * extra.
     */
    private int appl_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rating_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        toolbar_r.setCenterText(getString(R.string.comment_detail));
        // The back arrow only finishes this activity, returning to whatever launched it.
        toolbar_r.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Passing the field itself as the default keeps its current value, which is 0 on first
        // launch, when the extra is missing.
        appl_id = getIntent().getIntExtra("appl_id", appl_id);

        // The request starts after the toolbar is ready; the views are filled later, inside the
        // callback.
        jobsRateDetail();
    }

    //记录评价详情Api
    private void jobsRateDetail() {
        // The body is a one-key JSON object, for example {"id":42} when appl_id is 42.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", appl_id);
        RxHttpUtils
                .post(YmApi.jobsRateDetail)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(paramMap))
                .execute(new SimpleCallBack<CacheResult<String>>() {

                    // Request or conversion failures arrive here; the user sees the exception
                    // message as a toast, and no view is changed.
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> response) {
                        Logger.d(response);
                        // response.data is the raw reply text; it is parsed to read the envelope
                        // fields code, data and msg.
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            // Converts the "data" object to the bean; each half is checked for
                            // null separately, so a reply with only one half still fills that
                            // half's views.
                            RatingDetailBean ratingDetailBean = JSON.toJavaObject(jsonObject.getJSONObject("data"), RatingDetailBean.class);
                            if (ratingDetailBean != null) {
                                RatingDetailBean.MainRateInfoBean main_rate_info = ratingDetailBean.getMain_rate_info();
                                if (main_rate_info != null) {
                                    String user_header = main_rate_info.getUser_header();
                                    String nick_name = main_rate_info.getNick_name();
                                    String job_time = main_rate_info.getJob_time();
                                    String remark = main_rate_info.getRemark();
                                    int ratting = main_rate_info.getRatting();
                                    String job_role_name = main_rate_info.getJob_role_name();
                                    String job_address = main_rate_info.getJob_address();

                                    // Loads the main rater's avatar, cropped to a circle, into the
                                    // _o image view.
                                    EasyGlide.loadCircleImage(mContext, user_header, iv_head_o);
                                    tv_name_o.setText(nick_name);
                                    // The same job_time value fills both this label and
                                    // tv_working_time below.
                                    tv_notice_time_o.setText(job_time);
                                    tv_title_r.setText(job_role_name);
                                    tv_content_o.setText(remark);
                                    // The int is joined to a string because TextView.setText(int)
                                    // would treat the number as a string resource id; a rating of
                                    // 4 shows as "4".
                                    tv_rating_o.setText("" + ratting);

                                    tv_working_time.setText(job_time);
                                    tv_workplace.setText(job_address);
                                }

                                RatingDetailBean.SubRateInfoBean sub_rate_info = ratingDetailBean.getSub_rate_info();
                                if (sub_rate_info != null) {
                                    String user_header = sub_rate_info.getUser_header();
                                    String nick_name = sub_rate_info.getNick_name();
                                    String job_time = sub_rate_info.getJob_time();
                                    String remark = sub_rate_info.getRemark();
                                    int ratting = sub_rate_info.getRatting();

                                    // The sub info's avatar goes into the unsuffixed image view,
                                    // again cropped to a circle.
                                    EasyGlide.loadCircleImage(mContext, user_header, iv_head);
                                    tv_name.setText(nick_name);
                                    tv_notice_time.setText(job_time);
                                    tv_content.setText(remark);
                                    tv_rating.setText("" + ratting);
                                }

                            }
                        } else if (1002 == code) {
                            // For code 1002 the user sees a tip, every activity tracked by
                            // ActivityManagers is closed, the stored access_token is replaced with
                            // an empty string and the login screen opens, so work resumes from
                            // sign-in.
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            // Any other code shows the server's msg text exactly as given.
                            String msg = jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });
    }
}
