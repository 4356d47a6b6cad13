/*
 * Presents the member-privilege screen. initData sets the toolbar title, hides its back arrow and
 * fetches the current user, whose fields are copied into static fields on YmApplication for other
 * screens to read. Taps on the privilege rows arrive at onClick, which opens the matching screen
 * by view id. The live-precision row goes to MainActivity and closes this screen, while the
 * not-set text only closes it.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.bean.UserBean;
import com.ym.yimai.widget.YmToolbar;

//解锁会员特权

public class UnlockPrivilegeActivity extends BaseActivity {

    @BindView(R.id.ym_toobar)
    YmToolbar ym_toobar;
    @BindView(R.id.iv_image)
    ImageView iv_image;

    @BindView(R.id.rl_second_identity_tag)
    RelativeLayout rl_second_identity_tag;
    @BindView(R.id.rl_increase_number)
    RelativeLayout rl_increase_number;
    @BindView(R.id.rl_go_homepage)
    RelativeLayout rl_go_homepage;
    @BindView(R.id.rl_invite_immediately)
    RelativeLayout rl_invite_immediately;
    @BindView(R.id.rl_schedule_tool)
    RelativeLayout rl_schedule_tool;
    @BindView(R.id.rl_precision_for_live)
    RelativeLayout rl_precision_for_live;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unlock_privilege;
    }

    @Override
    protected void initData() {
        super.initData();

        ym_toobar.setCenterText(getResources().getString(R.string.unlock_membership_privileges));
        // With the back arrow hidden, the toolbar offers no way out; the not-set text and the
        // live-precision row call finish.
        ym_toobar.setBackVisible(View.GONE);
        getUserMe();
    }

    //获取用户信息
    public void getUserMe() {
        RxHttpUtils.get(YmApi.userMe)
                .baseUrl(YmApi.BaseCommand)
                .timeStamp(true)
                .execute(new SimpleCallBack<CacheResult<String>>() {

                    @Override
                    public void onError(ApiException e) {
                        // Failures are only logged, so the static user fields keep whatever they
                        // held before.
                        Logger.d("请求失败：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> data) {
                        JSONObject jsonObject = JSON.parseObject(data.data);
                        // getInteger gives null when "code" is missing, and the int assignment
                        // then throws.
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            //处理返回json
                            UserBean userBean = JSON.toJavaObject(jsonObject.getJSONObject("data"), UserBean.class);
                            // Returning here means a null bean never overwrites the user data
                            // already cached in YmApplication.
                            if (userBean == null) {
                                return;
                            }
                            YmApplication.userBean = userBean;
                            YmApplication.userPhone = userBean.getPhone();
                            // Gender is remapped rather than copied: 1 becomes 2, 2 becomes 3, and
                            // any other value, such as 0, becomes 1.
                            if (1 == userBean.getGender()) {
                                YmApplication.userSex = 2;
                            } else if (2 == userBean.getGender()) {
                                YmApplication.userSex = 3;
                            } else {
                                YmApplication.userSex = 1;
                            }
                            YmApplication.user_type = userBean.getUser_type();
                            YmApplication.referral_code = userBean.getReferral_code();
                            YmApplication.userId = userBean.getUser_id();
                            YmApplication.userName = userBean.getName();
                            YmApplication.vip_level = userBean.getVip_level();
                        } else if (1002 == code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            launchActivity(intent);
                        } else {
                            // Other codes are logged with the server message and are not shown to
                            // the user.
                            String msg = jsonObject.getString("msg");
                            Logger.d(msg);
                        }
                    }

                });
    }


    @OnClick({R.id.rl_second_identity_tag, R.id.rl_increase_number, R.id.rl_go_homepage, R.id.rl_invite_immediately, R.id.rl_schedule_tool, R.id.rl_precision_for_live, R.id.tv_not_set})
    public void onClick(View view) {
        // Rows that open another screen leave this one on the back stack; only the live-precision
        // row and the not-set text call finish.
        switch (view.getId()) {
            case R.id.rl_second_identity_tag:
                launchActivity(new Intent(mContext, ProfessionTagsActivity.class));
                break;
            case R.id.rl_go_homepage:
                launchActivity(new Intent(mContext, PersonalPageNewOActivity.class));
                break;
            case R.id.rl_invite_immediately:
                launchActivity(new Intent(mContext, InvitationActivity.class));
                break;
            case R.id.rl_schedule_tool:
                launchActivity(new Intent(mContext, ScheduleActivity.class));
                break;
            case R.id.rl_precision_for_live:
                launchActivity(new Intent(mContext, MainActivity.class));
                finish();
                break;
            case R.id.tv_not_set:
                finish();
                break;
            default:
                break;
        }
    }

}
