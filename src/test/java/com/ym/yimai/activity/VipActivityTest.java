/*
 * Buys VIP through VipActivity's web page against the Backend. buy() hands the page's
 * WebViewClient a pay link carrying the months, confirms the BottomDialog sheet, and returns the
 * new vip_orders row. Without WeChat installed, the payment fails with a toast. With WeChat
 * registered through installWeChat, weChatAnswers plays WeChat's reply into WXPayEntryActivity.
 * Both replies report ERR_OK, yet VIP level and expiry appear only after the order is marked paid
 * on the backend.
 */
package com.ym.yimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.ym.yimai.AppRun;
import com.ym.yimai.R;
import com.ym.yimai.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * Buying VIP: the page's link opens the pay sheet, vip/purchase makes an order, WeChat Pay is
 * asked; the order stays unpaid, and VIP is granted only for an order the test marks paid.
 */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {
    private static Backend backend;
    private final Application app = ApplicationProvider.getApplicationContext();

    @BeforeClass
    public static void backend() {
        backend = Backend.start();
    }

    @Before
    public void clicks() {
        AppRun.enableClicks();
    }

    @Test
    public void withoutWeChatThePaymentFailsAndTheOrderStaysUnpaid() {
        String token = AppRun.loginAs("10001");
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        // The page loads with the login token at the end of its URL.
        assertTrue(shadowOf((WebView) vip.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("token=" + token));

        JSONObject order = buy(vip, 12);

        // With no WeChat package installed, the payment ends in the 支付失败 toast, while the order
        // keeps its 12-month span, stays unpaid and leaves vip_level at 0.
        AppRun.waitFor("the payment's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, order.getIntValue("span"));
        assertEquals("unpaid", order.getString("status"));
        assertEquals(0, backend.find("users", "user_id", "10001").getIntValue("vip_level"));

        vip.findViewById(R.id.tv_detail_record).performClick();
        Intent records = shadowOf(vip).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), records.getComponent().getClassName());
        // The record link opens WebviewActivity on the vipDetail page with the same token.
        assertTrue(records.getStringExtra("commonUrl").endsWith("vipDetail/#/?token=" + token));
    }

    @Test
    public void weChatsAnswerIsCheckedAgainstTheOrderAndOnlyAPaidOrderGrantsVip() {
        AppRun.loginAs("10001");
        installWeChat();
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();

        JSONObject unpaid = buy(vip, 1);
        // WeChat reports ERR_OK, but the backend still has the order unpaid, so the app answers
        // 订单未支付 and grants nothing.
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        AppRun.waitFor("the order checked", () -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("unpaid", unpaid.getString("status"));
        assertEquals(0, backend.find("users", "user_id", "10001").getIntValue("vip_level"));

        JSONObject paid = buy(vip, 3);
        // The order is marked paid on the backend before WeChat answers, so this time the check
        // passes: vip_level becomes 1 and an expiry time is set.
        backend.markPaid(paid.getString("id"));
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        AppRun.waitFor("the order confirmed", () -> "paid".equals(paid.getString("status")));
        JSONObject user = backend.find("users", "user_id", "10001");
        assertEquals(1, user.getIntValue("vip_level"));
        assertTrue(user.getString("vip_expire_time").length() > 0);
    }

    /** Follows the page's link for span months, confirms the pay sheet; the order the stand-in made. */
    private JSONObject buy(VipActivity vip, int span) {
        // Orders are counted first, so the new one is the row at that index once the table grows;
        // with one earlier order, the new one is at index 1.
        int orders = backend.table("vip_orders").size();
        WebView page = vip.findViewById(R.id.webview);
        // Calls the WebViewClient directly with the pay link, as the page would when navigating;
        // span is its query value.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://dist.vipapp.example/vip/#/pay?span=" + span);
        // Lets the sheet opened by the link attach before it is looked up by its BottomDialog tag.
        AppRun.idle(0);
        Fragment sheet = vip.getSupportFragmentManager().findFragmentByTag("BottomDialog");
        sheet.getView().findViewById(R.id.tv_payment_work).performClick();
        AppRun.waitFor("the order", () -> backend.table("vip_orders").size() > orders);

        // Runs pending work for a while after the order appears, before its row is returned.
        AppRun.idle(200);
        return backend.table("vip_orders").getJSONObject(orders);
    }

    /** WeChat, as the app's WeChat SDK finds it on a phone (its pay screen named in its metadata). */
    private void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        // Registering the package with Robolectric's package manager lets the app find WeChat
        // installed, unlike in the first test.
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    /** WeChat ends the payment it was asked for and answers the app's wxapi.WXPayEntryActivity. */
    private void weChatAnswers(int errCode) {
        Intent[] asked = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so the lambda stores it in a
        // one-element array to keep it for the checks below.
        AppRun.waitFor("WeChat asked to pay", () -> (asked[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The app's request went to WeChat's package.
        assertEquals("com.tencent.mm", asked[0].getComponent().getPackageName());
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = app.getPackageName();
        answer.targetClassName = WXPayEntryActivity.class.getName();
        answer.bundle = new Bundle();
        // The response is written into the bundle that is sent on to the app's WXPayEntryActivity.
        resp.toBundle(answer.bundle);
        MMessageActV2.send(app, answer);
        // Robolectric records the start made by MMessageActV2.send. That recorded intent gets the
        // wx_token_key extra, and building WXPayEntryActivity from it hands the answer to the app.
        Intent sent = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Robolectric.buildActivity(WXPayEntryActivity.class, sent).setup();
    }
}
