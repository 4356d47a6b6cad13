/*
 * Runs the launch screen, which gates entry on agreement to the protocol terms and then on storage
 * permission. Once both gates pass, it loads a splash image from the server and counts down before
 * routing on. initData picks the first gate still open; the dialog, the permission callbacks and
 * onActivityResult each lead on toward loadSplashImage. Every branch of loadSplashImage, success
 * or failure, ends in countDown, whose completion calls jump. jump chooses the login or main
 * screen from two stored values and closes this screen, and the back key is swallowed throughout.
 */
package com.ym.yimai.activity;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;
import com.ym.yimai.R;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.permission.OnPermissionCallback;
import com.ym.yimai.base.permission.PermissionManager;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.model.CacheResult;
import com.ym.yimai.base.rxhttp.callback.SimpleCallBack;
import com.ym.yimai.base.rxhttp.exception.ApiException;
import com.ym.yimai.base.rxhttp.request.GetRequest;
import com.ym.yimai.bean.BannerStartBean;
import com.ym.yimai.utils.PermissionUtils;
import com.ym.yimai.widget.CssTextView;
import com.ym.yimai.widget.dialog.RDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * app启动界面
 */
public class SplashActivity extends BaseActivity {
    @BindView(R.id.iv_splash)
    ImageView iv_splash;
    @BindView(R.id.tv_jump)
    TextView tv_jump;
    @BindView(R.id.tv_version)
    TextView tv_version;

    /**
     * Holds the countdown subscription so the skip button and onDestroy can stop it before it
     * calls jump.
     */
    private Disposable mDisposable;
    /**
     * Used to pick one banner at random from the server's list.
     */
    private Random random;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @SuppressLint("SetTextI18n")
    @SuppressWarnings("ResultOfMethodCallIgnored")
    private void countDown() {
        tv_jump.setVisibility(View.VISIBLE);
        // Emits 0 to 5 once per second starting at once, on the main thread because it updates the
        // label. The label reads 5, 4 … 0, and completion about 5 s after start calls jump.
        mDisposable = Flowable.intervalRange(0, 6, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(count -> tv_jump.setText("跳过 " + (5 - count) + " s"))
                .doOnComplete(this::jump)
                .subscribe();
    }

    private void hhhh() {

        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 1; i < 10000; i++) {
            if (i % 500 == 0) {

                stringBuffer.append(" <item>");
                stringBuffer.append(i);
                stringBuffer.append("</item>");
                stringBuffer.append("\n");
            }

        }
        Logger.d(stringBuffer);
        Logger.d(stringBuffer);
    }

    /**
     * On the very first launch this always goes to login and clears the first-start flag; later
     * launches go to the main screen only when a non-empty access token is stored.
     */
    private void jump() {
        if (SpCache.getInstance(mContext).get("isFirstStart",true)){
            SpCache.getInstance(mContext).put("isFirstStart",false);
            launchActivity(new Intent(this, LoginActivity.class));
        }else {
            if (!TextUtils.isEmpty(SpCache.getInstance(mContext).get("access_token", ""))) {
                launchActivity(new Intent(this, MainActivity.class));
            } else {
                launchActivity(new Intent(this, LoginActivity.class));
            }
        }
        // Closing the splash keeps it out of the back stack behind the next screen.
        finish();
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes both the press and the release of back, so the splash cannot be left with the
        // back key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        random = new Random();
        tv_version.setText("v 1.1.1");

        // Gates run in order: unagreed terms show the dialog, missing write permission triggers a
        // request, and only with both in place does the image load start here.
        if (!SpCache.getInstance(mContext).get("isAgreeProtocolTerms", false)) {
            showProtocolTermsDialog();
        } else {
            if (!PermissionUtils.getInstance().isHasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                loadSplashImage();
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).transparentBar().init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a result arrives with request code 10000, the permission is checked again and the
        // image loads only if it is now granted.
        if (requestCode == 10000) {
            if (!PermissionUtils.getInstance().isHasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionTips();
            } else {
                loadSplashImage();
            }
        }
    }

    @OnClick({R.id.tv_jump})
    protected void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_jump) {
            // Disposing first stops the countdown from calling jump a second time.
            if (mDisposable != null) mDisposable.dispose();
            jump();
        }
    }

    /**
     * Fetches the splash banner list. A network error, a non-200 code, an empty list or an image
     * load error each fall back to the bundled background, and each path ends in countDown.
     */
    private void loadSplashImage() {
        GetRequest getRequest = RxHttpUtils.get(YmApi.ads2)
                .baseUrl(YmApi.BaseCommand);
        getRequest.execute(new SimpleCallBack<CacheResult<String>>() {
            @Override
            public void onError(ApiException e) {
                Logger.d("请求失败：" + e.getMessage());
                EasyGlide.loadImage(mContext, R.drawable.icon_bg, iv_splash);
                countDown();
            }

            @Override
            public void onSuccess(CacheResult<String> mDataCacheResult) {
                JSONObject jsonObject = JSON.parseObject(mDataCacheResult.data);
                int code = jsonObject.getInteger("code");
                if (200 == code) {
                    List<BannerStartBean> list = JSON.parseArray(jsonObject.getString("data"), BannerStartBean.class);
                    if (list != null && list.size() > 0) {
                        // nextInt(size) gives an index from 0 to size-1, e.g. 0, 1 or 2 for three
                        // banners.
                        BannerStartBean bannerStartBean = list.get(random.nextInt(list.size()));
                        String image = bannerStartBean.getImage();
                        // Returning false in both callbacks lets Glide carry on with its normal
                        // handling. The countdown starts only once the image has loaded or failed,
                        // so the skip timer never runs while the image is still pending.
                        EasyGlide.loadImage(mContext, image, iv_splash, new RequestListener() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                iv_splash.setImageResource(R.drawable.icon_bg);
                                countDown();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                countDown();
                                return false;
                            }
                        });
                    } else {
                        iv_splash.setImageResource(R.drawable.icon_bg);
                        countDown();
                    }
                } else {
                    iv_splash.setImageResource(R.drawable.icon_bg);
                    countDown();
                }
            }
        });
    }

    private void permissionTips() {
    }

    /**
     * Requests the given permission together with READ_EXTERNAL_STORAGE. onRequestAllow loads the
     * image only when its permission equals permissionStr, so a callback for the read permission
     * does not start a second load.
     */
    private void checkPermission(String permissionStr) {
        PermissionManager.instance().request(this, new OnPermissionCallback() {
            @Override
            public void onRequestAllow(String permission) {
                Logger.d("onRequestAllow: " + permission);
                if (permissionStr.equals(permission)) loadSplashImage();
            }

            @Override
            public void onRequestNoAsk(String permission) {
                Logger.d("onRequestNoAsk: " + permission);
                permissionTips();
            }

            @Override
            public void onRequestRefuse(String permission) {
                Logger.d("onRequestRefuse: " + permission);
                // A refusal asks again with the same permission, so the request repeats until it
                // is allowed or reported as never-ask.
                checkPermission(permissionStr);
            }
        }, permissionStr, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void showProtocolTermsDialog() {
        // Avoids showing a dialog on a screen that is already closing.
        if (isFinishing()) return;
        // The dialog cannot be dismissed by back or by an outside tap, so one of its two buttons
        // must be chosen.
        new RDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_protocol_terms)
                .setDimAmount(0.5f)
                .setScreenWidthAspect(mContext, 0.8f)
                .addOnClickListener(R.id.tv_cancel, R.id.tv_think)
                .setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnBindViewListener(viewHolder -> {
                    // Each bracketed title inside the content text becomes a tappable span that
                    // opens the matching page in WebviewActivity.
                    CssTextView cssTextView = (CssTextView) viewHolder.itemView.findViewById(R.id.tv_content);
                    cssTextView.setTextClick("《用户使用协议》", view -> {
                        Intent intent = new Intent(mContext, WebviewActivity.class);
                        intent.putExtra("commonUrl", "https://dist.app-portal.example/registerProtocol/#/");
                        intent.putExtra("commonTitle", "用户使用协议");
                        startActivity(intent);
                    }, false);
                    cssTextView.setTextClick("《隐私政策》", view -> {
                        Intent intent = new Intent(mContext, WebviewActivity.class);
                        intent.putExtra("commonUrl", "https://dist.app-portal.example/privacyPolicy/#/");
                        intent.putExtra("commonTitle", "隐私政策");
                        startActivity(intent);
                    }, false);
                })
                .setOnViewClickListener((viewHolder, view, rDialog) -> {
                    // Cancel stores disagreement, dismisses the dialog and closes the splash;
                    // agree starts the permission step and stores agreement so later launches skip
                    // this dialog.
                    switch (view.getId()) {
                        case R.id.tv_cancel:
                            SpCache.getInstance(mContext).put("isAgreeProtocolTerms", false);
                            rDialog.dismiss();
                            finish();
                            break;
                        case R.id.tv_think:
                            checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            SpCache.getInstance(mContext).put("isAgreeProtocolTerms", true);
                            rDialog.dismiss();
                            break;
                        default:
                            break;
                    }
                }).setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK)
                .setCancelableOutside(false)
                .create().show();
    }

    @Override
    protected void onDestroy() {
        // Disposing here keeps a pending countdown from calling jump after the screen is
        // destroyed.
        if (mDisposable != null) mDisposable.dispose();
        super.onDestroy();
    }
}
