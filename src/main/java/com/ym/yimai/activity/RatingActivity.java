/*
 * Lets the user rate a job application from 1 to 5 stars and write a review. On start it loads the
 * reviewee's avatar, name, job time, rating id and complaint state from the server. The submit
 * button is enabled according to the chosen stars and the review text. Submitting posts the
 * application id, score and remark; success broadcasts event 9020 and closes the page, while code
 * 1002 ends the session and opens login. Event 9019 reloads the pre-rating data, and the complaint
 * icon opens ComplaintActivity with the rating id.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;
import com.ym.yimai.R;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.EventBusUtils;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.PostRequest;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.widget.YmToolbar;

import java.util.HashMap;
import java.util.Map;

public class RatingActivity extends BaseActivity {

    @BindView(R.id.toobar_d)
    YmToolbar toobar_d;

    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_complaint)
    ImageView iv_complaint;
    @BindView(R.id.simpleRatingBar)
    ScaleRatingBar simpleRatingBar;
    @BindView(R.id.tv_rating)
    TextView tv_rating;
    @BindView(R.id.et_evaluation_content)
    EditText et_evaluation_content;
    @BindView(R.id.tv_notice_time)
    TextView tv_notice_time;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    /**
     * Application id from the intent, 0 if absent; sent as appl_id when rating and as id when
     * loading pre-info.
     */
    private int appl_id;
    /**
     * Id of the rating record, set from the pre-info response; stays 0 until that load succeeds.
     */
    private int ratingId;
    /**
     * Selected star count, where 0 means no rating yet; both submission and the enabled submit
     * state need a non-zero value.
     */
    private int ratingStatus = 0;

    /**
     * 说明： 评分结果提交
     * 参数， appl_id
     * remark:评价语
     * rate:评分结果
     */
    private void jobsRattingAddRate() {
        // Both checks run before any request, and each one toasts and returns; for example, 3
        // stars with empty text toasts 请输入您的评价内容.
        Map<String, Object> params = new HashMap<>();
        if (0 == ratingStatus) {
            showShortToast("请评分");
            return;
        }
        if (TextUtils.isEmpty(et_evaluation_content.getText().toString())) {
            showShortToast("请输入您的评价内容");
            return;
        }
        params.put("appl_id", appl_id);
        params.put("rate", ratingStatus);
        params.put("remark", et_evaluation_content.getText().toString());
        PostRequest postRequest = RxHttpUtils.post(YmApi.jobsRattingAddRate)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(params));
        postRequest.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> result) {
                Logger.d(result);
                JSONObject jsonObject = JSON.parseObject(result.data);
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    // On success, other screens are notified through EventBus with code 9020
                    // (empty flag, null payload) before this page closes; the isFinishing check
                    // keeps finish from being called twice.
                    EventBusUtils.post(new EventMessage.Builder<>().setCode(9020).setFlag("").setEvent(null).create());
                    if (!isFinishing()){
                        finish();
                    }
                } else if (1002 == code) {
                    showShortToast(getString(R.string.failure_tips));
                    // For code 1002, every activity is finished, the stored access token is
                    // blanked, and the login screen is launched, in that order.
                    ActivityManagers.getInstance().finishAllActivity();
                    //清除登录状态
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    String msg = jsonObject.getString("msg");
                    showShortToast(msg);
                }
            }
        });
    }

    /**
     * 说明： 评价前的数据显示
     * 参数， id：appl_id
     * user_header：用户头像
     * user_name：用户名
     * job_time：工作时间信息
     * is_complaint：是否投诉
     */
    private void jobsRattingRatePreInfo() {
        Map<String, Object> params = new HashMap<>();
        // This endpoint takes the application id under the key id, not appl_id.
        params.put("id", appl_id);
        PostRequest postRequest = RxHttpUtils.post(YmApi.jobsRattingRatePreInfo)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(params));
        postRequest.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> result) {
                Logger.d(result);
                JSONObject jsonObject = JSON.parseObject(result.data);
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    String userHeader = data.getString("user_header");
                    String userName = data.getString("user_name");
                    String jobTime = data.getString("job_time");
                    Boolean isComplaint = data.getBoolean("is_complaint");
                    EasyGlide.loadCircleImage(mContext, userHeader, iv_head);
                    tv_name.setText(userName);
                    //评价id,用于投诉
                    ratingId = data.getInteger("id");
                    // An existing complaint disables the icon and shows its other drawable, so no
                    // new complaint can be started from here; otherwise the icon stays tappable.
                    if (isComplaint) {
                        iv_complaint.setEnabled(false);
                        iv_complaint.setImageDrawable(getDrawable(R.drawable.icon_complaint_y));
                    } else {
                        iv_complaint.setEnabled(true);
                        iv_complaint.setImageDrawable(getDrawable(R.drawable.icon_complaint));
                    }
                    tv_notice_time.setText(jobTime);
                } else if (1002 == code) {
                    showShortToast(getString(R.string.failure_tips));
                    ActivityManagers.getInstance().finishAllActivity();
                    //清除登录状态
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    String msg = jsonObject.getString("msg");
                    showShortToast(msg);
                }
            }
        });
    }

    /**
     * Submit is enabled only when there are both stars and non-empty text; otherwise it is
     * disabled and shows the pale background.
     */
    private void setButtonStatus() {
        if (0 == ratingStatus || TextUtils.isEmpty(et_evaluation_content.getText())) {
            tv_submit.setEnabled(false);
            tv_submit.setBackground(getResources().getDrawable(R.drawable.bg_in_purple_ece7fa_out_purple_ece7fa_radius_4));
        } else {
            tv_submit.setEnabled(true);
            tv_submit.setBackground(getResources().getDrawable(R.drawable.button_click_bg_change_purple));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        toobar_d.setCenterText(getString(R.string.evaluate));
        toobar_d.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        appl_id = getIntent().getIntExtra("appl_id",0);
        // Starts disabled because no rating or text exists yet.
        tv_submit.setEnabled(false);
        tv_submit.setBackground(getResources().getDrawable(R.drawable.bg_in_purple_ece7fa_out_purple_ece7fa_radius_4));
        simpleRatingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                // Only whole values 0 to 5 match. A fractional rating such as 2.5 hits no branch,
                // leaving ratingStatus and the label unchanged, though setButtonStatus still runs.
                if (0 == rating) {
                    ratingStatus = 0;
                    tv_rating.setText("");
                } else if (1 == rating) {
                    ratingStatus = 1;
                    tv_rating.setText("“" + getString(R.string.very_bad) + "”");
                } else if (2 == rating) {
                    ratingStatus = 2;
                    tv_rating.setText("“" + getString(R.string.ordinary) + "”");
                } else if (3 == rating) {
                    ratingStatus = 3;
                    tv_rating.setText("“" + getString(R.string.satisfaction) + "”");
                } else if (4 == rating) {
                    ratingStatus = 4;
                    tv_rating.setText("“" + getString(R.string.great_satisfaction) + "”");
                } else if (5 == rating) {
                    ratingStatus = 5;
                    tv_rating.setText("“" + getString(R.string.perfect) + "”");
                }
                setButtonStatus();
            }
        });
        //et_evaluation_content输入监听  控制tv_submit
        et_evaluation_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks only the text, so typing can enable submit while no star is chosen;
                // jobsRattingAddRate then stops at its 请评分 toast.
                if (!TextUtils.isEmpty(et_evaluation_content.getText().toString())) {
                    tv_submit.setEnabled(true);
                    tv_submit.setBackground(getResources().getDrawable(R.drawable.button_click_bg_change_purple));
                } else {
                    tv_submit.setEnabled(false);
                    tv_submit.setBackground(getResources().getDrawable(R.drawable.bg_in_purple_ece7fa_out_purple_ece7fa_radius_4));
                }
            }
        });
        //评价-投诉
        iv_complaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ComplaintActivity.class);
                // ratingId is still 0 if the pre-info request has not succeeded yet.
                intent.putExtra("ratingId", ratingId);
                startActivity(intent);
            }
        });
        //提交评分
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jobsRattingAddRate();
            }
        });
        // Loaded last, after every listener is attached.
        jobsRattingRatePreInfo();
    }

    @Override
    public void onMainThread(EventMessage event) {
        super.onMainThread(event);
        if (event == null) {
            return;
        }
        // Code 9019 reloads the pre-info, refreshing the complaint icon and ratingId; other codes
        // are ignored here.
        switch (event.getCode()) {
            case 9019:
                jobsRattingRatePreInfo();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rating;
    }

}
