/*
 * Application class that sets up shared services before any activity runs. attachBaseContext wraps
 * the base context with the chosen language, installs multidex and initializes the crash handler.
 * onCreate then starts the language manager, the message database, statistics, RongIM messaging
 * with its push client and custom message types, XPush over JPush, the HTTP client, activity
 * tracking and the WeChat API. Static fields hold the signed-in user's details and location.
 * getInstance and getAppContext expose the instance set at the top of onCreate.
 */
package com.ym.yimai;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.bytedance.boost_multidex.BoostMultiDex;
import com.tencent.mid.api.MidCallback;
import com.tencent.mid.api.MidService;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.ym.yimai.api.YmApi;
import com.ym.yimai.base.ActivityManagers;
import com.ym.yimai.base.Constant;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.rxhttp.RxHttpUtils;
import com.ym.yimai.base.rxhttp.cache.converter.SerializableDiskConverter;
import com.ym.yimai.base.rxhttp.model.HttpHeaders;
import com.ym.yimai.base.rxhttp.model.HttpParams;
import com.ym.yimai.base.rxhttp.utils.HttpLog;
import com.ym.yimai.bean.TagsBean;
import com.ym.yimai.bean.UserBean;
import com.ym.yimai.db.DbHelper;
import com.ym.yimai.rongim.CustomExtensionModule;
import com.ym.yimai.rongim.RYContractMessage;
import com.ym.yimai.rongim.RYContractProvider;
import com.ym.yimai.rongim.RYInviteMessage;
import com.ym.yimai.rongim.RYInviteProvider;
import com.ym.yimai.service.JPushReceiver;
import com.ym.yimai.utils.CrashHandler;
import com.ym.yimai.utils.language.LanguagesManager;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;
import io.rong.push.rongpush.RongPush;

import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class YmApplication extends Application {
    /**
     * Null until onCreate assigns it, so getAppContext throws a NullPointerException if called
     * earlier.
     */
    private static YmApplication mInstance;


    public static List<TagsBean> alreadyTags;//已经关注的标签
    public static UserBean userBean;
    public static String userName;
    public static String userPhone;
    /**
     * Defaults to 1, while the other user fields start as null, false or 0.
     */
    public static int userSex = 1;
    public static String userId;
    public static String referral_code;
    public static boolean verified;  //实名认证
    public static int vip_level;//会员等级
    public static int user_type;
    public static IWXAPI mWxApi;

    public static double latitude, longitude;//定位经纬度

    public static YmApplication getInstance() {
        return mInstance;
    }

    public static Context getAppContext() {
        return mInstance.getApplicationContext();
    }


    @Override
    protected void attachBaseContext(Context base) {
        // The context returned by LanguagesManager.attach becomes this application's base context.
        super.attachBaseContext(LanguagesManager.attach(base));
        // Both multidex installers run here, before onCreate, because classes in secondary dex
        // files may be needed as soon as onCreate starts.
        BoostMultiDex.install(base);
        MultiDex.install(this);

        CrashHandler crashHandler = CrashHandler.getInstance();
        // 注册crashHandler
        crashHandler.init(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance works for every later step, including initNet, which reads the
        // saved token through getInstance().
        mInstance = YmApplication.this;
        LanguagesManager.init(this);
        StatConfig.setDebugEnable(true); //设置数据上报debug模式
        //数据库
        DbHelper.getInstance().init(this, "ymrymsg");
        //腾讯数据上报
        StatService.registerActivityLifecycleCallbacks(this);

        //融云
        RongIM.init(this, Constant.ryKey, true);

        // One PushConfig with default settings is given to both RongPushClient and the RongPush
        // registration. RongPushClient.init then uses the same key as RongIM.init.
        PushConfig config = new PushConfig.Builder()
                .build();
        RongPushClient.setPushConfig(config);

        RongPush mRongPush = new RongPush();
        mRongPush.register(mInstance, config);
        RongPushClient.init(this, Constant.ryKey);

        //自定义消息
        RongIM.registerMessageType(RYInviteMessage.class);
        // Each custom message class is registered alongside its provider; the same pairing follows
        // for the contract message.
        RongIM.registerMessageTemplate(new RYInviteProvider());

        RongIM.registerMessageType(RYContractMessage.class);
        RongIM.registerMessageTemplate(new RYContractProvider());

        RongIM.getInstance().enableNewComingMessageIcon(true);//显示新消息提醒
        RongIM.getInstance().enableUnreadMessageIcon(true);//显示未读消息数目

        setMyExtensionModule();

        //极光推送
        com.xuexiang.xpush.XPush.debug(false);
        // The JPushClient passed here holds the JPush-specific init and register calls.
        com.xuexiang.xpush.XPush.init(this, new com.xuexiang.xpush.jpush.JPushClient());
        // The extra JPushReceiver is registered only on Android 8.0 (API 26) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            com.xuexiang.xpush.XPush.registerPushReceiver(new JPushReceiver());
        }

        com.xuexiang.xpush.XPush.register();

        initNet();

        initActivityLife();

        // The WeChat API object is stored in the static mWxApi.
        registerToWX();
    }

    //注册到微信
    private void registerToWX() {
        // 这句是通过createWXAPI 获取了一份IWXAPI的实例
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        //将应用的appId注册到微信
        mWxApi.registerApp("YOUR_WX_APP_ID");
    }

    private void initNet() {
        RxHttpUtils.init(this);
        // The headers are built once at start-up, and the stored token is fixed into the common
        // headers when the client is configured below. The client is set up with 30000 ms read,
        // write and connect timeouts, 3 retries starting at 500 ms, and a 50*1024*1024 =
        // 52428800-byte disk cache.
        HttpHeaders headers = new HttpHeaders();
        // params stays empty but is still added as the common parameter set.
        HttpParams params = new HttpParams();
        // Reads the saved access token with an empty default. When nothing is stored, the
        // Authorization header is left out.
        String token = SpCache.getInstance(YmApplication.getInstance()).get("access_token", "");
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", token);
        }
        //全局的请求头信息

        RxHttpUtils.getInstance()
                .debug("RxEasyHttp", false) //调试模式
                .setReadTimeOut(30 * 1000)//读超时 毫秒
                .setWriteTimeOut(30 * 1000)//写超时 毫秒
                .setConnectTimeout(30 * 1000)//链接 毫秒
                .setRetryCount(3)   //网络不好自动重试3次
                .setRetryDelay(500) //每次延时500ms重试
                .setRetryIncreaseDelay(1)//重试延时叠加
                .setBaseUrl(YmApi.BaseCommand)    //全局访问域名
                .setCacheDiskConverter(new SerializableDiskConverter())
                .setCacheMaxSize(50 * 1024 * 1024)//设置缓存大小
                .setCacheVersion(1)//缓存版本号
                .addCommonHeaders(headers) //设置全局公共头
                .addCommonParams(params);//设置全局公共参数
    }


    public class UnSafeHostnameVerifier implements HostnameVerifier {
        private String host;

        public UnSafeHostnameVerifier(String host) {
            this.host = host;
            HttpLog.i("###############　UnSafeHostnameVerifier " + host);
        }

        @Override
        public boolean verify(String hostname, SSLSession session) {
            HttpLog.i("############### verify " + hostname + " " + host);
            return host != null && !"".equals(host) && host.contains(hostname);
        }
    }

    /**
     * Replaces RongIM's DefaultExtensionModule with CustomExtensionModule. The custom module is
     * registered only when a default one is found, so the list is left unchanged when it is null
     * or contains no default module.
     */
    public void setMyExtensionModule() {
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            // Stops at the first match; instanceof also matches subclasses of
            // DefaultExtensionModule.
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new CustomExtensionModule());
            }
        }
    }

    private void initActivityLife() {
        // Only onActivityResumed does any work, so ActivityManagers is told about each activity as
        // it is resumed.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }


            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ActivityManagers.getInstance().setCurrentActivity(activity);
            }


            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void getMid() {
        MidService.requestMid(this, new MidCallback() {
            @Override
            public void onSuccess(Object mid) {
                Logger.d(mid);
            }

            @Override
            public void onFail(int errCode, String msg) {
                Logger.d(msg);
            }
        });
    }

}
