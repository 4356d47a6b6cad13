/*
 * Parses date strings by trying several patterns in order, then reformats the result; every call
 * builds a new SimpleDateFormat, so no formatter instance is shared between threads.
 */
package com.ym.yimai.utils;

import android.text.TextUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式：按格式取 SimpleDateFormat，把不同写法的日期字符串转成指定格式。
 */
public class DateFormatUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * 能识别的日期写法，长的在前（服务器时间为 yyyy-MM-dd'T'HH:mm:ss+08:00，时区部分不读；档期列表比较
     * 去掉空格后的 yyyyMMdd）
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM", "yyyyMMdd"};

    /**
     * @param pattern 为空时用 yyyy-MM-dd HH:mm:ss
     */
    public static SimpleDateFormat getFormat(String pattern) {
        return new SimpleDateFormat(TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern, Locale.CHINA);
    }

    /**
     * 转成 pattern 格式，空串或认不出的日期返回 null
     */
    public static String formatDate(String date, String pattern) {
        Date parsed = parse(date);
        return parsed == null ? null : getFormat(pattern).format(parsed);
    }

    /**
     * 转成 yyyy-MM-dd
     */
    public static String formatDate(String date) {
        return formatDate(date, "yyyy-MM-dd");
    }

    public static String formatDate(Date date) {
        return getFormat("yyyy-MM-dd").format(date);
    }

    /**
     * 按 PATTERNS 依次识别日期字符串，都认不出时返回 null
     */
    static Date parse(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = getFormat(pattern);
            // Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
            // into the next year.
            format.setLenient(false);
            // Parsing from a ParsePosition returns null instead of throwing, and succeeds when
            // only the start of the string matches; that is why "yyyy-MM-dd" must stay after the
            // patterns with a time, or "2020-05-01 10:30:00" would lose its time.
            Date parsed = format.parse(date, new ParsePosition(0));
            if (parsed != null) {
                return parsed;
            }
        }
        return null;
    }
}
