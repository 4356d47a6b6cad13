/*
 * Starts a WeChat payment and later hands its result back to the waiting caller. pay builds a
 * PayReq from WXPayInfoImpli and stores the callback. WXPayActivity then calls onResp on the
 * shared instance, which clears the callback and reports success, cancel or failure. Results reach
 * only the getInstance() object, so pay must be called on that object.
 */
package com.ym.yimai.pay.wechat;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ym.yimai.pay.easypay.IPayCallback;
import com.ym.yimai.pay.easypay.IPayStrategy;

/**
 * 微信支付：把服务端签好的参数交给微信，微信的支付结果由 WXPayActivity 交回 onResp，再通知发起支付的页面。
 */
public class WXPay implements IPayStrategy<WXPayInfoImpli> {

    /** 没有安装微信 */
    public static final int WECHAT_NOT_INSTALLED_ERR = -100;
    /** 支付请求没能发给微信 */
    public static final int WECHAT_SEND_REQ_ERR = -101;

    private static WXPay mWXPay;
    /**
     * Holds at most one pending payment. A second pay before the first result replaces it, and the
     * first caller then gets no reply.
     */
    private IPayCallback mPayCallback;

    public static WXPay getInstance() {
        if (mWXPay == null) {
            synchronized (WXPay.class) {
                if (mWXPay == null) {
                    mWXPay = new WXPay();
                }
            }
        }
        return mWXPay;
    }

    @Override
    public void pay(Activity activity, WXPayInfoImpli payInfo, IPayCallback payCallback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), payInfo.getAppid(), false);
        api.registerApp(payInfo.getAppid());
        // Without WeChat the call fails at once, and no callback is stored.
        if (!api.isWXAppInstalled()) {
            payCallback.failed(WECHAT_NOT_INSTALLED_ERR, "未安装微信");
            return;
        }
        PayReq req = new PayReq();
        req.appId = payInfo.getAppid();
        req.partnerId = payInfo.getPartnerid();
        req.prepayId = payInfo.getPrepayId();
        req.packageValue = payInfo.getPackageValue();
        req.nonceStr = payInfo.getNonceStr();
        req.timeStamp = payInfo.getTimestamp();
        req.sign = payInfo.getSign();
        // Stored before sendReq so that a result delivered through onResp can find it.
        mPayCallback = payCallback;
        if (!api.sendReq(req)) {
            mPayCallback = null;
            payCallback.failed(WECHAT_SEND_REQ_ERR, "微信支付请求发送失败");
        }
    }

    /**
     * 微信的支付结果：0 成功，-2 用户取消，其余为失败。每次支付只回调一次。
     */
    public void onResp(int errCode, String errStr) {
        // Read and cleared before dispatch, so a repeated or stray response finds null and is
        // ignored.
        IPayCallback callback = mPayCallback;
        mPayCallback = null;
        if (callback == null) {
            return;
        }
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            callback.success();
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callback.cancel();
        } else {
            callback.failed(errCode, errStr);
        }
    }
}
