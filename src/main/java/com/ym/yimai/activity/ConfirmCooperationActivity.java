/*
 * Screen where a user reviews a cooperation offer, identified by the "noticeId" extra, and either
 * accepts or refuses it. initData sets up the toolbar, starts the face SDK, applies the liveness
 * settings and requests the offer details. The details response fills the poster and job views and
 * sets bean and noticePrice, which the chat and price-change buttons use later. To accept, a
 * verified user with camera permission confirms a dialog and passes a face liveness screen; its
 * result supplies the image that jobsAgreeCooperation posts. Every request treats code 200 as
 * success and 1002 as a forced logout, and shows the server's "msg" for any other code.
 */
package com.ym.yimai.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.Constant;
import com.ym.yimai.base.EventBusUtils;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.permission.OnPermissionCallback;
import com.ym.yimai.base.permission.PermissionManager;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.bean.CooperationBean;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.utils.PermissionUtils;
import com.ym.yimai.utils.Utils;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.dialog.BindViewHolder;
import com.ym.yimai.widget.dialog.OnBindViewListener;
import com.ym.yimai.widget.dialog.OnViewClickListener;
import com.ym.yimai.widget.dialog.RDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmCooperationActivity extends BaseActivity {
    @BindView(R.id.toobar_c)
    YmToolbar toobar_c;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.iv_name_ture)
    ImageView iv_name_ture;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.tv_t)
    TextView tv_t;
    @BindView(R.id.tv_working_time)
    TextView tv_working_time;
    @BindView(R.id.tv_apply_for_role)
    TextView tv_apply_for_role;
    @BindView(R.id.tv_workplace)
    TextView tv_workplace;
    @BindView(R.id.tv_cooperation_for)
    TextView tv_cooperation_for;

    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.tv_change_price)
    TextView tv_change_price;
    @BindView(R.id.tv_communication)
    TextView tv_communication;
    @BindView(R.id.tv_sign_protocol)
    TextView tv_sign_protocol;
    @BindView(R.id.tv_confirm_cooperation)
    TextView tv_confirm_cooperation;
    @BindView(R.id.tv_refuse_cooperate)
    TextView tv_refuse_cooperate;

    /**
     * The liveness actions handed to the face SDK. setFaceConfig appends to this list on each
     * call, and initData calls it once.
     */
    private List<LivenessTypeEnum> livenessList = new ArrayList<>();
    /**
     * The offer price from the details response. It stays 0 until that response arrives and is
     * passed unchanged to ChangePriceActivity.
     */
    private long noticePrice;
    /**
     * The offer id from the launching intent, 0 when the extra is absent. It is sent as "id" in
     * every request body.
     */
    private int noticeId;
    /**
     * The Base64 face image returned by the liveness screen. While it is null or empty,
     * jobsAgreeCooperation sends nothing.
     */
    private String bestimageBase64;
    private Intent intent;
    /**
     * The parsed offer details. This is null until jobsJobCooperaInfo succeeds, and the chat
     * button checks for that.
     */
    private CooperationBean bean;
    /**
     * True when the intent carries "fromJPush". Back navigation and a successful accept then close
     * through finishPushActivity(currentActivity) instead of finish().
     */
    private boolean fromJPush;
    private String currentActivity;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_cooperation;
    }

    @Override
    protected void initData() {
        super.initData();
        toobar_c.setCenterText(getString(R.string.confirm_cooperation));
        // The toolbar back arrow follows the same rule as the hardware back key in onKeyUp.
        toobar_c.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromJPush) {
                    finishPushActivity(currentActivity);
                } else {
                    finish();
                }
            }
        });
        // The extras are read after the listener is set. This is fine because the listener reads
        // fromJPush and currentActivity only when it is tapped.
        noticeId = getIntent().getIntExtra("noticeId",0);
        fromJPush = getIntent().getBooleanExtra("fromJPush",false);
        currentActivity = getIntent().getStringExtra("currentActivity");
        // The SDK must be initialized first, because setFaceConfig reads its current config and
        // then writes it back.
        FaceSDKManager.getInstance().initialize(this, Constant.licenseID,
                Constant.licenseFileName);
        setFaceConfig();
        jobsJobCooperaInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode decides what happens. 9998 carries the image under "bestimageBase64" and
        // sends the accept request at once; 9997 clears any earlier image.
        if ( resultCode == 9998 ) {
            bestimageBase64 = (String) data.getSerializableExtra("bestimageBase64");
            jobsAgreeCooperation();
        } else if (resultCode == 9997) {
            bestimageBase64 = "";
        }
    }

    @OnClick({R.id.tv_change_price,R.id.tv_communication,R.id.tv_sign_protocol,R.id.tv_confirm_cooperation,
    R.id.tv_refuse_cooperate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change_price:
                // If the details have not loaded yet, noticePrice is still 0 when it is sent.
                intent = new Intent(mContext,ChangePriceActivity.class);
                intent.putExtra("noticeId",noticeId);
                intent.putExtra("noticePrice",noticePrice);
                startActivity(intent);
                break;
            case R.id.tv_communication:
                intent = new Intent(mContext,RYChatActivity.class);
                // Chat opens only after the details are loaded and include a poster. Until then
                // the tap does nothing.
                if (bean!=null) {
                    if (bean.getPoster()!=null) {
                        intent.putExtra("oppositeUserId", bean.getPoster().getId());
                        intent.putExtra("conversationTitle",bean.getPoster().getNick_name());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_sign_protocol:
                intent = new Intent(mContext,SignCooperationRightsActivity.class);
                intent.putExtra("noticeId",noticeId);
                startActivity(intent);
                break;
            case R.id.tv_confirm_cooperation:
                // Unverified users go to identity authentication instead. Verified users need the
                // camera permission, and then the confirmation dialog opens.
                if (YmApplication.verified){
                    if (!PermissionUtils.getInstance().isHasPermission(mContext, Manifest.permission.CAMERA)) {
                        checkPermission(Manifest.permission.CAMERA, true);
                    } else {
                        showDialog();
                    }
                }else {
                    launchActivity(new Intent(mContext,IdentityAuthenticationActivity.class));
                }
                break;
            case R.id.tv_refuse_cooperate:
                jobsDisagreeApplyRole();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the accept request with the offer id and the liveness image. Its only caller is
     * onActivityResult, after the liveness screen returns result 9998.
     */
    private void jobsAgreeCooperation() {
        Map<String,Object> map = new HashMap<>();
        map.put("id",noticeId);
        // The id is already in the map, but nothing is sent without an image; the user gets a
        // toast instead.
        if (TextUtils.isEmpty(bestimageBase64)) {
            showShortToast("请验证身份");
            return;
        }
        map.put("image",bestimageBase64);
        RxHttpUtils.post(YmApi.jobsAgreeCooperation)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> t) {
                        Logger.d(t);
                        // The body is read from the cached result's data string as JSON carrying
                        // "code", "msg" and, for details, "data".
                        JSONObject obj = JSON.parseObject(t.data);
                        int code = obj.getInteger("code");
                        if (200==code){
                            // A push launch closes through finishPushActivity without posting an
                            // event. Otherwise an event with code 9014 is posted for subscribers
                            // before the screen finishes.
                            if (fromJPush) {
                                finishPushActivity(currentActivity);
                            } else {
                                EventBusUtils.post(new EventMessage.Builder()
                                        .setCode(9014)
                                        .setFlag("")
                                        .setEvent(null)
                                        .create());
                                finish();
                            }
                        } else if (1002 ==code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));

                        } else {
                            String msg = obj.getString("msg");
                            showShortToast(msg);
                        }

                    }
                });
    }
    /**
     * Refusing sends only the offer id, with no confirmation step. On success it posts event 9014,
     * shows a toast and finishes, whether or not the screen came from a push.
     */
    private void jobsDisagreeApplyRole() {
        Map<String,Object> map = new HashMap<>();
        map.put("id",noticeId);

        RxHttpUtils.post(YmApi.jobsDisagreeApplyRole)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> t) {
                        Logger.d(t);
                        JSONObject obj = JSON.parseObject(t.data);
                        int code = obj.getInteger("code");
                        if (200==code){
                            EventBusUtils.post(new EventMessage.Builder()
                                    .setCode(9014)
                                    .setFlag("")
                                    .setEvent(null)
                                    .create());
                            showShortToast("拒绝成功");
                            finish();
                        } else if (1002 ==code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));

                        } else {
                            String msg = obj.getString("msg");
                            showShortToast(msg);
                        }

                    }
                });
    }

    /**
     * Loads the offer details. initData calls it, and it runs again whenever an event with code
     * 9013 arrives.
     */
    private void jobsJobCooperaInfo() {
        Map<String,Object> map = new HashMap<>();
        map.put("id",noticeId);

        RxHttpUtils.post(YmApi.jobsJobCooperaInfo)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> t) {
                        Logger.d(t);
                        JSONObject obj = JSON.parseObject(t.data);
                        int code = obj.getInteger("code");
                        if (200==code){
                            JSONObject dataObj = obj.getJSONObject("data");
                            bean = JSON.toJavaObject(dataObj,CooperationBean.class);
                            // If the "data" object is missing or empty, bean stays null and no
                            // view is updated.
                            if(bean == null) {
                                return;
                            }
                            CooperationBean.PosterBean poster = bean.getPoster();
                            if (poster!=null) {
                                String avatar = poster.getAvatar();
                                String nick_name = poster.getNick_name();
                                int vip_level = poster.getVip_level();
                                int posted_count = poster.getPosted_count();
                                boolean verifed = poster.isVerifed();
                                // When there is no avatar URL, the launcher icon is shown instead.
                                if(!TextUtils.isEmpty(avatar)){
                                    EasyGlide.loadCircleImage(mContext, avatar, iv_head);
                                }else{
                                    EasyGlide.loadImage(mContext, R.drawable.ic_launcher_round, iv_head);
                                }
                                if (!TextUtils.isEmpty(nick_name)) {
                                    tv_user_name.setText(nick_name);
                                }
                                // The posted count is appended to the label. For example, 5 gives
                                // the issued_notice text followed by "5".
                                tv_notice.setText(getString(R.string.issued_notice)+posted_count);
                                if (verifed) {
                                    iv_name_ture.setVisibility(View.VISIBLE);
                                } else {
                                    iv_name_ture.setVisibility(View.GONE);
                                }

                                // Levels 1 and 2 show the badge and level 0 hides it. Any other
                                // level leaves the badge as it was.
                                if (1==vip_level) {
                                    iv_vip.setVisibility(View.VISIBLE);
                                    iv_vip.setImageDrawable(getDrawable(R.drawable.icon_vip1));
                                } else if (2==vip_level) {
                                    iv_vip.setVisibility(View.VISIBLE);
                                    iv_vip.setImageDrawable(getDrawable(R.drawable.icon_vip1));
                                } else if (0==vip_level) {
                                    iv_vip.setVisibility(View.GONE);
                                }
                            }

                            String title = bean.getTitle();
                            String work_time = bean.getWork_time();
                            String role_name = bean.getRole_name();
                            String address = bean.getAddress();
                            // noticePrice is stored here so the price-change button can send it.
                            noticePrice = bean.getPrice();
                            if (!TextUtils.isEmpty(title)) {
                                tv_t.setText(title);
                            }
                            if (!TextUtils.isEmpty(work_time)) {
                                tv_working_time.setText(work_time);
                            }
                            if (!TextUtils.isEmpty(role_name)) {
                                tv_apply_for_role.setText(role_name);
                            }
                            if (!TextUtils.isEmpty(address)) {
                                tv_workplace.setText(address);
                            }
                            // The price is formatted by Utils.formatMoney and followed by the
                            // element string as its unit.
                            tv_cooperation_for.setText(Utils.formatMoney(noticePrice)+getString(R.string.element));

                            int price_type = bean.getPrice_type();// 是否可议价：1=》否，2=》是

                            // The price-change button and its divider line are hidden or shown
                            // together. Any other price_type leaves them as the layout set them.
                            if (1==price_type) {
                                tv_change_price.setVisibility(View.GONE);
                                view_line.setVisibility(View.GONE);
                            } else if (2==price_type) {
                                view_line.setVisibility(View.VISIBLE);
                                tv_change_price.setVisibility(View.VISIBLE);
                            }
                        } else if (1002 ==code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));

                        } else {
                            String msg = obj.getString("msg");
                            showShortToast(msg);
                        }

                    }
                });
    }
    private void jobsSignCooperation() {
        Map<String,Object> map = new HashMap<>();
        map.put("id",noticeId);
        RxHttpUtils.post(YmApi.jobsSignCooperation)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(map))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> t) {
                        Logger.d(t);
                        JSONObject obj = JSON.parseObject(t.data);
                        int code = obj.getInteger("code");
                        if (200==code){
                        } else if (1002 ==code) {
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));

                        } else {
                            String msg = obj.getString("msg");
                            showShortToast(msg);
                        }

                    }
                });

    }
    /**
     * 初始化人脸识别的一些配置
     */
    private void setFaceConfig() {
        // With random order turned off, HeadLeftOrRight is the only liveness prompt. The
        // thresholds below go to the SDK exactly as written.
        livenessList.add(LivenessTypeEnum.HeadLeftOrRight);
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        config.setLivenessTypeList(livenessList);
        config.setLivenessRandom(false);
        config.setBlurnessValue(0.5f);
        config.setBrightnessValue(40);
        config.setCropFaceValue(400);
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6f);
        config.setOcclusionValue(0.5f);
        config.setCheckFaceQuality(true);
        config.setFaceDecodeNumberOfThreads(2);
        FaceSDKManager.getInstance().setFaceConfig(config);
    }
    /**
     * Requests one permission. If it is granted, the confirmation dialog opens. "Don't ask again"
     * shows a toast pointing to system settings. A plain refusal asks again at once by calling
     * this method with the same arguments.
     */
    private void checkPermission(String permissionStr, boolean isCamera) {
        PermissionManager.instance().request(this, new OnPermissionCallback() {
            @Override
            public void onRequestAllow(String permission) {
                Logger.d("onRequestAllow: " + permission);
                showDialog();
            }

            @Override
            public void onRequestNoAsk(String permission) {
                Logger.d("onRequestNoAsk: " + permission);
                showLongToast("权限被拒绝了,请打开手机设置,找到授权管理-->相机-->允许");
            }

            @Override
            public void onRequestRefuse(String permission) {
                Logger.d("onRequestRefuse: " + permission);
                checkPermission(permissionStr, isCamera);
            }
        }, permissionStr);
    }
    private void showDialog() {
        // 页面正在关闭时不显示对话框
        if (isFinishing()) {
            return;
        }
        // Confirmation dialog at 85% of screen width. It cannot be dismissed by tapping outside,
        // so the user must choose one of its two buttons.
        new RDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_common)
                .setDimAmount(0.5f)
                .setScreenWidthAspect(mContext, 0.85f)
                .addOnClickListener(R.id.tv_cancel, R.id.tv_think)
                .setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder holder) {
                        TextView tv_des = holder.bindView.findViewById(R.id.tv_des);
                        TextView tv_cancel = holder.bindView.findViewById(R.id.tv_cancel);
                        TextView tv_think = holder.bindView.findViewById(R.id.tv_think);
                        tv_des.setText(getString(R.string.face_recognition_tips));
                        // The tv_cancel button shows the i_think text, and the tv_think button
                        // shows the face_recognition text. The click handling below follows the
                        // ids.
                        tv_cancel.setText(getString(R.string.i_think));
                        tv_think.setText(getString(R.string.face_recognition));
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder holder, View v, RDialog rDialog) {
                        switch (v.getId()) {
                            case R.id.tv_cancel:
                                rDialog.dismiss();
                                break;
                            case R.id.tv_think:
                                // Starts the liveness screen with request code 9999. Its result
                                // comes back to onActivityResult, which decides by the result code
                                // only.
                                Intent intent = new Intent(mContext,FaceLivenessExpActivity.class);
                                startActivityForResult(intent,9999);
                                rDialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setCancelableOutside(false)
                .create().show();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only a back key release on a push launch is handled here. All other keys fall through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (fromJPush) {
                finishPushActivity(currentActivity);
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onMainThread(EventMessage message) {
        super.onMainThread(message);
        if (message!=null) {
            // Event code 9013 reloads the offer details, for example after another screen changes
            // the offer.
            if (9013==message.getCode()) {
                jobsJobCooperaInfo();
            }
        }
    }
}
