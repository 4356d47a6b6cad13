/*
 * Shows the two dialog fragments on a FragmentActivity's fragment manager and checks them through
 * their view trees. RDialog is put together by a builder whose bind listener fills the layout and
 * whose click listener receives clicks only from views registered by id. YBottomDialog is set up
 * by a chain of calls and reports its binding and its finish callback. The main looper is idled
 * after each show and dismiss so that any fragment transaction they post runs before the checks.
 */
package com.ym.yimai.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RDialogTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void builtDialogShowsItsLayoutAndDeliversClicksOnTheGivenIds() {
        final List<Integer> clicked = new ArrayList<>();
        RDialog dialog = new RDialog.Builder(activity.getSupportFragmentManager())
                .setLayoutRes(android.R.layout.simple_list_item_2)
                .setDimAmount(0.5f)
                .setScreenWidthAspect(activity, 0.8f)
                .addOnClickListener(android.R.id.text2)
                .setDialogAnimationRes(android.R.style.Animation_Dialog)
                .setOnBindViewListener(viewHolder -> {
                    ((TextView) viewHolder.bindView.findViewById(android.R.id.text1)).setText("确定删除吗？");
                    ((TextView) viewHolder.bindView.findViewById(android.R.id.text2)).setText("删除");
                })
                .setOnViewClickListener((viewHolder, view, rDialog) -> {
                    clicked.add(view.getId());
                    // This dismiss is what makes isAdded false later.
                    rDialog.dismiss();
                })
                .setCancelableOutside(false)
                .create();
        dialog.show();
        ShadowLooper.idleMainLooper();

        // The bound views live in the dialog's window, so they are found through its decor view.
        View root = dialog.getDialog().getWindow().getDecorView();
        assertEquals("确定删除吗？", ((TextView) root.findViewById(android.R.id.text1)).getText().toString());
        root.findViewById(android.R.id.text1).performClick();
        // text1 was not registered with addOnClickListener, so its click reaches no listener.
        assertTrue(clicked.isEmpty());
        root.findViewById(android.R.id.text2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, clicked.size());
        assertEquals(android.R.id.text2, (int) clicked.get(0));
        // Once the looper has run, the dismiss from the click listener has removed the fragment.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void yBottomDialogChainShowsAndDismissesTheSameDialog() {
        final List<String> events = new ArrayList<>();
        YBottomDialog dialog = new YBottomDialog();
        dialog.create().setViewListener(view -> events.add("bind"))
                .setFragmentManager(activity.getSupportFragmentManager())
                .setLayoutRes(android.R.layout.simple_list_item_1)
                .setDimAmount(0.3f)
                .setCancelOutside(true)
                .setTag("BottomDialog")
                .show();
        // The finish listener is set after show and is still called on dismiss.
        dialog.setFinishListener(() -> events.add("finish"));
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isAdded());

        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
        // bind was logged once on show and finish once on dismiss, in that order.
        assertEquals("[bind, finish]", events.toString());
    }
}
