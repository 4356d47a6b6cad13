/*
 * Checks the pay screen for application 8001 across three openings, all sharing the backend's
 * state. With isPrepare true, it shows the prepayment due; a failed payment leaves the fee order
 * unpaid and the application still signed. With isPrepare false, it refuses the balance until the
 * backend marks that order paid, and then it shows the balance due. Each opening builds a fresh
 * activity through open.
 */
package com.ym.yimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.AppRun;
import com.ym.yimai.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Pipeline;

@RunWith(RobolectricTestRunner.class)
public class NoticePayActivityTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.start();
    }

    /** The pay screen for application 8001 (signed, price 1000 yuan), as the to-pay list opens it. */
    private static NoticePayActivity open(boolean isPrepare) {
        // The extra names Appl_id and isPrepare must match the keys the screen reads, including
        // their case.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NoticePayActivity.class)
                .putExtra("Appl_id", 8001).putExtra("isPrepare", isPrepare);
        return Robolectric.buildActivity(NoticePayActivity.class, intent).setup().get();
    }

    @Test
    public void aFeeStaysUnpaidUntilItsOrderIsPaid() {
        AppRun.loginAs("80001");
        NoticePayActivity pay = open(true);
        TextView due = pay.findViewById(R.id.tv_notice_retainage);
        // Prepayment first: 300.0 of the 1000 yuan price is shown as due.
        AppRun.waitFor("the prepayment due", () -> "300.0元".equals(due.getText().toString()));

        pay.findViewById(R.id.tv_immediate_payment).performClick();
        AppRun.idle(100);
        // WeChat Pay, chosen when the sheet opens; no WeChat app answers here.
        pay.getSupportFragmentManager().findFragmentByTag("BottomDialog").getView()
                .findViewById(R.id.tv_payment_work).performClick();
        // The payment fails because nothing answers the payment request; the order must still
        // exist, unpaid.
        AppRun.waitFor("the payment to fail", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = backend.find("fee_orders", "appl_id", 8001);
        // Money is stored in hundredths of a yuan: 300.0 yuan is stored as 30000.
        assertEquals(30000, order.getIntValue("money"));
        assertFalse(backend.isPaid(order.getString("order_id")));
        // A failed payment must not move the application past signed.
        assertEquals(Pipeline.SIGNED, backend.find("applications", "appl_id", 8001).getIntValue("status"));

        // The balance can't be paid before the prepayment.
        open(false);
        AppRun.waitFor("the refusal", () -> "该合作暂不能支付尾款".equals(ShadowToast.getTextOfLatestToast()));

        // Marking the order paid is what lets the third opening show the balance, 1000 − 300 =
        // 700.0 yuan.
        backend.markPaid(order.getString("order_id"));
        TextView balance = open(false).findViewById(R.id.tv_notice_retainage);
        AppRun.waitFor("the balance due", () -> "700.0元".equals(balance.getText().toString()));
    }
}
