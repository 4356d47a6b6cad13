/*
 * Runs a 3-second timer with 1-second ticks on Robolectric's paused main looper and moves
 * simulated time forward by hand. The test shows that time spent paused does not count toward the
 * finish and that the remaining time runs out after resume.
 */
package com.ym.yimai.utils.countdown;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountDownTimerSupportTest {

    @Test
    public void pausedTimeIsNotCountedAndResumeFinishes() {
        List<String> events = new ArrayList<>();
        CountDownTimerSupport timer = new CountDownTimerSupport(3000, 1000);
        timer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                events.add("tick");
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        });
        timer.start();
        // 1.5 s run before the pause, which leaves 1.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        timer.pause();
        // Ten simulated seconds while paused must not bring the finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(-1, events.indexOf("finish"));

        timer.resume();
        // 1.4 s after resume makes 2.9 s of running time, still short of 3 s; the next 0.2 s
        // crosses it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertEquals(-1, events.indexOf("finish"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("finish", events.get(events.size() - 1));
    }
}
