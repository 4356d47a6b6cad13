/*
 * Shows a PartShadowPopupView subclass under a 100 px tab through the XPopup builder and checks
 * where it lands and how it goes away. A click on its single row logs the choice and dismisses the
 * popup. A tap near the popup's bottom, on the shade below the content, reports an outside touch
 * and dismisses it too, taking it out of the view tree. The same popup object is shown twice, so
 * it is expected to be usable again after a dismiss.
 */
package com.ym.yimai.widget.dialogplus.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ym.yimai.widget.dialogplus.XPopup;
import com.ym.yimai.widget.dialogplus.interfaces.SimpleCallback;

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
public class PartShadowPopupViewTest {

    /** A one-choice popup like the screens' filters: a click on its row reports the row's text. */
    static class ChoicePopupView extends PartShadowPopupView {
        /**
         * Shared with the test, so popup and callback events land in one ordered log.
         */
        final List<String> events;

        ChoicePopupView(Context context, List<String> events) {
            super(context);
            this.events = events;
        }

        @Override
        protected int getImplLayoutId() {
            // A single text row, text1, is the popup's content.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView row = findViewById(android.R.id.text1);
            row.setText("女");
            // The choice is logged before dismiss, which gives the order choice, then dismiss,
            // that the test asserts.
            row.setOnClickListener(v -> {
                events.add("choice " + row.getText());
                dismiss();
            });
        }
    }

    @Test
    public void showsUnderItsViewAndGoesOnATapOnTheShade() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView tab = new TextView(activity);
        // The tab is a fixed 100 px high at the top of the page, so the popup's expected top is
        // known.
        page.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        activity.setContentView(page);
        // Lays the page out before the popup is placed against the tab.
        ShadowLooper.idleMainLooper();

        final List<String> events = new ArrayList<>();
        ChoicePopupView popup = new ChoicePopupView(activity, events);
        // Logs each outside-touch report with its flag.
        popup.setOutSideTouchListener(isOutside -> events.add("outside " + isOutside));
        new XPopup.Builder(activity).atView(tab).setPopupCallback(new SimpleCallback() {
            @Override
            public void onDismiss() {
                events.add("dismiss");
            }
        }).asCustom(popup).show();
        ShadowLooper.idleMainLooper();

        int[] tabAt = new int[2];
        int[] popupAt = new int[2];
        tab.getLocationInWindow(tabAt);
        popup.getLocationInWindow(popupAt);
        assertTrue(popup.isShow());
        // The popup's top is expected exactly at the tab's bottom edge, in window coordinates.
        assertEquals(tabAt[1] + tab.getHeight(), popupAt[1]);

        popup.findViewById(android.R.id.text1).performClick();
        // The row click logs the choice first, and dismissing then triggers the builder callback's
        // onDismiss.
        assertEquals("[choice 女, dismiss]", events.toString());
        assertFalse(popup.isShow());

        events.clear();
        // Shown again without the callback, so this time only the outside report is logged.
        new XPopup.Builder(activity).atView(tab).asCustom(popup).show();
        ShadowLooper.idleMainLooper();
        long now = SystemClock.uptimeMillis();
        // 10 px above the popup's bottom, on the shaded area below the content row.
        float y = popup.getHeight() - 10;
        popup.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        popup.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
        assertEquals("[outside true]", events.toString());
        assertFalse(popup.isShow());
        // Dismiss also takes the popup view off its parent, not only hides it.
        assertEquals(null, popup.getParent());
    }
}
