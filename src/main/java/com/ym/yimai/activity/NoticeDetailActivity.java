/*
 * Shows one job notice, chosen by the "id" extra of the launching Intent. initData sets up the
 * toolbar and the list, then getData posts that id to the detail endpoint. On code 200 it keeps
 * the parsed NoticeDetailBean and calls setData, which fills the header views and hands the job
 * roles to NoticeDetailAdapter. That stored bean is shared state, later read by the share dialog
 * and the follow button. Every request treats code 1002 as a lost session: it finishes all
 * activities, blanks the stored access token and opens the login screen. Share-dialog results come
 * back through the ShareUtils callback, which can take the notice off the shelf or open the report
 * screen.
 */
package com.ym.yimai.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.adapter.NoticeDetailAdapter;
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
import com.ym.yimai.base.rxhttp.request.PostRequest;
import com.ym.yimai.bean.CommonShareBean;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.NoticeDetailBean;
import com.ym.yimai.bean.NoticeShareBean;
import com.ym.yimai.utils.ShareUtils;
import com.ym.yimai.utils.ViewBitmapUtils;
import com.ym.yimai.widget.WLinearLayoutManager;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.dialog.BindViewHolder;
import com.ym.yimai.widget.dialog.OnBindViewListener;
import com.ym.yimai.widget.dialog.OnViewClickListener;
import com.ym.yimai.widget.dialog.RDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 通告详情
 */
public class NoticeDetailActivity extends BaseActivity implements ShareUtils.ShareCallbackListener {

    /**
     * Poster's id, copied from the loaded bean in setData and sent by fav; it stays null until the
     * first successful detail load.
     */
    private String userId;

    /**
     * View fields are package-visible so NoticeDetailActivity_ViewBinding, in the same package,
     * can assign and clear them.
     */
    YmToolbar ym_toobar_a;
    TextView tv_tag;
    TextView tv_tips;
    TextView tv_time;
    TextView tv_left;
    TextView tv_working_time;
    TextView tv_workplace;
    TextView tv_num;
    RelativeLayout rl_info;
    ImageView iv_head;
    ImageView iv_attention;
    TextView tv_name;
    TextView tv_issued_notice;
    TextView tv_title;
    RecyclerView recyclerview;
    /**
     * Notice id read from the launching Intent, or 0 when the extra is absent; getData and
     * jobsJobShelvesAction both send it.
     */
    private int ids;
    /**
     * Null until getData first succeeds; showDialog(boolean) returns early while it is null, so
     * the toolbar's more button does nothing before then.
     */
    private NoticeDetailBean noticeDetailBean;
    private NoticeDetailAdapter adapter;
    /**
     * Mirrors the server's follow state for the poster and decides whether a tap on iv_attention
     * follows or unfollows.
     */
    private boolean is_fav;
    /**
     * Set from the loaded bean in getData and passed to the share dialog, which receives it as its
     * last argument.
     */
    private boolean isMyself = false;
    /**
     * Reused for each apply navigation to ApplyNoticeActivity.
     */
    private Intent intent;
    private Random random;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_annunciate_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        // The id is read before getData runs, because getData puts it in the request body.
        ids = getIntent().getIntExtra("id", 0);
        ym_toobar_a.setCenterText(getResources().getString(R.string.annunciate_details));
        ym_toobar_a.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ym_toobar_a.setRightImageRes(R.drawable.icon_more_dot);
        // The more icon opens the share dialog, using whatever isMyself the last load produced.
        ym_toobar_a.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(isMyself);
            }
        });
        // The list is vertical and not reversed.
        recyclerview.setLayoutManager(new WLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        getData();
        // Registers this activity with the ShareUtils singleton so that its success and failed
        // methods receive the share dialog's results.
        ShareUtils.getInstance().setShareCallbackListener(this);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Click target that the binding class wires to rl_info and iv_attention; the rl_info case does
     * nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_info://点击用户信息
                break;
            case R.id.iv_attention://关注
                // is_fav is true, so this sends the remove endpoint; otherwise it sends the follow
                // endpoint.
                if (is_fav) {
                    //取消关注
                    fav(YmApi.favRemove);
                } else {
                    //关注
                    fav(YmApi.fav);
                }
                break;
        }
    }

    @Override
    public void onMainThread(EventMessage eventMessage) {
        super.onMainThread(eventMessage);
        // Only an event with code 9001 closes this screen; other codes are left to the base class.
        if (eventMessage != null && 9001 == eventMessage.getCode()) {
            finish();
        }
    }

    /**
     * Posts {"user_id": userId} as a JSON body to the given follow or unfollow endpoint. On 200 it
     * reloads the whole notice with getData instead of flipping is_fav locally, so the icon shows
     * the server's new state. Other codes are only logged, with no toast.
     */
    private void fav(String url) {
        Map<String, Object> map = new HashMap();
        map.put("user_id", userId);
        PostRequest postRequest = RxHttpUtils
                .post(url)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map));
        postRequest.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> t) {
                Logger.d(t);
                JSONObject jsonObject = JSON.parseObject(t.data);
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    getData();
                } else if (1002 == code) {
                    showShortToast(getString(R.string.failure_tips));
                    //清除token，跳转到登录界面
                    ActivityManagers.getInstance().finishAllActivity();
                    SpCache.getInstance(mContext).put("access_token", "");
                    launchActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    String msg = jsonObject.getString("msg");
                    Logger.d(msg);
                }
            }
        });
    }


    /**
     * Posts {"id": ids} to the detail endpoint. On 200 the "data" object is mapped to
     * NoticeDetailBean and rendered; code 1002 sends the user to login; any other code shows the
     * server's "msg" as a toast.
     */
    private void getData() {
        Map<String, Object> map = new HashMap();
        map.put("id", ids);

        PostRequest postRequest = RxHttpUtils
                .post(YmApi.jobsDetail)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map));
        postRequest.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> t) {
                Logger.d(t);
                JSONObject jsonObject = JSON.parseObject(t.data);
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                    noticeDetailBean = JSON.toJavaObject(jsonObjectData, NoticeDetailBean.class);
                    // isMyself is set before setData, so the share dialog sees the same ownership
                    // flag the page shows.
                    isMyself = noticeDetailBean.isIs_self();
                    setData();

                } else if (1002 == code) {
                    showShortToast(getString(R.string.failure_tips));
                    //清除token，跳转到登录界面
                    ActivityManagers.getInstance().finishAllActivity();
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
     * Fills the header from noticeDetailBean. When job_roles is null it stops after the workplace
     * line, so tv_num, is_fav, the follow icon and the list keep whatever the previous load left.
     */
    private void setData() {
        tv_title.setText(noticeDetailBean.getTitle());
        // A poster with no avatar gets the launcher icon in place of the circle-cropped image.
        if (!TextUtils.isEmpty(noticeDetailBean.getPoseter().getAvatar())) {
            EasyGlide.loadCircleImage(mContext, noticeDetailBean.getPoseter().getAvatar(), iv_head);
        } else {
            EasyGlide.loadImage(mContext, R.drawable.ic_launcher_round, iv_head);
        }
        // userId is refreshed on every load so a later follow tap targets this poster.
        userId = noticeDetailBean.getPoseter().getId();

        tv_name.setText(noticeDetailBean.getPoseter().getNick_name());

        tv_issued_notice.setText(getString(R.string.issued_notice)
                + noticeDetailBean.getPoseter().getPosted_count());

        tv_time.setText(noticeDetailBean.getPublish_time() + getString(R.string.publish));
        tv_left.setText(getString(R.string.left, noticeDetailBean.getRelease_days())
                + getString(R.string.day));
        tv_working_time.setText(noticeDetailBean.getWork_time());
        tv_workplace.setText(noticeDetailBean.getAddress());
        if (noticeDetailBean.getJob_roles() == null) {
            return;
        }
        // The role count is passed twice as format arguments to recruiting_position.
        tv_num.setText(getString(R.string.recruiting_position,
                noticeDetailBean.getJob_roles().size(), noticeDetailBean.getJob_roles().size()));

        is_fav = noticeDetailBean.isIs_fav();

        // On the user's own notice the follow button is hidden; otherwise its icon follows is_fav.
        if (noticeDetailBean.isIs_self()) {
            iv_attention.setVisibility(View.GONE);
        } else {
            iv_attention.setVisibility(View.VISIBLE);
            if (is_fav) {
                iv_attention.setImageResource(R.drawable.icon_attention_y);
            } else {
                iv_attention.setImageResource(R.drawable.icon_attention_n);
            }
        }

        setAdapter(noticeDetailBean.getJob_roles());
    }

    /**
     * A new adapter is built on every load, so after a follow reload each role's expanded flag
     * comes from the freshly parsed beans.
     */
    private void setAdapter(List<NoticeDetailBean.JobRolesBean> job_roles) {
        adapter = new NoticeDetailAdapter(mContext, job_roles);
        recyclerview.setAdapter(adapter);
        adapter.setApplyListener(new NoticeDetailAdapter.ApplyListener() {
            @Override
            public void apply(View view, int i) {
                // Apply routing: an unverified user goes to identity authentication. Otherwise the
                // user's own role opens the artist search. A role whose labels match opens
                // ApplyNoticeActivity with its id as "rolesId", and any other role shows the tag
                // dialog.
                if (YmApplication.verified) {
                    if (job_roles.get(i).isIs_self()) {
                        launchActivity(new Intent(mContext, ConditionSearchArtistActivity.class));
                    } else {
                        if (job_roles.get(i).isIs_conform_label()) {
                            //符合条件
                            intent = new Intent(mContext, ApplyNoticeActivity.class);
                            intent.putExtra("rolesId", job_roles.get(i).getId());
                            startActivity(intent);
                        } else {
                            //不符合条件
                            showDialog(job_roles.get(i).getTag_name());
                        }
                    }
                } else {
                    launchActivity(new Intent(mContext, IdentityAuthenticationActivity.class));
                }

            }

        });
        adapter.setExpandListener(new NoticeDetailAdapter.ExpandListener() {
            @Override
            public void expand(View view, int i) {
                // Expanding keeps at most one role open: with three roles and a tap on index 1,
                // the flags become false, true, false.
                for (int i1 = 0; i1 < job_roles.size(); i1++) {
                    if (i1 == i) {
                        job_roles.get(i1).setExpand(true);
                    } else {
                        job_roles.get(i1).setExpand(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setFewerListener(new NoticeDetailAdapter.FewerListener() {
            @Override
            public void fewer(View view, int i) {
                // Collapsing clears only the tapped role's flag and leaves the others as they are.
                job_roles.get(i).setExpand(false);
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setItemListener(new NoticeDetailAdapter.ItemListener() {
            @Override
            public void itemClick(View view, int i, int photo) {
                // Copies the role's image URLs and opens PhotoViewActivity at the tapped photo
                // index, passed as "currentPosition".
                ArrayList<String> photos = new ArrayList<>();
                for (int j = 0; j < job_roles.get(i).getImages().size(); j++) {
                    photos.add(job_roles.get(i).getImages().get(j));
                }

                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                intent.putStringArrayListExtra("photoes", photos);
                intent.putExtra("currentPosition", photo);
                startActivity(intent);
            }
        });
    }

    /**
     * Posts is_shelves false with the notice id. On 200 it only shows a toast and does not reload
     * the page.
     */
    private void jobsJobShelvesAction() {
        Map<String, Object> map = new HashMap();
        map.put("is_shelves", false);
        map.put("id", ids);

        PostRequest postRequest = RxHttpUtils
                .post(YmApi.jobsJobShelvesAction)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map));
        postRequest.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<String> t) {
                Logger.d(t);
                JSONObject jsonObject = JSON.parseObject(t.data);
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    showShortToast("下架成功");
                } else if (1002 == code) {
                    showShortToast(getString(R.string.failure_tips));
                    //清除token，跳转到登录界面
                    ActivityManagers.getInstance().finishAllActivity();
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
     * Builds the share card from the poster and the first job role, renders it to a bitmap with
     * ViewBitmapUtils, and opens the ShareUtils dialog.
     */
    private void showDialog(boolean isMyself) {
        if (noticeDetailBean == null) {
            return;
        }
        NoticeShareBean noticeShareBean = new NoticeShareBean();
        noticeShareBean.setImage(noticeDetailBean.getPoseter().getAvatar());
        noticeShareBean.setTitle(noticeDetailBean.getPoseter().getNick_name());
        // Only job_type 1 is labelled film crew; every other value is labelled performance.
        if (1 == noticeDetailBean.getJob_type()) {
            noticeShareBean.setNoticeType(mContext.getString(R.string.film_crew));
        } else {
            noticeShareBean.setNoticeType(mContext.getString(R.string.performance));
        }

        List<NoticeDetailBean.JobRolesBean> roles = noticeDetailBean.getJob_roles();
        if (roles != null) {
            noticeShareBean.setNoticeDemand(mContext.getString(R.string.recruit)
                    + roles.get(0).getTag_name()
                    + roles.get(0).getSex()
                    + roles.get(0).getNumbers()
                    + mContext.getString(R.string.reputation_num));
            noticeShareBean.setRemuneration(roles.get(0).getMax_budget());
        }

        //浏览量   传递过去生成bitmap 不需要真实的浏览量
        random = new Random();
        // nextInt(1000) yields a number from 0 to 999 inclusive.
        noticeShareBean.setViewNum(random.nextInt(1000));

        Bitmap bitmap = ViewBitmapUtils.getInstance().noticeToBitmap(this, noticeShareBean);
        CommonShareBean commonShareBean = new CommonShareBean();
        commonShareBean.setImageBitmap(bitmap);
        if (roles != null) {
            // The share target id is the first role's id, not the notice id held in ids.
            commonShareBean.setNoticeId(roles.get(0).getId());
        }
        commonShareBean.setTitle(mContext.getString(R.string.app_name));
        commonShareBean.setType(1);
        if (roles != null) {
            commonShareBean.setSummary(noticeDetailBean.getPoseter().getNick_name()
                    + mContext.getString(R.string.recruit)
                    + roles.get(0).getTag_name()
                    + roles.get(0).getSex()
                    + roles.get(0).getNumbers()
                    + mContext.getString(R.string.reputation_num));
        }
        commonShareBean.setImageUrl(noticeDetailBean.getPoseter().getAvatar());
        // The share URL is left empty and the type is fixed at 1.
        commonShareBean.setShareUrl("");

        ShareUtils.getInstance().showShareDialog(this, getSupportFragmentManager(), commonShareBean, isMyself);
    }

    /**
     * Only type -1 is acted on: callback "xj" takes the notice off the shelf, "jb" opens the
     * report screen, and other values are ignored.
     */
    @Override
    public void success(int type, String callback) {
        if (type == -1) {
            if ("xj".equals(callback)) {
                jobsJobShelvesAction();
            } else if ("jb".equals(callback)) {
                launchActivity(new Intent(mContext, ReportActivity.class));
            }
        }
    }

    /**
     * Failed share actions are ignored.
     */
    @Override
    public void failed(String callback) {

    }

    /**
     * Tag-mismatch dialog for one role. It is skipped while the activity is finishing, and outside
     * taps do not dismiss it. "tv_cancel" only dismisses, while "tv_think" opens
     * ProfessionTagsActivity with the user's current tags before dismissing.
     */
    private void showDialog(String tag_name) {
        if (isFinishing()) {
            return;
        }
        new RDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_common)
                .setDimAmount(0.5f)
                .setScreenWidthAspect(mContext, 0.85f)
                .addOnClickListener(R.id.tv_cancel, R.id.tv_think)
                .setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    @SuppressLint("StringFormatMatches")
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_des = viewHolder.bindView.findViewById(R.id.tv_des);
                        TextView tv_cancel = viewHolder.bindView.findViewById(R.id.tv_cancel);
                        TextView tv_think = viewHolder.bindView.findViewById(R.id.tv_think);
                        // The role's tag name fills the inconformity_tips format; the lint
                        // suppression above covers this format call.
                        tv_des.setText(getString(R.string.inconformity_tips, tag_name));
                        tv_cancel.setText(getString(R.string.i_know));
                        tv_think.setText(getString(R.string.go_extend_tags));
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, RDialog dialog) {
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                dialog.dismiss();
                                break;
                            case R.id.tv_think:
                                Intent intent = new Intent(mContext, ProfessionTagsActivity.class);
                                // The cast makes putExtra take its Serializable overload for the
                                // application-wide tag collection.
                                intent.putExtra("alreadyTags", (Serializable) YmApplication.alreadyTags);
                                startActivity(intent);
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .setCancelableOutside(false)
                .create()
                .show();
    }

}
