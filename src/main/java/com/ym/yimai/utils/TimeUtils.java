/*
 * Turns parsed date strings into Chinese display text, and falls back to an empty string for
 * unreadable input.
 */
package com.ym.yimai.utils;

import java.util.Date;

/**
 * 时间转中文显示：日期（2020年05月01日）或距今多久（3小时前）。
 */
public class TimeUtils {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * yyyy-MM-dd HH:mm:ss 转成 yyyy年MM月dd日，认不出时返回空串
     */
    public static String timeToChineseString(String time) {
        Date date = DateFormatUtils.parse(time);
        return date == null ? "" : DateFormatUtils.getFormat("yyyy年MM月dd日").format(date);
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转成距今多久：刚刚、x分钟前、x小时前、x天前，一个月以前的显示日期
     */
    public static String timeToChineseStringII(String time) {
        Date date = DateFormatUtils.parse(time);
        if (date == null) {
            return "";
        }
        // A time in the future makes passed negative, which falls into the first branch and shows
        // 刚刚.
        long passed = System.currentTimeMillis() - date.getTime();
        if (passed < MINUTE) {
            return "刚刚";
        } else if (passed < HOUR) {
            return passed / MINUTE + "分钟前";
        } else if (passed < DAY) {
            // For example, 3 700 000 ms is past HOUR but under DAY, so it gives 3700000 / 3600000
            // = 1 and the text 1小时前.
            return passed / HOUR + "小时前";
        } else if (passed < 30 * DAY) {
            return passed / DAY + "天前";
        }
        return timeToChineseString(time);
    }
}
