/*
 * Static helpers convert between date strings, Date values, Calendars and epoch timestamps, shift
 * dates by calendar units, measure gaps and render relative labels such as today or a weekday
 * name. Most string-based methods parse through string2Date or DateFormatUtils, then hand off to a
 * Date-based overload. That overload builds a Calendar with getCalendar, applies Calendar.add and
 * formats the result with the same pattern. Null or empty inputs often fall back to the current
 * time, while parse failures print a stack trace and come back as null, 0, an empty string or the
 * input itself instead of an exception. Two per-thread SimpleDateFormat instances back toDate and
 * isToday(String); the other methods create or fetch a formatter per call.
 */
package com.ym.yimai.utils;

import android.annotation.SuppressLint;

import com.ym.yimai.base.log.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日期工具类
 */
public class DateUtil {
	
	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (value 1) maps to index 0 and Saturday
	 * (7) to index 6.
	 */
	private final static String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

	/**
	 * SimpleDateFormat keeps mutable parse state, so each thread gets its own instance; toDate
	 * reads it through get().
	 */
	private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		}
	};

	/**
	 * 字符串转换成日期
	 *
	 * @param str str
	 * @return Date
	 */
	@SuppressLint("SimpleDateFormat")
	public static Date StrToDate(String str) {
		// A fresh formatter is built on every call; a string that does not match the pattern
		// yields null after the stack trace is printed.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = format.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 向日期加Day天
	 *
	 * @param day
	 * @param date
	 * @param formatter
	 * @return
	 */
	public static String addDayToDate(int day, Date date, String formatter) {
		// If date is null, getCalendar substitutes the current time, so a null date shifts from
		// now.
		Calendar calendar = getCalendar(date, formatter);
		SimpleDateFormat dateFormater = DateFormatUtils.getFormat(formatter);
		// Calendar.add carries overflow into higher fields, so adding 3 days to the 30th of a
		// 31-day month lands on the 2nd of the next month.
		calendar.add(Calendar.DAY_OF_MONTH, day);
		return dateFormater.format(calendar.getTime());
	}

	/**
	 * 向日期加Day天，日期为空时以当前时间计算
	 *
	 * @param day
	 * @param date
	 * @param formatter
	 * @return
	 */
	public static String addDayToDate(int day, String date, String formatter) {
		// A non-empty string that fails to parse also becomes null in string2Date, and the Date
		// overload then falls back to the current time through getCalendar.
		return addDayToDate(day, (null == date || "".equals(date)) ? new Date() : string2Date(date, formatter), formatter);
	}

	/**
	 * 当前日期加day天，返回 yyyy-MM-dd 格式
	 *
	 * @param day
	 * @return
	 */
	public static String addDayToDate(int day) {
		Calendar c = Calendar.getInstance();
		// Adding to DAY_OF_YEAR shifts by whole days with carry into the year, so -1 on the first
		// day of a year yields the last day of the previous year.
		c.add(Calendar.DAY_OF_YEAR, day);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		return format.format(c.getTime());
	}

	/**
	 * 向日期加day天，返回 yyyy-MM-dd HH:mm:ss 格式
	 *
	 * @param day
	 * @param date
	 * @return
	 */
	public static String addDayToDate(int day, Date date) {
		// Works like the three-argument Date overload with the pattern fixed to yyyy-MM-dd
		// HH:mm:ss.
		Calendar calendar = getCalendar(date, "yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat dateFormater = DateFormatUtils.getFormat("yyyy-MM-dd HH:mm:ss");
		calendar.add(Calendar.DAY_OF_MONTH, day);
		return dateFormater.format(calendar.getTime());
	}

	/**
	 * 向日期加hour小时
	 *
	 * @param hour
	 * @param date
	 * @param formatter
	 * @return
	 */
	public static String addHourToDate(int hour, Date date, String formatter) {
		Calendar cal = getCalendar(date, formatter);
		SimpleDateFormat dateFormater = DateFormatUtils.getFormat(formatter);
		// For Calendar.add, HOUR shifts by whole hours with carry into the day, e.g. 23:00 plus 2
		// gives 01:00 on the next day.
		cal.add(Calendar.HOUR, hour);
		return dateFormater.format(cal.getTime());
	}

	/**
	 * 向日期加hour小时，日期为空时以当前时间计算
	 *
	 * @param hour
	 * @param date
	 * @param formatter
	 * @return
	 */
	public static String addHourToDate(int hour, String date, String formatter) {
		return addHourToDate(hour, (null == date || "".equals(date)) ? new Date() : string2Date(date, formatter), formatter);
	}

	/**
	 * 向日期加minute分钟
	 *
	 * @param minute
	 * @param date
	 * @param formatter
	 * @return
	 */
	public static String addMinuteToDate(int minute, Date date, String formatter) {
		Calendar cal = getCalendar(date, formatter);
		SimpleDateFormat dateFormater = DateFormatUtils.getFormat(formatter);
		// Minutes carry into hours, e.g. 10:50 plus 15 gives 11:05.
		cal.add(Calendar.MINUTE, minute);
		return dateFormater.format(cal.getTime());
	}

	/**
	 * 向日期加minute分钟，日期为空时以当前时间计算
	 *
	 * @param minute
	 * @param date
	 * @param formatter
	 * @return
	 */
	public static String addMinuteToDate(int minute, String date, String formatter) {
		return addMinuteToDate(minute, (null == date || "".equals(date)) ? new Date() : string2Date(date, formatter), formatter);
	}

	/**
	 * 向日期加mouth月
	 *
	 * @param mouth
	 * @param date
	 * @param formatter
	 * @return
	 */
	public static String addMothToDate(int mouth, Date date, String formatter) {
		Calendar cal = getCalendar(date, formatter);
		SimpleDateFormat dateFormater = DateFormatUtils.getFormat(formatter);
		// Month arithmetic clamps the day to the target month's length, so the 31st plus one month
		// gives the 30th when the following month has 30 days.
		cal.add(Calendar.MONTH, mouth);
		return dateFormater.format(cal.getTime());
	}

	/**
	 * 向日期加mouth月，日期为空时以当前时间计算
	 *
	 * @param mouth
	 * @param date
	 * @param formatter
	 * @return
	 */
	public static String addMothToDate(int mouth, String date, String formatter) {
		return addMothToDate(mouth, (null == date || "".equals(date)) ? new Date() : string2Date(date, formatter), formatter);
	}

	/**
	 * 向日期加second秒
	 *
	 * @param second
	 * @param date
	 * @param formatter
	 * @return
	 */
	public static String addSecondToDate(int second, Date date, String formatter) {
		Calendar cal = getCalendar(date, formatter);
		SimpleDateFormat dateFormater = DateFormatUtils.getFormat(formatter);
		// Negative counts subtract, e.g. -90 seconds from 10:00:30 gives 09:59:00.
		cal.add(Calendar.SECOND, second);
		return dateFormater.format(cal.getTime());
	}

	/**
	 * 向日期加second秒，日期为空时以当前时间计算
	 *
	 * @param second
	 * @param date
	 * @param formatter
	 * @return
	 */
	public static String addSecondToDate(int second, String date, String formatter) {
		return addSecondToDate(second, (null == date || "".equals(date)) ? new Date() : string2Date(date, formatter), formatter);
	}

	/**
	 * 向日期加year年
	 *
	 * @param year
	 * @param date
	 * @param formatter
	 * @return
	 */
	public static String addYearToDate(int year, Date date, String formatter) {
		Calendar cal = getCalendar(date, formatter);
		SimpleDateFormat dateFormater = DateFormatUtils.getFormat(formatter);
		// A leap-day date moved to a non-leap year is clamped to the 28th of February.
		cal.add(Calendar.YEAR, year);
		return dateFormater.format(cal.getTime());
	}

	/**
	 * 向日期加year年，日期为空时以当前时间计算
	 *
	 * @param year
	 * @param date
	 * @param formatter
	 * @return
	 */
	public static String addYearToDate(int year, String date, String formatter) {
		return addYearToDate(year, (null == date || "".equals(date)) ? new Date() : string2Date(date, formatter), formatter);
	}

	/**
	 * 比较String格式时间的大小
	 * @return date1 > date2 返回 1，date1 < date2 返回 -1，相等或解析出错返回 0
	 */
	public static int compare(String date1, String date2, String formatter) {
		DateFormat df = DateFormatUtils.getFormat(formatter);
		try {
			Date dt1 = df.parse(date1);
			Date dt2 = df.parse(date2);
			// Compares epoch milliseconds, so both strings must parse under the same pattern for
			// the order to be meaningful.
			if (dt1.getTime() > dt2.getTime()) {
				return 1;
			} else if (dt1.getTime() < dt2.getTime()) {
				return -1;
			} else {
				return 0;
			}
		} catch (Exception e) {
			// Any failure, including a null input or a pattern mismatch, ends here and returns 0,
			// the same value as equal dates.
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 计算两个日期之间的间隔
	 * type: 1 月  2年  其它按日计算
	 * str2 为空时以当前日期计算
	 * @return 间隔的月数、年数或天数
	 */
	public static int compareDate(String str1, String str2, int type) {
		// Both inputs are normalised to yyyy-MM-dd before the coarser pattern for the chosen type
		// is applied.
		str1 = DateFormatUtils.formatDate(str1, "yyyy-MM-dd");
		str2 = DateFormatUtils.formatDate(str2, "yyyy-MM-dd");

		String formateStr = "yyyy-MM-dd";
		// Type 1 parses only year and month and type 2 only the year, so each value starts at the
		// first day of its month or year.
		if (1 == type) {
			formateStr = "yyyy-MM";
		}
		if (2 == type) {
			formateStr = "yyyy";
		}
		// The fallback to today applies only when str2 is null after normalising.
		if (null == str2) {
			str2 = DateUtil.getCurrentTime("yyyy-MM-dd");
		}
		DateFormat df = new SimpleDateFormat(formateStr);
		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		// If either parse fails, that Calendar keeps the current instant from getInstance and
		// counting continues from there.
		try {
			c1.setTime(df.parse(str1));
			c2.setTime(df.parse(str2));
		} catch (Exception e3) {
			e3.printStackTrace();
		}

		int dayNumInterval = 0;
		// Counts steps from c1 until it passes c2; if c1 already lies after c2 the loop does not
		// run and the result is -1.
		while (!c1.after(c2)) {
			dayNumInterval += 1;
			if (1 == type) {
				// Type 1 steps by months: from month 1 to month 4 of the same year the loop runs 4
				// times, which gives 3 after the decrement.
				c1.add(Calendar.MONTH, 1);
			} else {
				c1.add(Calendar.DAY_OF_MONTH, 1);
			}
		}

		//由于循环比较是从c1==c2开始的, 计算差值需要减1
		dayNumInterval -= 1;
		//年数的计算方式为利用天然天数/365
		if (2 == type) {
			// Type 2 counts days between the first days of the two years and divides by 365: from
			// year N to N+2 with one leap year, 731 days yields 2.
			dayNumInterval /= 365;
		}
		return dayNumInterval;
	}

	/**
	 * 判断两个时间相差多少：
	 * @param firstTime
	 * @param secondTime 为空时以当前时间计算
	 * @param type:1相差小时2分钟3秒数
	 * @return
	 */
	public static int compareTime(String firstTime, String secondTime, int type) {
		// A null or empty second time is replaced by now in yyyy-MM-dd HH:mm:ss.
		if (null == secondTime || "".equals(secondTime)) {
			secondTime = DateUtil.getCurrentTime();
		}

		int result = 0;
		DateFormat df = DateFormatUtils.getFormat("");
		try {
			Date dt1 = df.parse(firstTime);
			Date dt2 = df.parse(secondTime);
			// Seconds from the first time to the second; negative when the second is earlier.
			long diff = (dt2.getTime() - dt1.getTime()) / 1000;
			// For a gap of 5430 seconds, type 1 gives 1, type 2 gives 30 (minutes past the whole
			// hour) and type 3 gives 30 (seconds past the whole minute); any other type returns 0.
			if (type == 1) {
				return (int) ((diff % (24 * 60 * 60 * 10)) / 3600);
			} else if (type == 2) {
				return (int) ((diff % 3600) / 60);
			} else if (type == 3) {
				return (int) (diff % 60);
			}
		} catch (ParseException e) {
			// Only parse errors are caught here, and they also return 0.
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 将日期按指定格式转换为字符串，日期为空时返回 null
	 */
	public static String date2String(Date date, String dateFormat) {
		if (date == null) {
			return null;
		}
		SimpleDateFormat dateFormater = DateFormatUtils.getFormat(dateFormat);
		return dateFormater.format(date);
	}

	/**
	 * 返回 start 与 end 相差的毫秒数（格式 yyyy-MM-dd HH:mm），解析失败返回 0
	 *
	 * @param start
	 * @param end
	 * @return
	 */
	public static long dateCompare(String start, String end) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date startDate = null;
		Date endDate = null;
		try {
			startDate = sdf.parse(start);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			endDate = sdf.parse(end);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Either string failing the yyyy-MM-dd HH:mm parse gives 0, so a zero result does not
		// prove the times are equal.
		if (startDate == null || endDate == null) {
			return 0;
		} else {
			// Start minus end: positive when start is later, e.g. 10:30 against 10:00 gives
			// 1800000.
			return startDate.getTime() - endDate.getTime();
		}
	}

	/**
	 * 返回传入日期与当前时间相差的天数
	 *
	 * @param end
	 * @return 返回两者之间的天数
	 */
	public static int differentDays(Date end) {
		Date start = new Date();
		// Integer division truncates toward zero, so 36 hours ahead gives 1, 12 hours either side
		// of now gives 0, and a past date gives a negative count.
		long result = (end.getTime() - start.getTime()) / (86400 * 1000);
		return (int) result;
	}

	/**
	 * Formats an epoch-millisecond timestamp as yyyy-MM-dd HH:mm in the device time zone.
	 */
	public static String formatLongToStr(long time) {
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = new Date(time);
		return sdr.format(date);
	}

	/**
	 * 将毫秒时间戳转换为 yyyy-MM-dd HH:mm:ss
	 *
	 * @param time
	 * @return
	 */
	public static String formatLongToStrII(long time) {
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date(time);
		return sdr.format(date);
	}

	/**
	 * 将秒级时间戳转换为 yyyy-MM-dd HH:mm
	 *
	 * @param time
	 * @return
	 */
	public static String formatLongToString(long time) {
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// The argument is in seconds, so it is scaled to milliseconds before the Date is built.
		Date date = new Date(time * 1000L);
		return sdr.format(date);
	}

	/**
	 * 根据传入日期获取本周最后一天
	 */
	public static Date geWeektLastDate(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int currentDay = cal.get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so delta = 8 - day moves forward to
		// the coming Sunday: a Wednesday (4) moves 4 days and a Sunday moves a full 7.
		int delta = 2 + 6 - currentDay;
		// A day number past the month's length still works because Calendar is lenient by default
		// and rolls the excess into the next month.
		cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + delta);
		return cal.getTime();
	}

	/**
	 * 获取日期对应的 Calendar，用于对日期的增加、减少操作等
	 *
	 * @param date
	 * @param formatter
	 * @return
	 */
	public static Calendar getCalendar(Date date, String formatter) {
		//当Date为null时，返回当前时间
		if (null == date) {
			// getCurrentDate formats now with the pattern and parses it back, so fields the
			// pattern omits are lost; with yyyy-MM-dd the time part is dropped.
			date = DateUtil.getCurrentDate(formatter);
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar;
	}

	/**
	 * 获取系统当前时间
	 *
	 * @param formatter
	 * @return
	 */
	public static Date getCurrentDate(String formatter) {
		Date date = null;
		SimpleDateFormat dateFormater = DateFormatUtils.getFormat(formatter);
		String tempDate = getCurrentTime(formatter);
		try {
			date = dateFormater.parse(tempDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 将当前时间以指定的格式转换成String格式
	 *
	 * @return String
	 */
	public static String getCurrentDateString() {
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");// 设置日期格式
		//获取当前时间
		String date = df.format(new Date(System.currentTimeMillis()));
		// The fixed suffix "A/" follows the yyyyMMdd digits in every result.
		date += "A/";
		return date;
	}


	/**
	 * 获取日期的"日"
	 *
	 * @param date
	 * @return
	 */
	public static int getCurrentDay(Date date) {
		// Formats the day field and parses it as an int; a null date makes date2String return
		// null, and Integer.valueOf then throws NumberFormatException.
		return Integer.valueOf(date2String(date, "dd"));
	}

	/**
	 * 获取日期当前小时
	 *
	 * @param date
	 * @return
	 */
	public static int getCurrentHour(Date date) {
		return Integer.valueOf(date2String(date, "HH"));
	}

	/**
	 * 获取日期的"分钟"
	 *
	 * @param date
	 * @return
	 */
	public static int getCurrentMinute(Date date) {
		return Integer.valueOf(date2String(date, "mm"));
	}

	/**
	 * 获取日期的"月"
	 *
	 * @param date
	 * @return
	 */
	public static int getCurrentMonth(Date date) {
		// The month comes from the MM pattern, so January is 1, unlike getCurrentMonth(String),
		// which returns Calendar's zero-based value.
		return Integer.valueOf(date2String(date, "MM"));
	}

	/**
	 * 返回系统当前时间，按指定格式
	 *
	 * @return 返回当前日期
	 */
	public static String getCurrentTime(String format) {
		return DateFormatUtils.getFormat(format).format(new Date());
	}

	/**
	 * 获取日期的"周",默认为当前日期
	 *
	 * @param date
	 * @return
	 */
	public static String getCurrentWeek(Date date) {
		Calendar calendar = getCalendar(date, "yyyy-MM-dd");
		// DAY_OF_WEEK is 1 to 7, so the index is 0 to 6; Monday (2) selects index 1.
		int week_index = calendar.get(Calendar.DAY_OF_WEEK) - 1 < 0 ? 0 : calendar.get(Calendar.DAY_OF_WEEK) - 1;
		return weeks[week_index];
	}

	/**
	 * 获取日期的"年"
	 *
	 * @param date
	 * @return
	 */
	public static int getCurrentYear(Date date) {
		return Integer.valueOf(date2String(date, "yyyy"));
	}

	/**
	 * 获取月份，当月第一天
	 *
	 * @param date yyyy-MM-dd
	 * @return
	 */
	public static String getMonthFirstDate(String date) {
		date = DateFormatUtils.formatDate(date);
		// The date is first normalised by the one-argument formatDate, then cut to yyyy-MM, and
		// the day 01 is appended.
		date = DateFormatUtils.formatDate(date, "yyyy-MM");
		return date + "-01";
	}

	/**
	 * 获取月份，当月最后一天
	 * 思路：1、根据这个月第一天构建时期对象
	 * 2、构建一个Calendar对象，并设置为时期对象时间
	 * 3、对这个月进行+1
	 * 4、对这个时间进行-1操作
	 *
	 * @param date
	 * @return
	 */
	public static String getMonthLastDate(String date) {
		//获取当前月第一天:
		Date firstDate = DateUtil.string2Date(getMonthFirstDate(date));
		// Going from the first of the month forward one month and back one day gives the month's
		// last day whatever its length, e.g. 29 for February in a leap year.
		Calendar ca = Calendar.getInstance();
		//2.构建一个Calendar对象，并设置为时期对象时间
		ca.setTime(firstDate);
		//3.对这个月进行+1
		ca.add(Calendar.MONTH, 1);
		//4.对这个时间进行-1操作
		ca.add(Calendar.DAY_OF_YEAR, -1);
		return DateFormatUtils.formatDate(ca.getTime());
	}

	/**
	 * 按指定格式以本地默认时区格式化日期，出错时返回空字符串
	 */
	public static String getTimeString(Date date, String dateFormat) {
		try {
			SimpleDateFormat sdf = new java.text.SimpleDateFormat(dateFormat);
			// Formats in the device's default zone; an invalid pattern or a null date is caught
			// and yields an empty string.
			sdf.setTimeZone(TimeZone.getDefault());
			return sdf.format(date);
		} catch (Exception e) {
			return "";
		}
	}


	/**
	 * 日期时间自动转换显示：刚刚、今天、昨天、前天、星期几 或 yyyy-M-d，可附带 HH:mm
	 *
	 * @param date 日期
	 * @return 转换后的日期字符串
	 */
	public static String getTimeStringAutoShort(Date date, boolean isTimeDisplay) {
		//返回的字符串
		String strShow = "";
		try {
			// Today's year, month and day are read from now; month gets +1 because Calendar months
			// start at 0.
			java.util.GregorianCalendar ssdd = new java.util.GregorianCalendar();
			ssdd.setTime(new Date());
			int todayYear = ssdd.get(Calendar.YEAR);
			int todayMonth = ssdd.get(Calendar.MONTH) + 1;
			int todayDay = ssdd.get(Calendar.DATE);

			GregorianCalendar itemSsdd = new GregorianCalendar();
			itemSsdd.setTime(date);
			int itemYear = itemSsdd.get(Calendar.YEAR);
			int itemMonth = itemSsdd.get(Calendar.MONTH) + 1;
			int itemDay = itemSsdd.get(Calendar.DATE);

			//是否需要返回时间部分
			String timePart = "";
			if (isTimeDisplay) {
				// timePart is attached only to the other-year, yesterday, day-before and weekday
				// labels; the same-day labels never carry it.
				timePart = " " + getTimeString(date, "HH:mm");
			}

			// 不是同一年，显示全部，例如2013-12-1
			if (todayYear != itemYear) {
				// A different year always shows the full yyyy-M-d date, so yesterday across a year
				// boundary is shown as a date rather than as yesterday.
				strShow = getTimeString(date, "yyyy-M-d") + timePart;
			} else {
				long delte = ssdd.getTimeInMillis() - itemSsdd.getTimeInMillis();
				if (todayMonth != itemMonth || todayDay != itemDay) {
					//昨天的时间
					java.util.GregorianCalendar ssddEstDayBegin = new java.util.GregorianCalendar();
					ssddEstDayBegin.add(java.util.Calendar.DATE, -1);
					//前天的时间
					java.util.GregorianCalendar ssddEstEndDayBegin = new java.util.GregorianCalendar();
					ssddEstEndDayBegin.add(java.util.Calendar.DATE, -2);
					// Year equality is already settled, so matching month and day against now
					// minus one or two days identifies yesterday and the day before.
					if (itemMonth == ssddEstDayBegin.get(Calendar.MONTH) + 1
							&& itemDay == ssddEstDayBegin.get(Calendar.DATE)) {
						strShow = "昨天" + timePart;
					} else if (itemMonth == ssddEstEndDayBegin.get(Calendar.MONTH) + 1
							&& itemDay == ssddEstEndDayBegin.get(Calendar.DATE)) {
						strShow = "前天" + timePart;
					} else if (delte / (1000 * 60 * 60) < 168) {
						// 一周以内显示星期几
						java.util.GregorianCalendar sDate = new java.util.GregorianCalendar();
						// Reached when the item is more than two days back but under 168 hours (7
						// × 24) before now.
						sDate.setTime(date);
						// sDate.get(Calendar.DAY_OF_WEEK)--星期日=1,星期一=2,...星期六=7
						String weekName[] = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五",
								"星期六"};
						strShow = weekName[sDate.get(Calendar.DAY_OF_WEEK) - 1] + timePart;
					} else {
						strShow = getTimeString(date, "yyyy-M-d") + timePart;
					}
				} else {
					// On the same calendar day, less than 60000 ms before now shows 刚刚, and
					// anything else shows 今天.
					if (delte < (1000 * 60)) {
						strShow = "刚刚";
					} else {
						// 同一天
						strShow = "今天";
					}
				}
			}
		} catch (Exception e) {
			// A null date or any other failure is logged, and the method returns the empty string
			// it started with.
			Logger.d("【DEBUG-getTimeStringAutoShort】计算出错：" + e.getMessage() + " 【NO】");
		}
		return strShow;
	}

	/**
	 * 获取日期的所在周第一天
	 *
	 * @param date 日期
	 * @return Date
	 */
	public static Date getWeekFirstDate(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int currentDay = cal.get(Calendar.DAY_OF_WEEK);
		// delta = 2 - day moves back to Monday: Wednesday (4) moves -2, while Sunday (1) gives +1,
		// the following Monday.
		int delta = 2 - currentDay;
		cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + delta);
		return cal.getTime();
	}

	/**
	 * 判断是否是今天
	 *
	 * @param date
	 * @return
	 */
	public static boolean isToday(Date date) {
		Date currentDate = new Date();
		// Comparing yyyyMMdd strings checks the calendar day in the device zone and ignores the
		// time.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String currentDateStr = sdf.format(currentDate);

		String dateStr = sdf.format(date);
		return dateStr.equals(currentDateStr);
	}

	public static boolean isToday(Long currentTimeMillis) {
		Calendar calendarNow = Calendar.getInstance();
		Calendar calendarAge = Calendar.getInstance();
		calendarAge.setTimeInMillis(currentTimeMillis);

		//如果日相减差值为0，则表示同一天,
		if (calendarAge.get(Calendar.YEAR) == calendarNow.get(Calendar.YEAR)) {
			int timeInterval = calendarNow.get(Calendar.DAY_OF_YEAR) - calendarAge.get(Calendar.DAY_OF_YEAR);
			return timeInterval == 0;
		} else {
			return false;
		}
	}

	/**
	 * 解析时间字符串，解析失败时原样返回
	 *
	 * @param time 传入格式为：yyyy-MM-dd'T'HH:mm:ss+08:00
	 * @return yyyy-MM-dd HH:mm
	 */
	public static String parseDateString(String time) {
		// The characters +, 0, 8 and : are not pattern letters, so +08:00 is matched as literal
		// text; an input with another offset or shape fails to parse and is returned unchanged.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss+08:00", Locale.CHINA);
		try {
			Date parse = simpleDateFormat.parse(time);
			SimpleDateFormat sfDataFOrmat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
			return sfDataFOrmat.format(parse);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * 将时间格式字符串转换为时间 yyyy-MM-dd HH:mm:ss
	 *
	 * @param strDate
	 * @return
	 */
	public static Date string2Date(String strDate) {
		if (null != strDate && !"".equals(strDate)) {
			Date date = null;
			SimpleDateFormat sdf = DateFormatUtils.getFormat("yyyy-MM-dd HH:mm:ss");
			try {
				// The input is normalised through DateFormatUtils.formatDate to the same pattern
				// before parsing, and any exception yields null.
				date = sdf.parse(DateFormatUtils.formatDate(strDate, "yyyy-MM-dd HH:mm:ss"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return date;
		} else {
			return null;
		}
	}

	/**
	 * The caller's pattern is used both to normalise the string and to parse it; null or empty
	 * input returns null without parsing.
	 */
	public static Date string2Date(String date, String formatter) {
		if (null != date && !"".equals(date)) {
			Date result = null;
			SimpleDateFormat sdf = DateFormatUtils.getFormat(formatter);
			try {
				result = sdf.parse(DateFormatUtils.formatDate(date, formatter));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		} else {
			return null;
		}
	}

	/**
	 * 校验日期是否合法
	 *
	 * @param dateTime
	 * @return
	 */
	public static boolean valiDateTimeWithLongFormat(String dateTime) {
		// The regex checks shape and ranges: years 1900 to 2099, month 1 to 12, day 1 to 31, hour
		// 0 to 23, minute and second 0 to 59, with leading zeros optional.
		String eL = "((19|20)[0-9]{2})-(0?[1-9]|1[012])-(0?[1-9]|[12][0-9]|3[01]) ([01]?[0-9]|2[0-3]):[0-5]?[0-9]:[0-5]?[0-9]";
		Pattern p = Pattern.compile(eL);
		Matcher m = p.matcher(dateTime);
		boolean flag = m.matches();
		if (flag) {
			// A second pattern pulls out year, month and day as numbers for the month-length
			// check.
			String eL_Day = "(\\d{4})-(\\d+)-(\\d+).*";
			Pattern ptn = Pattern.compile(eL_Day);
			Matcher mth = ptn.matcher(dateTime);
			if (mth.matches()) {
				int year = Integer.valueOf(mth.group(1));
				int month = Integer.valueOf(mth.group(2));
				int date = Integer.valueOf(mth.group(3));

				// Days up to 28 exist in every month; beyond that the month's real length decides,
				// so the 29th of February passes only in a leap year and the 31st of a 30-day
				// month fails.
				if (date > 28) {
					Calendar calendar = Calendar.getInstance();
					// The day is set to 1 so the Calendar cannot roll into the next month before
					// getActualMaximum reads the length.
					calendar.set(year, month - 1, 1);
					int lastDate = calendar.getActualMaximum(Calendar.DATE);
					return lastDate >= date;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * 将给定的日期转化为一个字符串(yyyy-MM-dd HH:mm:ss)
	 *
	 * @param date: 要转化的日期
	 */
	public static String date2String(Date date) {
		if (date == null) {
			return null;
		}
		SimpleDateFormat dateFormater = DateFormatUtils.getFormat("yyyy-MM-dd HH:mm:ss");
		return dateFormater.format(date);
	}

	public static int getCurrentDay(String strDate) {
		// Only the dd field is parsed; if that fails, string2Date returns null and getCalendar
		// falls back to the current time as seen through the dd pattern.
		Date date = string2Date(strDate, "dd");
		return DateUtil.getCalendar(date, "dd").get(Calendar.DATE);
	}

	public static int getCurrentHour(String strDate) {
		Date date = string2Date(strDate, "HH");
		return DateUtil.getCalendar(date, "HH").get(Calendar.HOUR_OF_DAY);
	}

	public static int getCurrentMinute(String strDate) {
		Date date = string2Date(strDate, "mm");
		return DateUtil.getCalendar(date, "mm").get(Calendar.MINUTE);
	}

	public static int getCurrentMonth(String strDate) {
		Date date = string2Date(strDate, "MM");
		// Returns Calendar.MONTH, which is zero-based (January is 0), unlike
		// getCurrentMonth(Date).
		return DateUtil.getCalendar(date, "MM").get(Calendar.MONTH);
	}

	public static int getCurrentYear(String strDate) {
		Date date = string2Date(strDate, "yyyy");
		return DateUtil.getCalendar(date, "yyyy").get(Calendar.YEAR);
	}

	/**
	 * 返回系统当前时间 yyyy-MM-dd HH:mm:ss
	 */
	public static String getCurrentTime() {
		return DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
	}

	public static String getCurrentWeek(String strDate) {
		// Parsed as yyyy-MM-dd; a null result leads getCurrentWeek(Date) to use today.
		Date date = string2Date(strDate, "yyyy-MM-dd");
		return getCurrentWeek(date);
	}

	public static Date getCurrentDate() {
		return getCurrentDate("yyyy-MM-dd HH:mm:ss");
	}

	public static boolean isToday(String inputDate) {
		Date date = toDate(inputDate);
		Date today = new Date();
		// Both sides are formatted as yyyy-MM-dd with this thread's formatter; an unparsable input
		// gives null from toDate and therefore false.
		return date != null && dateFormater2.get().format(today).equals(dateFormater2.get().format(date));
	}

	/**
	 * Declared after isToday(String), but it is initialised with the class, before any static
	 * method can run.
	 */
	private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat("yyyy-MM-dd");
		}
	};

	/**
	 * 将字符串转位日期类型
	 *
	 * @param sdate
	 * @return
	 */
	public static Date toDate(String sdate) {
		try {
			// The string must match yyyy-MM-dd HH:mm:ss from its start; a ParseException is turned
			// into null.
			return dateFormater.get().parse(sdate);
		} catch (ParseException e) {
			return null;
		}
	}
}
