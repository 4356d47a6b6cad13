package com.ym.yimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.AppRun;
import com.ym.yimai.R;
import com.ym.yimai.rongim.RYInviteMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * J6, answering an invitation to a role with a quote (ApplyNoticeActivity from the notice's page),
 * and the portrait rights signed on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyNoticeActivityTest {
    private static Backend backend;
    private final Application app = ApplicationProvider.getApplicationContext();

    @BeforeClass
    public static void backend() {
        backend = Backend.start();
    }

    @Test
    public void quoteForAnInvitationAndTellThePoster() {
        ApplyNoticeActivity apply = invitedApply();
        apply.findViewById(R.id.tv_apply).performClick();
        assertEquals("请输入您的合作报价", ShadowToast.getTextOfLatestToast());
        AppRun.idle(100);  // ButterKnife takes the next click after the main looper ran

        ((EditText) apply.findViewById(R.id.et_tax_income)).setText("800");
        apply.findViewById(R.id.tv_apply).performClick();
        AppRun.started(apply, ApplyNoticeResultActivity.class);

        JSONObject application = backend.find("applications", "appl_id", 603);
        assertEquals(80000, application.getIntValue("price"));
        assertTrue(application.getBooleanValue("answered"));
        List<Message> sent = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "10901");
        RYInviteMessage reply = (RYInviteMessage) sent.get(sent.size() - 1).getContent();
        assertEquals("1", reply.getAcceptType());
        assertEquals("601", reply.getNoticeId());
    }

    @Test
    public void signThePortraitRightsOfTheRole() {
        ApplyNoticeActivity apply = invitedApply();
        apply.findViewById(R.id.ll_sign).performClick();
        Intent sign = AppRun.started(apply, SignPortraitRightsActivity.class);
        Robolectric.buildActivity(SignPortraitRightsActivity.class, sign).setup().get().findViewById(R.id.tv_sign).performClick();
        AppRun.waitFor("the portrait rights", () -> "已签署肖像权协议".equals(((TextView) apply.findViewById(R.id.tv_sign)).getText().toString()));
        assertEquals("[6014]", backend.find("users", "user_id", "10001").getString("portrait_signed_roles"));
    }

    /**
     * The invited artist at the notice's page, as the chat's invitation card opens it, taps the role
     * they are invited to (status 2 on the page; a role whose price is theirs to quote), and the
     * apply screen the page starts has loaded the role.
     */
    private ApplyNoticeActivity invitedApply() {
        AppRun.loginAs("10001");
        AppRun.startMain();
        NoticeDetailWebActivity detail = Robolectric.buildActivity(NoticeDetailWebActivity.class, new Intent(app, NoticeDetailWebActivity.class)
                .putExtra("noticeId", 601).putExtra("imTargetId", "10901")).setup().get();
        AppRun.idle(500);  // the page and the notice's detail (jobs/detail) load side by side
        WebView web = detail.findViewById(R.id.webview);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://dist.app.example/jobDetail/#/?status=2&id=6014&appl_id=603");
        ApplyNoticeActivity apply = Robolectric.buildActivity(ApplyNoticeActivity.class, AppRun.started(detail, ApplyNoticeActivity.class)).setup().get();
        AppRun.waitFor("the role", () -> "咖啡店老板".equals(((TextView) apply.findViewById(R.id.tv_quarter_name)).getText().toString()));
        return apply;
    }
}
