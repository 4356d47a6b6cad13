/*
 * Runs an Alipay order on a new background thread and reports the outcome on the main thread. pay
 * hands the order string to the SDK. notifyResult then maps the SDK's result map to exactly one of
 * success, cancel or failed on the given callback.
 */
package com.ym.yimai.pay.ali;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.ym.yimai.pay.easypay.IPayCallback;
import com.ym.yimai.pay.easypay.IPayStrategy;

import java.util.Map;

/**
 * 支付宝支付：在子线程里调用支付宝 SDK（它会一直等到支付结束），在主线程回调结果。
 */
public class AliPay implements IPayStrategy<AlipayInfoImpli> {

    @Override
    public void pay(final Activity activity, final AlipayInfoImpli payInfo, final IPayCallback payCallback) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(payInfo.getOrderInfo(), true);
            activity.runOnUiThread(() -> notifyResult(result, payCallback));
        }).start();
    }

    /**
     * resultStatus：9000 成功，6001 用户取消，其余（4000 失败、6002 网络错误……）为失败。
     */
    static void notifyResult(Map<String, String> result, IPayCallback payCallback) {
        String status = result == null ? null : result.get("resultStatus");
        if ("9000".equals(status)) {
            payCallback.success();
        } else if ("6001".equals(status)) {
            payCallback.cancel();
        } else {
            // A null map or a missing status gives parseInt(null), which throws
            // NumberFormatException, so code becomes -1. A status of "4000" gives failed(4000,
            // memo).
            int code;
            try {
                code = Integer.parseInt(status);
            } catch (NumberFormatException e) {
                code = -1;
            }
            payCallback.failed(code, result == null ? "支付失败" : result.get("memo"));
        }
    }
}
