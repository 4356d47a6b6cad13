/*
 * Date checks built on DateFormatUtils.parse, so each method accepts any of its patterns, not only
 * the one its comment names.
 */
package com.ym.yimai.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期判断：服务器时间转显示格式、是否今天、是否已过、距现在几小时、某月天数。
 */
public class DateUtils {
    private static final long HOUR_MILLIS = 60 * 60 * 1000L;

    /**
     * 服务器时间（yyyy-MM-dd'T'HH:mm:ss+08:00）转成 yyyy-MM-dd HH:mm:ss，认不出时原样返回
     */
    public static String dateString2formatString(String time) {
        Date date = DateFormatUtils.parse(time);
        return date == null ? time : DateFormatUtils.getFormat("").format(date);
    }

    /**
     * yyyy-MM-dd HH:mm:ss 的时间是否在今天
     */
    public static boolean IsToday(String time) {
        Date date = DateFormatUtils.parse(time);
        // Compares the yyyy-MM-dd strings of both dates in the default time zone; an unreadable
        // time gives false.
        return date != null && DateFormatUtils.formatDate(date).equals(DateFormatUtils.formatDate(new Date()));
    }

    /**
     * 现在到 date 还有几个整小时（已过去为负数）
     */
    public static long afterThreeHours(Date date) {
        // Division truncates toward zero: 90 minutes ahead gives 1, and 90 minutes ago gives -1.
        return (date.getTime() - System.currentTimeMillis()) / HOUR_MILLIS;
    }

    /**
     * date 是否早于 now
     */
    public static boolean isPastTimes(Date date, Date now) {
        return date.before(now);
    }

    /**
     * date 是否已经过去
     */
    public static boolean isPastTime(Date date) {
        return isPastTimes(date, new Date());
    }

    /**
     * 某年某月（1-12）的天数
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields so only the year and month decide the result; for
        // example, (2020, 2) gives 29.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
