/*
 * Opens user 10001's "applied" list and "became candidate" list, waits for a known row, then taps
 * that row's buttons. Each action is checked twice: the row must leave the list, and the backend
 * must set that application's status to cancelled. The list helper logs in, starts MainActivity
 * and builds the screen. Rows and dialogs are then found through AppRun, using the RecyclerView's
 * context as the activity.
 */
package com.ym.yimai.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ym.yimai.AppRun;
import com.ym.yimai.R;
import com.ym.yimai.base.BaseActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Pipeline;

/**
 * J6, the artist's applications as the Mine tab opens them: "applied" (NoticeYBMActivity: cancel
 * one, close one whose notice was taken down) and "became candidate" (NoticeCWHXRActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeYBMActivityTest {
    /**
     * Static and started once, so the application statuses the app changes can be read through it
     * after each tap.
     */
    private static Backend backend;

    @BeforeClass
    public static void backend() {
        backend = Backend.start();
    }

    @Test
    public void cancelAnApplicationAndCloseOneWhoseNoticeIsDown() {
        // Waiting on 广告主角 only proves the list loaded; 女二号苏晚 is looked up next as a separate row.
        RecyclerView rows = list(NoticeYBMActivity.class, "广告主角");
        View open = AppRun.row(rows, "女二号苏晚");
        assertEquals("取消报名", ((TextView) open.findViewById(R.id.tv_button)).getText().toString());
        // Cancelling an open application asks for confirmation first, with the text checked below.
        open.findViewById(R.id.tv_button).performClick();
        Dialog confirm = AppRun.waitForDialog((BaseActivity) rows.getContext());
        assertEquals("确定取消报名吗？", ((TextView) confirm.findViewById(R.id.tv_des)).getText().toString());
        // tv_think is the button that carries out the cancellation here: after it, the row leaves
        // and application 602 becomes cancelled.
        confirm.findViewById(R.id.tv_think).performClick();
        AppRun.waitFor("the cancelled application gone", () -> AppRun.row(rows, "女二号苏晚") == null);
        assertEquals(Pipeline.CANCELLED, backend.find("applications", "appl_id", 602).getIntValue("status"));

        View down = AppRun.row(rows, "广告主角");
        assertEquals("关闭", ((TextView) down.findViewById(R.id.tv_button)).getText().toString());
        // A row whose notice was taken down offers 关闭, which closes it with no dialog.
        down.findViewById(R.id.tv_button).performClick();
        AppRun.waitFor("the closed application gone", () -> AppRun.row(rows, "广告主角") == null);
        // Closing uses the same cancelled status as cancelling, here for application 601.
        assertEquals(Pipeline.CANCELLED, backend.find("applications", "appl_id", 601).getIntValue("status"));
    }

    @Test
    public void chatAboutACandidacyOrCancelIt() {
        RecyclerView rows = list(NoticeCWHXRActivity.class, "平面模特");
        View candidacy = AppRun.row(rows, "平面模特");
        assertEquals("待定中", ((TextView) candidacy.findViewById(R.id.tv_current_status)).getText().toString());
        candidacy.findViewById(R.id.rl_communication).performClick();
        // The chat opens with the poster, whose id 10901 is passed as oppositeUserId.
        assertEquals("10901", AppRun.started((Activity) rows.getContext(), RYChatActivity.class).getStringExtra("oppositeUserId"));

        // Cancelling a candidacy takes no confirmation; the row goes and application 604 becomes
        // cancelled.
        candidacy.findViewById(R.id.tv_cancel_apply).performClick();
        AppRun.waitFor("the cancelled candidacy gone", () -> AppRun.row(rows, "平面模特") == null);
        assertEquals(Pipeline.CANCELLED, backend.find("applications", "appl_id", 604).getIntValue("status"));
    }

    /** The artist's list screen with its rows loaded, one of them showing text. */
    private RecyclerView list(Class<? extends BaseActivity> screen, String text) {
        AppRun.loginAs("10001");
        AppRun.startMain();
        // Both list screens use the id recyclerview, so one helper serves both classes.
        RecyclerView rows = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.recyclerview);
        // AppRun.row gives null until a matching row is bound, so the wait ends only once data has
        // arrived.
        AppRun.waitFor("the list", () -> AppRun.row(rows, text) != null);
        return rows;
    }
}
