/*
 * Tests SMS login against a fresh Backend and a freshly built LoginActivity for each test;
 * enterCode types the phone, asks for a code and waits until the backend holds one. A known phone
 * reaches MainActivity with the token stored in SpCache. An unknown phone is registered and sent
 * to the tag screen with the token only as an extra, and then gets the main screen's dialog and a
 * referral code. A wrong code shows the error and starts nothing.
 */
package com.ym.yimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ym.yimai.AppRun;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.base.SpCache;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Logging in with a phone number and the SMS code the backend sent to it. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private Backend backend;
    private LoginActivity login;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void open() {
        // Restarted for each test so sent codes and newly registered users do not carry over.
        backend = Backend.start();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void aKnownUserGoesToTheMainScreenWithTheTokenStored() {
        enterCode("13800000501", null);  // a poster
        login.findViewById(R.id.tv_login).performClick();

        Intent main = AppRun.waitForStart(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The token is stored only for a known user; a new one carries it as an extra instead.
        assertFalse(SpCache.getInstance(YmApplication.getInstance()).get("access_token", "").isEmpty());
    }

    @Test
    public void aNewPhoneGoesToFirstTimeSetup() {
        enterCode("13900000009", null);
        login.findViewById(R.id.tv_login).performClick();

        Intent setup = AppRun.waitForStart(login);
        assertEquals(SelectPersonTagActivity.class.getName(), setup.getComponent().getClassName());
        assertFalse(setup.getStringExtra("access_token").isEmpty());
        // The unknown phone now has a user record in the backend.
        assertNotNull(backend.find("users", "phone", "13900000009"));

        // Where setup ends: the main screen offers the new user free VIP; the user has an invitation code.
        AppRun.waitForDialog(Robolectric.buildActivity(MainActivity.class).setup().get());
        InvitationActivity invitation = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        String code = ((TextView) invitation.findViewById(R.id.tv_referral_code)).getText().toString();
        assertFalse(code.isEmpty());
        // The invitation screen shows the referral_code stored for the new user.
        assertEquals(backend.find("users", "phone", "13900000009").getString("referral_code"), code);
    }

    @Test
    public void aWrongCodeShowsTheErrorAndAnEmptyOneCannotBeSent() {
        enterCode("13800000001", "");
        // An empty code leaves the login button disabled, so it cannot be sent.
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());

        String sent = backend.smsCode("13800000001");
        ((EditText) login.findViewById(R.id.et_code)).setText("000000".equals(sent) ? "111111" : "000000");
        login.findViewById(R.id.tv_login).performClick();
        AppRun.waitFor("the error", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No screen starts, so the user stays on the login screen.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    /** Types the phone, asks for the code, and types code (the one sent when null). */
    private void enterCode(String phone, String code) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_countdown).performClick();
        // The code is sent asynchronously, and smsCode returns null until the backend has one for
        // the phone.
        AppRun.waitFor("the SMS code", () -> backend.smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(code != null ? code : backend.smsCode(phone));
    }
}
