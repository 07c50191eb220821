/*
 * Formats a Date, a Calendar's time or the current time with a pattern. A new SimpleDateFormat
 * with the default locale and time zone is built on each call, so no formatter is shared between
 * threads.
 */
package com.rentedor.framework.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期格式化工具
 */
public final class DateUtil {

	/**
	 * 按格式输出当前时间，例如"yyyy-MM-dd HH:mm"
	 */
	public static String formatNow(String pattern) {
		return formatDate(pattern, new Date());
	}

	public static String formatDate(String pattern, Date date) {
		return new SimpleDateFormat(pattern).format(date);
	}

	public static String formatCalendar(String pattern, Calendar calendar) {
		return formatDate(pattern, calendar.getTime());
	}
}
