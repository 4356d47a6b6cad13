/*
 * Checks the help screen's question list and its feedback form against one Backend. Questions load
 * five at a time, and tv_batch fetches the next page, which holds two. A question row opens
 * QuestionDetailActivity, whose WebView URL carries the question's id. The feedback test raises
 * each form check in turn: text too short, no category, a fourth category, then a valid submit
 * that thanks the user and closes.
 */
package com.ym.yimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ym.yimai.AppRun;
import com.ym.yimai.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Help: the questions page by page, an answer, and feedback with the checks the form makes. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void clicks() {
        AppRun.enableClicks();
    }

    @Test
    public void questionsComeFivePerPageAndOpenTheirAnswer() {
        AppRun.loginAs("10001");
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        RecyclerView list = help.findViewById(R.id.recyclerview);
        // Exactly five: the check fails if the first page brings more.
        AppRun.waitFor("the first five questions", () -> list.getAdapter().getItemCount() == 5);

        help.findViewById(R.id.tv_batch).performClick();
        // The next page replaces the list rather than adding to it, so the count drops from 5 to
        // 2.
        AppRun.waitFor("the second page", () -> list.getAdapter().getItemCount() == 2);
        TextView question = AppRun.item(list, 0).findViewById(R.id.tv_ask_name);
        assertEquals("如何更换绑定的手机号？", question.getText().toString());
        AppRun.item(list, 0).findViewById(R.id.rl_item).performClick();

        Intent answer = shadowOf(help).getNextStartedActivity();
        // The first row of page two carries qaId 6, matching pages of five.
        assertEquals(6, answer.getIntExtra("qaId", 0));
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, answer).setup().get();
        WebView page = detail.findViewById(R.id.webview);
        // Matched with the trailing & so that an id such as 60 would not pass.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("?id=6&"));
    }

    @Test
    public void feedbackNeedsTenCharactersAndOneToThreeCategories() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        help.findViewById(R.id.tv_ridicule).performClick();
        RidiculeActivity form = Robolectric.buildActivity(RidiculeActivity.class,
                shadowOf(help).getNextStartedActivity()).setup().get();
        EditText text = form.findViewById(R.id.et_question_des);
        RecyclerView categories = form.findViewById(R.id.recyclerview);

        // Three characters, under the ten the form needs, so submitting shows the description
        // message.
        text.setText("打不开");
        form.findViewById(R.id.tv_submit_omment).performClick();
        assertEquals(form.getString(R.string.question_des), ShadowToast.getTextOfLatestToast());
        // Thirteen characters pass the length check, so the next refusal is for the missing
        // category.
        text.setText("实名认证一直提示人证不匹配");
        form.findViewById(R.id.tv_submit_omment).performClick();
        assertEquals(form.getString(R.string.question_tags), ShadowToast.getTextOfLatestToast());
        // Four taps: three are accepted and the fourth is refused with a toast, leaving three
        // selected so the next submit succeeds.
        for (int i = 0; i < 4; i++) {
            AppRun.item(categories, i).findViewById(R.id.tv_text).performClick();
        }
        assertEquals("最多只能选三类", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.tv_submit_omment).performClick();

        assertEquals("谢谢您的反馈", ShadowToast.getTextOfLatestToast());
        // A successful submit closes the form.
        assertTrue(form.isFinishing());
    }
}
