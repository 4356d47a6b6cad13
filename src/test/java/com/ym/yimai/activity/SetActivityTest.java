/*
 * Drives the settings screen in Robolectric against a Backend started once for the class. Each
 * test builds SetActivity, clicks a row, then builds the next screen from the intent the previous
 * screen recorded as started, so one screen leads to the next without a real activity stack. The
 * phone test waits for MainActivity to load the user before it checks the masked number. The
 * logout test connects the IM client first, so the disconnect can be observed afterwards.
 */
package com.ym.yimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ym.yimai.AppRun;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.base.SpCache;
import com.ym.yimai.utils.RIMInfoHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import io.rong.imlib.RongIMClient;

/** Settings: account security and the phone change, the language kept, logging out. */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    /**
     * Kept across tests so the phone test can ask the backend which SMS code it recorded for the
     * number.
     */
    private static Backend backend;

    @BeforeClass
    public static void backend() {
        backend = Backend.start();
    }

    @Before
    public void clicks() {
        // Called before every test, ahead of any performClick below.
        AppRun.enableClicks();
    }

    @Test
    public void accountSecurityShowsThePhoneAndSendsTheChangeCode() {
        AppRun.loginAs("10001");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The masked number checked below comes from YmApplication.userPhone, so the test waits
        // for the main screen to fill it in before SetActivity is built.
        AppRun.waitFor("the user from user/me", () -> "13800000001".equals(YmApplication.userPhone));
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.rl_account_security).performClick();
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class,
                shadowOf(set).getNextStartedActivity()).setup().get();
        // The middle four digits are masked: 13800000001 keeps 138 and 0001, giving 138****0001.
        assertEquals("138****0001", ((TextView) security.findViewById(R.id.tv_phone)).getText().toString());

        security.findViewById(R.id.rl_change_phone).performClick();
        ChangePhoneActivity change = Robolectric.buildActivity(ChangePhoneActivity.class,
                shadowOf(security).getNextStartedActivity()).setup().get();
        change.findViewById(R.id.tv_get).performClick();
        // This only checks that the backend got a code request for the number; no code is typed,
        // so the next tap checks just the toast the change answers with.
        AppRun.waitFor("the code sent to the phone", () -> backend.smsCode("13800000001") != null);
        change.findViewById(R.id.tv_change).performClick();
        assertEquals("暂未开通", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theChosenLanguageIsKeptForTheNextStart() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.rl_multilingual).performClick();
        LanguageMultiActivty languages = Robolectric.buildActivity(LanguageMultiActivty.class,
                shadowOf(set).getNextStartedActivity()).setup().get();
        RecyclerView list = languages.findViewById(R.id.recyclerview);

        // After one tap on row 0, submit still answers with the choose-your-language toast; only a
        // second tap on the same row leaves a choice that submit accepts.
        AppRun.item(list, 0).findViewById(R.id.rl_item).performClick();
        languages.findViewById(R.id.tv_right).performClick();
        assertEquals("请选择您的语言", ShadowToast.getTextOfLatestToast());
        AppRun.item(list, 0).findViewById(R.id.rl_item).performClick();
        languages.findViewById(R.id.tv_right).performClick();

        assertEquals(set.getString(R.string.simplified_chinese), ((TextView) set.findViewById(R.id.tv_multilingual)).getText().toString());
        // The choice is kept in SpCache under last_language as 2, not as row position 0, and
        // SetActivity's label is set to the simplified Chinese string.
        assertEquals(2L, SpCache.getInstance(set).getLong("last_language", 0));
    }

    @Test
    public void loggingOutClearsTheTokenDisconnectsTheImAndOpensLogin() {
        AppRun.loginAs("10001");
        // Connecting the IM client first gives the logout something to disconnect; the wait passes
        // once the client reports 10001 as the current user.
        RIMInfoHelper.getInstance().getUserInfo(YmApplication.getInstance());
        AppRun.waitFor("the IM connected", () -> "10001".equals(RongIMClient.getInstance().getCurrentUserId()));
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();

        set.findViewById(R.id.rl_quite_current_account).performClick();

        // With none as the default, a removed key would read as none; expecting the empty string
        // shows that logout writes an empty token instead.
        assertEquals("", SpCache.getInstance(set).get("access_token", "none"));
        assertNull(RongIMClient.getInstance().getCurrentUserId());
        Intent next = shadowOf(set).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
