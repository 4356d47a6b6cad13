/*
 * Receives the Intent that WeChat returns and routes the response by type. Pay results go to the
 * WXPay singleton. All other responses, such as login and share, go to the socialHelper held by
 * SocialUtilHelper.INSTANCE. Incoming requests from WeChat are ignored.
 */
package com.ym.yimai.pay.wechat;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ym.yimai.share.SocialUtilHelper;

/**
 * 微信回调页（wxapi.WXPayEntryActivity）的基类：把微信带回的结果交出去，
 * 支付结果交给 WXPay，登录和分享的结果交给 SocialHelper。
 */
public class WXPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An IWXAPI made with a null app id is used here only to turn the Intent into a request or
        // response for the handler below.
        WXAPIFactory.createWXAPI(this, null, false).handleIntent(getIntent(), new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
            }

            @Override
            public void onResp(BaseResp resp) {
                if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                    WXPay.getInstance().onResp(resp.errCode, resp.errStr);
                } else {
                    SocialUtilHelper.INSTANCE.socialHelper.onWXResp(resp);
                }
            }
        });
    }
}
