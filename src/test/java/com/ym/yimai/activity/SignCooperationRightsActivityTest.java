/*
 * Covers the artist's side of the contract for application 611. Two tests reach
 * SignCooperationRightsActivity from the NoticeDQRQYActivity list through contracts() and
 * contract(); one signs it with the face check, the other refuses it, and each checks the
 * application row in the backend. The third test logs in as poster 10901 and sends a contract card
 * over RongIM. It then logs in as the artist and opens the card from RYChatActivity, checking the
 * extras the contract screen is started with.
 */
package com.ym.yimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.ym.yimai.AppRun;
import com.ym.yimai.R;
import com.ym.yimai.rongim.RYContractMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Pipeline;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * J7, the artist's contract (SignCooperationRightsActivity): from the contracts to confirm
 * (NoticeDQRQYActivity) signed with the face check, or refused; from the contract card in the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class SignCooperationRightsActivityTest {
    private static final String ARTIST = "10902";
    private static Backend backend;
    /**
     * The application context used for granting permissions and for building the chat intent.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @BeforeClass
    public static void backend() {
        backend = Backend.start();
    }

    @Test
    public void signTheContractWithTheFaceCheck() {
        RecyclerView rows = contracts();
        SignCooperationRightsActivity sign = contract(rows);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        sign.findViewById(R.id.tv_sign).performClick();
        // Signing asks for confirmation in a dialog; tv_think in it goes ahead to the face check.
        AppRun.waitForDialog(sign).findViewById(R.id.tv_think).performClick();
        // The face check is driven by the helper shared with ConfirmCooperationActivityTest, and
        // it runs with the camera permission granted just above.
        ConfirmCooperationActivityTest.face(sign);
        AppRun.waitFor("the signed contract", sign::isFinishing);
        // After the face check the application's status is Pipeline.ARTIST_SIGNED.
        assertEquals(Pipeline.ARTIST_SIGNED, backend.find("applications", "appl_id", 611).getIntValue("status"));
        // Back on the list, the same row's button reads 查看确认合同 in place of the 去确认合同 that
        // contract() asserted.
        AppRun.waitFor("the list again", () -> "查看确认合同".equals(button(rows, "咖啡店老板").getText().toString()));
    }

    @Test
    public void refuseTheContract() {
        SignCooperationRightsActivity sign = contract(contracts());
        sign.findViewById(R.id.tv_i_think).performClick();
        AppRun.waitFor("the refusal", sign::isFinishing);
        assertEquals("您已拒绝合作", ShadowToast.getTextOfLatestToast());
        // Refusing is checked through the application's refused flag, not through a status value.
        assertTrue(backend.find("applications", "appl_id", 611).getBooleanValue("refused"));
    }

    @Test
    public void openTheContractFromItsCardInTheChat() {
        // The poster's contract card, as CreateCooperationContractActivity sends it.
        AppRun.loginAs("10901");
        AppRun.startMain();
        // The card carries the notice id 611 as a string and is sent from the poster to the artist
        // as a private message.
        RYContractMessage card = new RYContractMessage();
        card.setTitle("合作合同");
        card.setProjectName("网剧《秋日来信》");
        card.setRoleStr("咖啡店老板");
        card.setNoticeId("611");
        RongIM.getInstance().sendMessage(Message.obtain(ARTIST, Conversation.ConversationType.PRIVATE, card), "您有新的消息", "合作合同", null);

        // Switching to the artist, so the chat opened next is the artist's side of the
        // conversation with 10901.
        AppRun.loginAs(ARTIST);
        AppRun.startMain();
        RYChatActivity chat = Robolectric.buildActivity(RYChatActivity.class, new Intent(app, RYChatActivity.class)
                .putExtra("oppositeUserId", "10901").putExtra("conversationTitle", "晨星影业")).setup().get();
        // The card's view button exists only once the message has arrived and been drawn, so
        // findViewById returns null until then.
        AppRun.waitFor("the contract card", () -> chat.findViewById(R.id.tv_view_contract) != null);
        chat.findViewById(R.id.tv_view_contract).performClick();
        Intent contract = AppRun.started(chat, SignCooperationRightsActivity.class);
        // The string notice id on the card reaches the contract screen as the int extra 611, and
        // isArtist is true for this side.
        assertEquals(611, contract.getIntExtra("noticeId", 0));
        assertTrue(contract.getBooleanExtra("isArtist", false));
    }

    /** The verified artist's contracts to confirm, as the Mine tab opens them, loaded. */
    private RecyclerView contracts() {
        AppRun.loginAs(ARTIST);
        // The list is opened for a verified artist, so the flag is set on the backend user before
        // the main screen starts.
        backend.find("users", "user_id", ARTIST).put("verified", true);
        AppRun.startMain();
        // The list activity is built directly; its recyclerview is what the helpers search by
        // role.
        RecyclerView rows = Robolectric.buildActivity(NoticeDQRQYActivity.class).setup().get().findViewById(R.id.recyclerview);
        AppRun.waitFor("the contracts", () -> AppRun.row(rows, "咖啡店老板") != null);
        return rows;
    }

    /** The contract the row's button opens, loaded with its answer buttons. */
    private SignCooperationRightsActivity contract(RecyclerView rows) {
        assertEquals("去确认合同", button(rows, "咖啡店老板").getText().toString());
        button(rows, "咖啡店老板").performClick();
        Intent intent = AppRun.started((Activity) rows.getContext(), SignCooperationRightsActivity.class);
        SignCooperationRightsActivity sign = Robolectric.buildActivity(SignCooperationRightsActivity.class, intent).setup().get();
        // tv_status going GONE is taken as the contract having loaded; the shown tv_sign then
        // confirms the answer buttons are there.
        AppRun.waitFor("the contract", () -> sign.findViewById(R.id.tv_status).getVisibility() == View.GONE);
        assertTrue(sign.findViewById(R.id.tv_sign).isShown());
        return sign;
    }

    private static TextView button(RecyclerView rows, String role) {
        // Each row's action button is tv_cancel_apply, whose text changes with the contract's
        // state.
        return AppRun.row(rows, role).findViewById(R.id.tv_cancel_apply);
    }
}
