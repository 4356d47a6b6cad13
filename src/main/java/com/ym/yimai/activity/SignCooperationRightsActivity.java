/*
 * Shows a cooperation agreement page in a WebView and lets the user refuse it, or sign it after a
 * face liveness check. initData reads noticeId and isArtist from the launching intent, loads the
 * page with the stored access token, sets up the face SDK and calls policyInfoCooperation. That
 * reply sets policy_id and chooses between showing the refuse/sign buttons and showing a status
 * line. Refusing posts noticeId to the disagree endpoint. Signing goes through identity
 * verification, camera permission, a confirm dialog and FaceLivenessExpActivity, whose image
 * jobsAgreeCooperation sends along with policy_id.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.permission.OnPermissionCallback;
import com.ym.yimai.base.permission.PermissionManager;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.bean.EventMessage;
import com.ym.yimai.bean.InfoCooperationBean;
import com.ym.yimai.utils.PermissionUtils;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.dialog.BindViewHolder;
import com.ym.yimai.widget.dialog.OnBindViewListener;
import com.ym.yimai.widget.dialog.OnViewClickListener;
import com.ym.yimai.widget.dialog.RDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 签署合作协议
 */
public class SignCooperationRightsActivity extends BaseActivity {

    /**
     * The views below are filled by SignCooperationRightsActivity_ViewBinding and set back to null
     * by its unbind.
     */
    @BindView(R.id.toolbar_web)
    YmToolbar toolbar;

    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.pb_progressbar)
    ProgressBar progressbar;

    @BindView(R.id.tv_i_think)
    TextView tv_i_think;

    @BindView(R.id.tv_sign)
    TextView tv_sign;

    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.ll_refuse_or_agree)
    LinearLayout ll_refuse_or_agree;

    /**
     * Simulated load percentage advanced by MyTimer and reset to 0 when a page finishes.
     */
    private int progress = 0;

    /**
     * Created on the first page start and reused for every later load.
     */
    private MyTimer mTimer;


    /**
     * Read from the intent in initData, defaulting to 0 and false. noticeId is the id sent by the
     * info and disagree requests.
     */
    private int noticeId;
    private boolean isArtist;
    /**
     * Filled from the info reply. It stays 0 until that request succeeds with data, and it is the
     * id that jobsAgreeCooperation sends.
     */
    private int policy_id;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_portrait;
    }

    /**
     * Page callbacks that start, stop and hide the progress bar.
     */
    private class WeiboWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger.d("task", "onPageFinished");
            if (mTimer != null) {
                mTimer.cancel();
            }
            progress = 0;
            progressbar.setProgress(100);
            progressbar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.d("task", "onPageStarted");

            if (mTimer == null) {
                mTimer = new MyTimer(15000, 50);
            }
            mTimer.start();
            progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("task", "shouldOverrideUrlLoading");
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Ticks every 50 ms for 15 s, which is up to 300 ticks. Each tick adds one to progress, so the
     * bar reaches 100 after about 100 ticks (about 5 s) and is hidden on the next tick.
     */
    private class MyTimer extends CountDownTimer {


        public MyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown runs out, progress is held at 100 so later ticks hide the bar
            // until onPageFinished resets it to 0.
            progress = 100;
            progressbar.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (progress == 100) {
                progressbar.setVisibility(View.GONE);
            }
            else {
                // The post-increment shows the current value and then advances it. For example,
                // progress 37 displays 37 and becomes 38.
                progressbar.setProgress(progress++);
            }
        }
    }

    /**
     * Posts {"id": noticeId} as JSON and sets policy_id and the button or status views from the
     * reply.
     */
    private void policyInfoCooperation(){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id",noticeId);
        RxHttpUtils
                .post(YmApi.policyInfoCooperation)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(paramsMap))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> stringCacheResult) {
                        Logger.d(stringCacheResult);
                        JSONObject jsonObject = JSON.parseObject(stringCacheResult.data);
                        int code = jsonObject.getInteger("code");
                        // Only code 200 reads data. A null data object leaves both the views and
                        // policy_id unchanged.
                        if (200 == code) {
                            InfoCooperationBean bean = JSON.toJavaObject(jsonObject.getJSONObject("data"),InfoCooperationBean.class);
                            if (null != bean){
                                policy_id = bean.getPolicy_id();
                                int  status = bean.getStatus();
                                // 艺人 类型
                                if (isArtist){
                                    if (status == 0){
                                        ll_refuse_or_agree.setVisibility(View.VISIBLE);
                                        tv_status.setVisibility(View.GONE);

                                    }else if (1 == status){
                                        ll_refuse_or_agree.setVisibility(View.GONE);
                                        tv_status.setVisibility(View.VISIBLE);
                                        tv_status.setText("已完成合作确认，等待需求方支付定金");

                                    }else if (2 ==status){
                                        ll_refuse_or_agree.setVisibility(View.GONE);
                                        tv_status.setVisibility(View.VISIBLE);
                                        tv_status.setText("您已拒绝合作");
                                    }

                                } else {
                                    ll_refuse_or_agree.setVisibility(View.GONE);
                                    tv_status.setVisibility(View.VISIBLE);
                                    if (status == 0){

                                        tv_status.setText("等待艺人确认签约");

                                    }else if (1 == status){
                                        tv_status.setText("艺人已确认签约");

                                    }else if (2 ==status){
                                        tv_status.setText("艺人拒绝合作");

                                    }
                                }


                            }

                        } else if( 1002 == code){
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            String msg =	jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });
    }

    /**
     * Sends noticeId to the disagree endpoint. On code 200 it posts event 9014, shows a toast and
     * closes the screen.
     */
    private void policyDisagreeCooperation(){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id",noticeId);
        RxHttpUtils
                .post(YmApi.policyDisagreeCooperation)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(paramsMap))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> stringCacheResult) {
                        Logger.d(stringCacheResult);
                        JSONObject jsonObject = JSON.parseObject(stringCacheResult.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            // Event code 9014 carries an empty flag and no payload. A successful
                            // signature posts the same event.
                            EventBusUtils.post(new EventMessage.Builder<>()
                                    .setCode(9014)
                                    .setFlag("")
                                    .setEvent(null).create());
                            showShortToast("您已拒绝合作");
                            finish();

                        } else if( 1002 == code){
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            String msg =	jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });
    }


    /**
     * Signs using policy_id and the face image, not noticeId.
     */
    private void jobsAgreeCooperation(){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id",policy_id);
        // With no image held, for example after result 9997 cleared it, the user gets a prompt and
        // no request is sent.
        if (TextUtils.isEmpty(bestimageBase64)) {
            showShortToast("请验证身份");
            return;
        }
        paramsMap.put("image",bestimageBase64);
        RxHttpUtils
                .post(YmApi.policySignCooperation)
                .baseUrl(YmApi.BaseCommand)
                .upJson(JSON.toJSONString(paramsMap))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> stringCacheResult) {
                        Logger.d(stringCacheResult);
                        JSONObject jsonObject = JSON.parseObject(stringCacheResult.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            EventBusUtils.post(new EventMessage.Builder<>()
                                    .setCode(9014)
                                    .setFlag("")
                                    .setEvent(null).create());
                            finish();
                        } else if( 1002 == code){
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            String msg =	jsonObject.getString("msg");
                            showShortToast(msg);
                        }
                    }
                });
    }



    /**
     * Sets up the toolbar, reads the intent extras, then starts the page load, the SDK setup and
     * the info request in that order.
     */
    @Override
    protected void initData() {
        super.initData();

        toolbar.setCenterText(getString(R.string.cooperation_detail));
        toolbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // When the extras are absent, noticeId falls back to 0 and isArtist to false.
        noticeId = getIntent().getIntExtra("noticeId",0);
        isArtist = getIntent().getBooleanExtra("isArtist",false);

        // Without a bound WebView the method stops here, which skips the page load, the face SDK
        // setup and the info request.
        if (webView == null) {
            return;
        }

        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(new WeiboWebViewClient());
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());

        // The token and noticeId go into the page's query string. An empty stored token gives an
        // empty token parameter.
        String token = SpCache.getInstance(mContext).get("access_token", "");

        webView.loadUrl("https://dist.app.example/signed/#/?token=" + token + "&id=" + noticeId);

        // The SDK is initialised before setFaceConfig reads and rewrites its config.
        FaceSDKManager.getInstance().initialize(this, Constant.licenseID, Constant.licenseFileName);
        // The request is asynchronous, so the buttons and status stay in their layout state until
        // the reply arrives.
        policyInfoCooperation();
        setFaceConfig();

    }

    /**
     * Holds the liveness actions. setFaceConfig appends to this list, so every call adds another
     * entry.
     */
    private List<LivenessTypeEnum> livenessList = new ArrayList<>();

    /**
     * Fetches the manager's FaceConfig, sets a single non-random head-turn action and the quality
     * thresholds, and stores the config back with setFaceConfig.
     */
    private void setFaceConfig() {
        livenessList.add(LivenessTypeEnum.HeadLeftOrRight);

        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // 设置开启的动作
        config.setLivenessTypeList(livenessList);
        // 设置活体的动作是否随机
        config.setLivenessRandom(false);

        config.setBlurnessValue(0.5f);
        config.setBrightnessValue(40f);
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
     * Refuse goes straight to the request. Sign first requires YmApplication.verified and
     * otherwise opens IdentityAuthenticationActivity. With the camera already allowed it shows the
     * dialog; otherwise the permission callback shows it once access is granted.
     */
    @OnClick({R.id.tv_i_think, R.id.tv_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_i_think:
                policyDisagreeCooperation();
                break;
            case R.id.tv_sign:
                if (YmApplication.verified) {
                    if (!PermissionUtils.getInstance().isHasPermission(mContext, "android.permission.CAMERA")) {
                        checkPermission("android.permission.CAMERA", true);
                    }else {
                        showDialog();
                    }
                }else {
                    launchActivity(new Intent(mContext, IdentityAuthenticationActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Base64 face image from FaceLivenessExpActivity. Null or empty means no image is available to
     * sign with.
     */
    private String bestimageBase64;

    /**
     * Branches on resultCode only, not on the 9999 request code. 9998 stores the image from the
     * extra and signs at once, 9997 clears the image, and other codes leave it unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if (resultCode == 9998) {
            bestimageBase64 = (String) data.getSerializableExtra("bestimageBase64");
            jobsAgreeCooperation();
        }else if (resultCode == 9997) {
            bestimageBase64 = "";
        }
    }

    private void showDialog() {
        // Skips showing the dialog on an activity that is already closing.
        if (isFinishing()) {
            return;
        }
        // The dialog has two buttons. tv_cancel is relabelled with i_think and only dismisses,
        // while tv_think opens the liveness screen with request 9999. Tapping outside the dialog
        // does not close it.
        new RDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_common)
                .setDimAmount(0.5f)
                .setScreenWidthAspect(mContext, 0.85f)
                .addOnClickListener(R.id.tv_cancel,R.id.tv_think)
                .setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder holder) {
                        TextView tv_des = holder.bindView.findViewById(R.id.tv_des);
                        TextView tv_cancel = holder.bindView.findViewById(R.id.tv_cancel);
                        TextView tv_think = holder.bindView.findViewById(R.id.tv_think);
                        tv_des.setText(getString(R.string.face_recognition_tips));
                        tv_cancel.setText(getString(R.string.i_think));
                        tv_think.setText(getString(R.string.face_recognition));
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder holder, View view, RDialog dialog) {
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                dialog.dismiss();
                                break;
                            case R.id.tv_think:
                                Intent intent = new Intent(mContext, FaceLivenessExpActivity.class);
                                startActivityForResult(intent, 9999);
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setCancelableOutside(false)
                .create().show();
    }

    /**
     * Requests one permission. Granted shows the dialog, never-ask-again shows a hint to enable it
     * in settings, and a plain refusal asks again by calling this method.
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
                checkPermission(permissionStr,isCamera);
            }
        }, permissionStr);
    }

    /**
     * Clears the WebView's cache, including disk files, before the base teardown. The null check
     * covers a view that was never bound.
     */
    @Override
    protected void onDestroy() {
        //清除网页缓存
        if (null != webView){
            webView.clearCache(true);
        }
        super.onDestroy();
    }
}
