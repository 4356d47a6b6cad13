/*
 * Shows the page after identity verification succeeds, reloads the current user's profile, then
 * closes itself after a short countdown. initData sets up the toolbar and calls getUserMe. On code
 * 200, the response fills the static user fields on YmApplication and starts countDown, which
 * updates the return-home text each second and finishes the activity when it ends. On code 1002,
 * it clears the stored token, closes all activities and opens login. The back key is swallowed,
 * and onDestroy disposes the timer.
 */
package com.ym.yimai.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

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
import com.ym.yimai.base.rxhttp.request.GetRequest;
import com.ym.yimai.bean.UserBean;
import com.ym.yimai.widget.YmToolbar;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class IdentityAuthenticationResultActivity extends BaseActivity {

    @BindView(R.id.toolbar_c)
    YmToolbar ymToolbar;
    @BindView(R.id.tv_return)
    TextView tv_return;

    /**
     * Holds the countdown subscription so onDestroy can cancel it; it stays null unless the
     * profile request returned code 200 with usable data.
     */
    private Disposable mDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication_result;
    }

    @Override
    protected void initData() {
        super.initData();

        ymToolbar.setCenterText(getString(R.string.authentication_successfully));
        // INVISIBLE hides the toolbar's back button but keeps its space in the layout.
        ymToolbar.setBackVisible(View.INVISIBLE);
        // The listener body is empty, so tapping the return text does nothing; the page is left
        // only when the countdown finishes.
        tv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        getUserMe();
    }

    /**
     * The body arrives as a raw string and is parsed by hand. On a request error the message is
     * only logged and no countdown starts.
     */
    public void getUserMe() {
        ((GetRequest) RxHttpUtils
                .get(YmApi.userMe)
                .baseUrl(YmApi.BaseCommand))
                .execute(new SimpleCallBack<CacheResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.d("请求失败：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(CacheResult<String> cacheResult) {
                        JSONObject jsonObject = JSON.parseObject(cacheResult.data);
                        int code = jsonObject.getInteger("code");
                        if (200 == code) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            //保存用户信息
                            UserBean userBean = JSON.toJavaObject(jsonData, UserBean.class);
                            // If the data object converts to null, nothing is stored and the
                            // countdown never starts.
                            if (userBean == null) {
                                return;
                            }
                            YmApplication.userBean = userBean;
                            YmApplication.userName = userBean.getName();
                            YmApplication.userId = userBean.getUser_id();
                            YmApplication.userPhone = userBean.getPhone();
                            // Server gender is remapped: 1 becomes 2, 2 becomes 3, and any other
                            // value, for example 0, becomes 1, so userSex is never 0 after this.
                            if (1 == userBean.getGender()) {
                                YmApplication.userSex = 2;
                            } else if (2 == userBean.getGender()) {
                                YmApplication.userSex = 3;
                            } else {
                                YmApplication.userSex = 1;
                            }
                            YmApplication.user_type = userBean.getUser_type();
                            userBean.getMainProfTags();
                            // These values are read straight from the JSON rather than from the
                            // bean. userId is set a second time here from the JSON string, which
                            // overrides the bean value set above.
                            YmApplication.verified = jsonData.getBoolean("verified");
                            YmApplication.referral_code = jsonData.getString("referral_code");
                            YmApplication.vip_level = jsonData.getIntValue("vip_level");
                            YmApplication.userId = jsonData.getString("user_id");
                            countDown();
                        } else if (1002 == code) {
                            // Order: warn the user, close every open activity, blank the stored
                            // token, then open login as the only screen.
                            showShortToast(getString(R.string.failure_tips));
                            ActivityManagers.getInstance().finishAllActivity();
                            SpCache.getInstance(mContext).put("access_token", "");
                            launchActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            Logger.d(jsonObject.getString("msg"));
                        }
                    }
                });
    }

    private void countDown() {
        // intervalRange(0, 4, 0, 1, SECONDS) emits 0, 1, 2 and 3, the first one immediately and
        // then one per second. The text shows 3, 2, 1 and 0, and completion follows the last tick
        // about three seconds in.
        mDisposable = Flowable.intervalRange(0, 4, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        tv_return.setText(getString(R.string.return_home_page, 3 - aLong));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        IdentityAuthenticationResultActivity.this.finish();
                    }
                })
                .subscribe();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back key events are consumed, both down and up, so the user cannot leave before the
        // countdown closes the page.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops further ticks, so the doOnNext and doOnComplete callbacks cannot touch
        // the views or call finish after the activity is destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    private void jump() {
    }
}
