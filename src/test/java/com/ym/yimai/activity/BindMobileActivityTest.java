/*
 * Drives the phone-binding screen for a user who came in through WeChat without a phone: the test
 * signs that user in on the backend, opens the screen with the resulting access token, asks for an
 * SMS code, types in the code the backend recorded and taps bind. It then checks that the screen
 * goes on to profile setup (PersonRecordActivity) with the same token and that the user's record
 * holds the phone.
 */
package com.ym.yimai.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ym.yimai.AppRun;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/**
 * Binding a phone by SMS code, as LoginActivity opens it after a WeChat login of a user without a
 * phone (WeChat itself never answers here: the test starts where its answer would lead).
 */
@RunWith(RobolectricTestRunner.class)
public class BindMobileActivityTest {

    @BeforeClass
    public static void backend() {
        // Runs once before the tests, so the backend is up before any screen is built.
        Backend.start();
    }

    @Test
    public void theBoundPhoneIsKeptAndAnIncompleteProfileGoesToSetup() {
        Backend backend = Backend.start();
        // wx_bound marks the WeChat login; the empty main_prof_tags list leaves the profile
        // incomplete, which should send the user on to setup.
        JSONObject user = JSON.parseObject("{\"user_id\":\"10091\",\"user_type\":1,\"wx_bound\":true,\"main_prof_tags\":[]}");
        String token = AppRun.signedIn(backend, user);
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class,
                new Intent(YmApplication.getInstance(), BindMobileActivity.class).putExtra("access_token", token)).setup().get();

        ((EditText) bind.findViewById(R.id.et_phone)).setText("13900000091");
        bind.findViewById(R.id.tv_countdown).performClick();
        // The code request runs in the background, so the test waits until the backend holds a
        // code for this number before reading it.
        AppRun.waitFor("the SMS code", () -> backend.smsCode("13900000091") != null);
        ((EditText) bind.findViewById(R.id.et_code)).setText(backend.smsCode("13900000091"));
        // Runs pending main-looper work before the bind tap.
        AppRun.idle(0);
        bind.findViewById(R.id.tv_bind_immediately).performClick();

        Intent next = AppRun.waitForStart(bind);
        assertEquals(PersonRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(token, next.getStringExtra("access_token"));
        assertEquals("13900000091", user.getString("phone"));
    }
}
