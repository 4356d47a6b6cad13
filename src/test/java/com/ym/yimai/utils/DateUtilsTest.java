/*
 * Checks, under Robolectric with a plain Application, the date helpers that screens rely on:
 * turning server timestamps with an offset into display strings, the today check, the rule that a
 * start time be three whole hours ahead, and month lengths. The tests that use the current time
 * read the real clock, so they depend on the moment they run only through offsets from it.
 */
package com.ym.yimai.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateUtilsTest {
    /**
     * One minute in milliseconds; the L suffix makes the product a long.
     */
    private static final long MINUTE = 60 * 1000L;

    @Test
    public void serverTimesBecomeListTimes() {
        String shown = DateUtils.dateString2formatString("2020-05-01T09:30:15+08:00");
        assertEquals("2020-05-01 09:30:15", shown);
        assertFalse(DateUtils.IsToday(shown));
        assertEquals("2020年05月01日", TimeUtils.timeToChineseString(shown));

        // The current local time is formatted in the server's pattern with a fixed +08:00 suffix,
        // and after conversion it is expected to still count as today.
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()) + "+08:00";
        assertTrue(DateUtils.IsToday(DateUtils.dateString2formatString(now)));
    }

    @Test
    public void startTimeMustBeThreeWholeHoursAhead() {
        long now = System.currentTimeMillis();
        // 179 minutes is 2 h 59 min and is expected to give 2, while 181 minutes gives 3, so the
        // result counts whole hours and drops the remainder.
        assertEquals(2, DateUtils.afterThreeHours(new Date(now + 179 * MINUTE)));
        assertEquals(3, DateUtils.afterThreeHours(new Date(now + 181 * MINUTE)));
        assertTrue(DateUtils.isPastTime(new Date(now - MINUTE)));
    }

    @Test
    public void monthLengthsFollowTheCalendar() {
        // Months are passed 1-based, so 2 is February: 2020 is a leap year and 2021 is not, and
        // December checks the last month of the year.
        assertEquals(29, DateUtils.getDaysByYearMonth(2020, 2));
        assertEquals(28, DateUtils.getDaysByYearMonth(2021, 2));
        assertEquals(31, DateUtils.getDaysByYearMonth(2021, 12));
        // DateUtil reads and writes its dates through DateFormatUtils.
        assertEquals("2020-02-29", DateUtil.getMonthLastDate("2020-02-10"));
        // With 0 as the last argument, a date-time and a bare date on the same day are expected to
        // compare as 0.
        assertEquals(0, DateUtil.compareDate("2020-02-10 08:00:00", "2020-02-10", 0));
    }
}
