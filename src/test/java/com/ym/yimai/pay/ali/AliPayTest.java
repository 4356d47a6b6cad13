/*
 * Checks that an Alipay payment started through EasyPay reports failure, with no Alipay app
 * present, and that the result gets delivered once the main looper runs. The test builds an order
 * string, passes a callback that records which of success, failed or cancel came back, and polls
 * until something arrives.
 */
package com.ym.yimai.pay.ali;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.ym.yimai.pay.easypay.EasyPay;
import com.ym.yimai.pay.easypay.IPayCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AliPayTest {

    @Test
    public void withoutAlipayThePaymentFailsOnTheMainThread() throws InterruptedException {
        // The SDK refuses calls made within seconds of boot as repeated; a device has been up longer.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlipayInfoImpli info = new AlipayInfoImpli();
        // An order string with a placeholder signature; the test checks only that the SDK answers,
        // not what it does with the order.
        info.setOrderInfo("app_id=2021000000000000&biz_content=%7B%7D&sign=unsigned");
        StringBuilder answer = new StringBuilder();

        EasyPay.pay(new AliPay(), activity, info, new IPayCallback() {
            @Override
            public void success() {
                answer.append("success");
            }

            @Override
            public void failed(int payErrorCode, String error) {
                answer.append("failed");
            }

            @Override
            public void cancel() {
                answer.append("cancel");
            }
        });
        // Polls up to 300 times at 50 ms, about 15 seconds in all, running the main looper's
        // queued tasks each time and stopping as soon as any callback has written.
        for (int i = 0; i < 300 && answer.length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The recorded answer is the assertion message, so a cancel or success shows up in the
        // failure.
        assertTrue(answer.toString(), "failed".contentEquals(answer));
    }
}
