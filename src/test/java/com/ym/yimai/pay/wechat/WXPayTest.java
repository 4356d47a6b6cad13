/*
 * Checks that a WeChat payment through EasyPay fails with WXPay's not-installed error code when
 * WeChat is absent. The result is read straight after pay returns, with no looper idling, so the
 * failure callback must come back before pay returns.
 */
package com.ym.yimai.pay.wechat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.ym.yimai.pay.easypay.EasyPay;
import com.ym.yimai.pay.easypay.IPayCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WXPayTest {

    @Test
    public void withoutWeChatThePaymentFails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WXPayInfoImpli info = new WXPayInfoImpli();
        // Sets only the app id, prepay id and package value on the request.
        info.setAppid("wx0000000000000000");
        info.setPrepayId("prepay-1");
        info.setPackageValue("Sign=WXPay");
        StringBuilder answer = new StringBuilder();

        EasyPay.pay(WXPay.getInstance(), activity, info, new IPayCallback() {
            @Override
            public void success() {
                answer.append("success");
            }

            @Override
            public void failed(int payErrorCode, String error) {
                // The error code is recorded with the word so the assertion can tell this failure
                // from any other.
                answer.append("failed ").append(payErrorCode);
            }

            @Override
            public void cancel() {
                answer.append("cancel");
            }
        });

        assertEquals("failed " + WXPay.WECHAT_NOT_INSTALLED_ERR, answer.toString());
    }
}
