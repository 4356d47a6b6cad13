/*
 * Launches a WeChat mini program through the open SDK. getInstance returns one shared instance
 * using double-checked locking on a volatile field. sendReq creates a new IWXAPI on each call and
 * sends a launch request for the release build at a fixed page path.
 */
package com.ym.yimai.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXLaunchMiniUtil {
    private IWXAPI api;

    private volatile static WXLaunchMiniUtil mInstance;

    public static WXLaunchMiniUtil getInstance() {
        if (mInstance == null) {
            synchronized (WXLaunchMiniUtil.class) {
                if (mInstance == null) {
                    mInstance = new WXLaunchMiniUtil();
                }
            }
        }
        return mInstance;
    }

    public void sendReq(Context context) {
        // The final false argument turns off the SDK's signature check.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        //初始化一个 WXLaunchMiniProgram.Req
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = "/pages/service/index/index";//拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }
}
