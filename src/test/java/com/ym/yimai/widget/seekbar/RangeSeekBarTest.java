/*
 * Lays out a RangeSeekBar 1000 by 100 px over the range 80 to 230, passes touch events straight to
 * onTouchEvent, and logs what the listener reports. The test checks which thumb a touch picks, the
 * values reported during and after a drag, and that the right thumb stops at the left thumb's
 * value. It also checks that setProgress with values outside the range reports the full 80 to 230
 * without the user flag.
 */
package com.ym.yimai.widget.seekbar;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RangeSeekBarTest {

    /**
     * Every listener call as a string, in order.
     */
    private final List<String> reports = new ArrayList<>();

    @Test
    public void draggingAThumbReportsTheRangeAndTheThumbsNeverCross() {
        RangeSeekBar bar = new RangeSeekBar(ApplicationProvider.getApplicationContext());
        bar.setRange(80, 230);
        bar.setProgress(80, 230);
        bar.setIndicatorTextDecimalFormat("1cm");
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // An explicit measure and layout give the track fixed geometry before any touch.
        bar.layout(0, 0, 1000, 100);
        bar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                reports.add(Math.round(leftValue) + "-" + Math.round(rightValue) + (isFromUser ? " user" : ""));
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                reports.add(isLeft ? "start left" : "start right");
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                reports.add(isLeft ? "stop left" : "stop right");
            }
        });
        // The track is taken to start 11 dp in from each side, so its length is 1000 minus twice
        // that; at density 1, start is 11 px and width is 978 px.
        float start = 0 + 11 * density(bar), width = 1000 - 2 * start;

        // The left thumb is picked up at the track's start and let go at a third of it.
        touch(bar, MotionEvent.ACTION_DOWN, start);
        // A third of the track over 150 units is 50, so the left value goes from 80 to 130; the
        // down reports the unchanged 80-230 first.
        touch(bar, MotionEvent.ACTION_UP, start + width / 3);
        assertEquals("[start left, 80-230 user, 130-230 user, stop left]", reports.toString());

        // The right thumb, dragged below the left one, stops on it.
        reports.clear();
        touch(bar, MotionEvent.ACTION_DOWN, start + width);
        // The right thumb is dragged back to the track start, and its value stops at 130, the left
        // thumb's value.
        touch(bar, MotionEvent.ACTION_MOVE, start);
        assertEquals("[start right, 130-230 user, 130-130 user]", reports.toString());

        reports.clear();
        // Values past both ends are expected to come back as the full range 80-230, reported
        // without the user flag.
        bar.setProgress(1000, -5);
        assertEquals("[80-230]", reports.toString());
    }

    private static float density(View view) {
        return view.getResources().getDisplayMetrics().density;
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Calls onTouchEvent directly, bypassing dispatch, at a fixed y of 50, the middle of the
        // bar.
        view.onTouchEvent(MotionEvent.obtain(now, now, action, x, 50, 0));
    }
}
