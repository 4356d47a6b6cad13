/*
 * Sets up a CalendarView for 2030 whose range starts on 10 January, marks one day on the 15th, and
 * adds intercept and multi-select listeners that log to a shared list. It then lays the view out
 * 700 px wide, so each of the seven columns is 100 px, and taps days through real touch events.
 * The log and the selection list show which listener each tap reaches and that a second tap on a
 * picked day unpicks it.
 */
package com.ym.yimai.widget.calendar;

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
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarViewTest {

    /**
     * One log for both listeners, so the asserted order is the order in which the calendar
     * reported.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * As on the invite schedule: days before the range are out of range, marked (busy) days are
     * intercepted, and a free day is picked by one tap and unpicked by the next.
     */
    @Test
    public void tapsPickFreeDaysInTheRangeAndSkipMarkedOnes() {
        CalendarView calendarView = new CalendarView(ApplicationProvider.getApplicationContext());
        // The range starts on 10 January 2030, so the 9th falls before it.
        calendarView.setRange(2030, 1, 10, 2030, 12, 31);
        calendarView.scrollToCalendar(2030, 1, 10, false);
        Calendar busy = new Calendar();
        busy.setYear(2030);
        busy.setMonth(1);
        busy.setDay(1);
        busy.setScheme("通");
        // Scheme data is keyed by the yyyyMMdd form of the day it marks, here 15 January.
        calendarView.setSchemeDate(Collections.singletonMap("20300115", busy));
        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                // Any day that carries a scheme is intercepted, so marked days never reach
                // multi-select.
                return calendar.hasScheme();
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
                events.add("busy " + calendar);
            }
        });
        calendarView.setOnCalendarMultiSelectListener(new CalendarView.OnCalendarMultiSelectListener() {
            @Override
            public void onCalendarMultiSelectOutOfRange(Calendar calendar) {
                events.add("out " + calendar);
            }

            @Override
            public void onMultiSelectOutOfSize(Calendar calendar, int maxSize) {
                events.add("full " + calendar);
            }

            @Override
            public void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize) {
                events.add("picked " + curSize);
            }
        });
        calendarView.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Measure and layout must run before the taps, because tap reads the week rows' positions
        // from the laid-out children.
        calendarView.layout(0, 0, 700, calendarView.getMeasuredHeight());

        tap(calendarView, 9);
        tap(calendarView, 15);
        tap(calendarView, 20);
        tap(calendarView, 12);
        // The 9th is out of range and the 15th is busy; the 20th and then the 12th are picked as
        // the first and second selections.
        assertEquals("[out 20300109, busy 20300115, picked 1, picked 2]", events.toString());
        // The selection is listed in date order, not tap order: the 12th comes first although it
        // was tapped last.
        assertEquals("[20300112, 20300120]", calendarView.getMultiSelectCalendars().toString());

        // A second tap on a picked day removes it from the selection.
        tap(calendarView, 20);
        assertEquals("[20300112]", calendarView.getMultiSelectCalendars().toString());
    }

    /**
     * Taps the day of January 2030 (the 1st is a Tuesday) through the calendar's touch handling.
     */
    private static void tap(CalendarView calendarView, int day) {
        // This is the day's index in the month grid. 1 January is a Tuesday at index 2, so day 15
        // is cell 2 + 14 = 16.
        int cell = 2 + day - 1;
        // Month rows are offset by one child: cell 16 is in row 16 / 7 = 2, which is child 3.
        View week = calendarView.getChildAt(1 + cell / 7);
        // Each column is 100 px wide, so x is the column centre (cell 16: 16 % 7 = 2, x = 250),
        // and y is the row's vertical middle.
        float x = (cell % 7) * 100 + 50, y = week.getTop() + week.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        calendarView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up follows 50 ms later at the same point, so the pair reads as a tap rather than a
        // drag.
        calendarView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
