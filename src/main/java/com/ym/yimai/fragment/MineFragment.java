/*
 * Builds the personal profile tab: it fetches the signed-in user's data, shows avatar, name,
 * verification state and job-count badges, and routes taps on its rows to other screens. getUserMe
 * runs from initData, and again whenever an EventMessage with code 9999 arrives while the activity
 * is alive. Besides updating views, a successful fetch writes the user object and several derived
 * values into static fields of YmApplication that other screens read. For example, the focus list
 * compares YmApplication.userId to decide which profile page to open. Response code 1002 logs the
 * user out to the login screen.
 */
package com.ym.yimai.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.activity.AboutUsActivity;
import com.ym.yimai.activity.CollectionedNoticeActivity;
import com.ym.yimai.activity.HelpActivity;
import com.ym.yimai.activity.IdentityAuthenticationActivity;
import com.ym.yimai.activity.InvitationActivity;
import com.ym.yimai.activity.LoginActivity;
import com.ym.yimai.activity.NoticeCWHXRActivity;
import com.ym.yimai.activity.NoticeDKGActivity;
import com.ym.yimai.activity.NoticeDQDActivity;
import com.ym.yimai.activity.NoticeDQRQYActivity;
import com.ym.yimai.activity.NoticeDQYTActivity;
import com.ym.yimai.activity.NoticeXZHXRActivity;
import com.ym.yimai.activity.NoticeYBMActivity;
import com.ym.yimai.activity.NoticeYFBActivity;
import com.ym.yimai.activity.PersonalPageNewActivity;
import com.ym.yimai.activity.RatingListActivity;
import com.ym.yimai.activity.SetActivity;
import com.ym.yimai.activity.VipActivity;
import com.ym.yimai.activity.WalletActivity;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseFragment;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.GetRequest;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.TagsBean;
import com.ym.yimai.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment {

    @BindView(R.id.rl_head)
    RelativeLayout rl_head;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.iv_apply_real_name)
    ImageView iv_apply_real_name;
    @BindView(R.id.iv_already_real_name)
    ImageView iv_already_real_name;

    /**
     * Row and badge pairs for the four job-count rows; each badge is hidden when its count is
     * zero.
     */
    @BindView(R.id.ll_notice_issued)
    RelativeLayout ll_notice_issued;
    @BindView(R.id.ll_notice_enrolment)
    RelativeLayout ll_notice_enrolment;
    @BindView(R.id.ll_notice_signed)
    RelativeLayout ll_notice_signed;
    @BindView(R.id.ll_notice_start)
    RelativeLayout ll_notice_start;
    @BindView(R.id.tv_notice_issued)
    TextView tv_notice_issued;
    @BindView(R.id.tv_notice_enrolment)
    TextView tv_notice_enrolment;
    @BindView(R.id.tv_notice_signed)
    TextView tv_notice_signed;
    @BindView(R.id.tv_notice_start)
    TextView tv_notice_start;

    /**
     * Second group of rows whose badge text views are always hidden after a load that carries job
     * stats.
     */
    @BindView(R.id.rl_applied_new)
    RelativeLayout rl_applied_new;
    @BindView(R.id.rl_confirmed_new)
    RelativeLayout rl_confirmed_new;
    @BindView(R.id.rl_sign_up_new)
    RelativeLayout rl_sign_up_new;
    @BindView(R.id.rl_sweep_sign_new)
    RelativeLayout rl_sweep_sign_new;
    @BindView(R.id.tv_applied_new)
    TextView tv_applied_new;
    @BindView(R.id.tv_confirmed_new)
    TextView tv_confirmed_new;
    @BindView(R.id.tv_sign_up_new)
    TextView tv_sign_up_new;
    @BindView(R.id.tv_sweep_sign_new)
    TextView tv_sweep_sign_new;

    @BindView(R.id.iv_tag)
    ImageView iv_tag;
    @BindView(R.id.rl_arrow)
    RelativeLayout rl_arrow;
    @BindView(R.id.rl_person)
    RelativeLayout rl_person;
    @BindView(R.id.rl_wallet)
    RelativeLayout rl_wallet;
    @BindView(R.id.rl_my_rating)
    RelativeLayout rl_my_rating;
    @BindView(R.id.rl_collectioned_notice)
    RelativeLayout rl_collectioned_notice;
    @BindView(R.id.rl_vip)
    RelativeLayout rl_vip;
    @BindView(R.id.rl_help)
    RelativeLayout rl_help;
    @BindView(R.id.rl_about_yimai)
    RelativeLayout rl_about_yimai;
    @BindView(R.id.rl_invitation)
    RelativeLayout rl_invitation;
    @BindView(R.id.rl_set)
    RelativeLayout rl_set;

    /**
     * Tag list rebuilt from mainProfTags on each successful load and published to
     * YmApplication.alreadyTags; if mainProfTags is null, the previous list (null before the first
     * build) is published again.
     */
    private List<TagsBean> alreadyTags;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.gray_f6f)
                .statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black)
                .autoDarkModeEnable(true).init();
    }

    @Override
    protected void initData() {
        super.initData();
        // Skips the request when the fragment has no live activity to update.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getUserMe();
    }

    /**
     * Public so the event handler below can also trigger it; each call issues a fresh request and
     * overwrites the global user fields on success.
     */
    public void getUserMe() {
        GetRequest getRequest = RxHttpUtils.get(YmApi.userMe);
        getRequest.baseUrl(YmApi.BaseCommand)
                .timeStamp(true)
                .execute(new SimpleCallBack<CacheResult<String>>() {

                    @Override
                    public void onError(ApiException e) {
                        // Failures are only logged, and the views keep whatever they showed
                        // before.
                        Logger.d("请求失败：" + e.getMessage());
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(CacheResult<String> t) {
                        JSONObject jsonObject = JSON.parseObject(t.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            UserBean userBean = JSON.toJavaObject(jsonObject.getJSONObject("data"), UserBean.class);
                            // A 200 response without data leaves every view and global field
                            // unchanged.
                            if (userBean == null) {
                                return;
                            }
                            // The whole user object is published globally before any view is
                            // touched.
                            YmApplication.userBean = userBean;
                            YmApplication.userPhone = userBean.getPhone();
                            // Gender values are remapped before storing: gender 1 becomes userSex
                            // 2, gender 2 becomes 3, and anything else, such as 0, becomes 1.
                            if (1 == userBean.getGender()) {
                                YmApplication.userSex = 2;
                            } else if (2 == userBean.getGender()) {
                                YmApplication.userSex = 3;
                            } else {
                                YmApplication.userSex = 1;
                            }
                            YmApplication.user_type = userBean.getUser_type();
                            UserBean.JobStats jobStats = userBean.getJobStats();
                            List<UserBean.MainProfTags> mainProfTags = userBean.getMainProfTags();
                            // Badges are only touched when jobStats is present; otherwise they
                            // keep their previous state.
                            if (jobStats != null) {
                                int applied_job_count = jobStats.getApplied_job_count();
                                int posted_job_count = jobStats.getPosted_job_count();
                                int started_job_count = jobStats.getStarted_job_count();
                                int waiting_sign_job_count = jobStats.getWaiting_sign_job_count();
                                // Counts map to rows as applied to enrolment, posted to issued,
                                // started to start and waiting_sign to signed; e.g.
                                // applied_job_count 3 shows "3" on the enrolment badge, and 0
                                // hides it.
                                if (applied_job_count == 0) {
                                    tv_notice_enrolment.setVisibility(View.GONE);
                                } else {
                                    tv_notice_enrolment.setVisibility(View.VISIBLE);
                                    tv_notice_enrolment.setText(applied_job_count + "");
                                }
                                if (posted_job_count == 0) {
                                    tv_notice_issued.setVisibility(View.GONE);
                                } else {
                                    tv_notice_issued.setVisibility(View.VISIBLE);
                                    tv_notice_issued.setText(posted_job_count + "");
                                }
                                if (started_job_count == 0) {
                                    tv_notice_start.setVisibility(View.GONE);
                                } else {
                                    tv_notice_start.setVisibility(View.VISIBLE);
                                    tv_notice_start.setText(started_job_count + "");
                                }
                                if (waiting_sign_job_count == 0) {
                                    tv_notice_signed.setVisibility(View.GONE);
                                } else {
                                    tv_notice_signed.setVisibility(View.VISIBLE);
                                    tv_notice_signed.setText(waiting_sign_job_count + "");
                                }

                                // 数字提示都隐藏
                                tv_applied_new.setVisibility(View.GONE);
                                tv_confirmed_new.setVisibility(View.GONE);
                                tv_sign_up_new.setVisibility(View.GONE);
                                tv_sweep_sign_new.setVisibility(View.GONE);
                            }
                            // The YmApplication.userId set here is what the focus list compares
                            // clicked users against.
                            YmApplication.referral_code = userBean.getReferral_code();
                            YmApplication.userId = userBean.getUser_id();
                            YmApplication.userName = userBean.getName();
                            // The name is read into a local for the display fallback, while
                            // YmApplication.userName keeps the raw value, which may be empty.
                            String name = userBean.getName();
                            String headUrl = userBean.getAvatar();
                            // A null or empty avatar falls back to a fixed default image; both
                            // paths load it as a circle.
                            if (!TextUtils.isEmpty(headUrl)) {
                                EasyGlide.loadCircleImage(mContext
                                        , headUrl, iv_head);
                            } else {
                                EasyGlide.loadCircleImage(mContext
                                        , "https://static.example/local/images/45171583752631_.pic_hd.jpg", iv_head);
                            }
                            // A null or empty name falls back to a fixed display name.
                            if (TextUtils.isEmpty(name)) {
                                tv_user_name.setText("全网艺拍");
                            } else {
                                tv_user_name.setText(name);
                            }
                            // The VIP level is only stored globally; the VIP icon is hidden
                            // whatever its value.
                            YmApplication.vip_level = userBean.getVip_level();
                            iv_vip.setVisibility(View.GONE);
                            // Exactly one of the two real-name icons is visible: the verified one,
                            // or the apply icon that opens identity authentication when tapped.
                            if (userBean.isVerified()) {
                                iv_apply_real_name.setVisibility(View.GONE);
                                iv_already_real_name.setVisibility(View.VISIBLE);
                            } else {
                                iv_apply_real_name.setVisibility(View.VISIBLE);
                                iv_already_real_name.setVisibility(View.GONE);
                            }
                            if (mainProfTags != null) {
                                // A new list is allocated each time, so anything holding the old
                                // YmApplication.alreadyTags reference keeps the previous tags.
                                alreadyTags = new ArrayList<>();
                                // Each main tag is copied into a TagsBean with its id and name,
                                // unselected and without the delete marker.
                                for (int i = 0; i < mainProfTags.size(); i++) {
                                    TagsBean tagsBean = new TagsBean();
                                    tagsBean.setId(mainProfTags.get(i).getId());
                                    tagsBean.setName(mainProfTags.get(i).getName());
                                    tagsBean.setChoice(false);
                                    tagsBean.setShowDel(false);
                                    alreadyTags.add(tagsBean);
                                }
                            }
                            YmApplication.alreadyTags = alreadyTags;
                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            // Other codes only log the server message.
                            Logger.d(jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * One handler serves every listed view id and starts the matching activity; an id that matches
     * no case falls to default and does nothing.
     */
    @OnClick({R.id.ll_notice_issued, R.id.ll_notice_enrolment, R.id.ll_notice_signed,
            R.id.ll_notice_start, R.id.rl_applied_new, R.id.rl_confirmed_new, R.id.rl_sign_up_new,
            R.id.rl_sweep_sign_new, R.id.rl_head, R.id.rl_arrow, R.id.rl_person, R.id.iv_apply_real_name,
            R.id.rl_wallet, R.id.rl_my_rating, R.id.rl_collectioned_notice, R.id.rl_vip,
            R.id.rl_help, R.id.rl_about_yimai, R.id.rl_invitation, R.id.rl_set})
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the apply icon leads to identity authentication; the already-verified icon is
            // not among the bound ids, so tapping it does nothing.
            case R.id.iv_apply_real_name:
                launchActivity(new Intent(mContext, IdentityAuthenticationActivity.class));
                break;
            case R.id.ll_notice_issued:
                launchActivity(new Intent(mContext, NoticeYFBActivity.class));
                break;
            case R.id.ll_notice_enrolment:
                launchActivity(new Intent(mContext, NoticeXZHXRActivity.class));
                break;
            case R.id.ll_notice_signed:
                launchActivity(new Intent(mContext, NoticeDQYTActivity.class));
                break;
            case R.id.ll_notice_start:
                launchActivity(new Intent(mContext, NoticeDKGActivity.class));
                break;
            // The second group of rows opens its own set of notice screens, separate from the four
            // count rows above.
            case R.id.rl_applied_new:
                launchActivity(new Intent(mContext, NoticeYBMActivity.class));
                break;
            case R.id.rl_confirmed_new:
                launchActivity(new Intent(mContext, NoticeCWHXRActivity.class));
                break;
            case R.id.rl_sign_up_new:
                launchActivity(new Intent(mContext, NoticeDQRQYActivity.class));
                break;
            case R.id.rl_sweep_sign_new:
                launchActivity(new Intent(mContext, NoticeDQDActivity.class));
                break;
            // The header, its arrow and the person row all open the user's own personal page.
            case R.id.rl_head:
            case R.id.rl_arrow:
            case R.id.rl_person:
                launchActivity(new Intent(mContext, PersonalPageNewActivity.class));
                break;
            case R.id.rl_wallet:
                launchActivity(new Intent(mContext, WalletActivity.class));
                break;
            case R.id.rl_my_rating:
                launchActivity(new Intent(mContext, RatingListActivity.class));
                break;
            case R.id.rl_collectioned_notice:
                launchActivity(new Intent(mContext, CollectionedNoticeActivity.class));
                break;
            case R.id.rl_vip:
                launchActivity(new Intent(mContext, VipActivity.class));
                break;
            case R.id.rl_help:
                launchActivity(new Intent(mContext, HelpActivity.class));
                break;
            case R.id.rl_about_yimai:
                launchActivity(new Intent(mContext, AboutUsActivity.class));
                break;
            case R.id.rl_invitation:
                launchActivity(new Intent(mContext, InvitationActivity.class));
                break;
            case R.id.rl_set:
                launchActivity(new Intent(mContext, SetActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onMainThread(EventMessage event) {
        super.onMainThread(event);
        if (event == null) {
            return;
        }
        if (9999 == event.getCode() && getActivity() != null && !getActivity().isFinishing()) {
            getUserMe();
        }
    }
}
