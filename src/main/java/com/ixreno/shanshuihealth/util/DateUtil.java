/*
 * 日期与时长的格式化和解析。
 */
package com.ixreno.shanshuihealth.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	/**
	 * @param style 2：yyyy-MM-dd，其他：yyyy-MM-dd HH:mm:ss
	 */
	public static String format(long millis, int style) {
		String pattern = style == 2 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss";
		// A new formatter on each call shares no state between threads; it uses the default time
		// zone and locale.
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}

	/**
	 * 分钟数转为时长，如 7小时30分
	 */
	public static String formatTime(int minutes) {
		if (minutes >= 60) {
			// 135 gives 2小时15分 and 60 gives 1小时0分; zero or negative input takes the minutes branch
			// below.
			return minutes / 60 + "小时" + minutes % 60 + "分";
		}
		return minutes + "分";
	}

	/**
	 * 时刻，如 23:05
	 */
	public static String formatTime(long millis) {
		return new SimpleDateFormat("HH:mm").format(new Date(millis));
	}

	/**
	 * 日期，如 12月18日
	 */
	public static String formatDay(long millis) {
		return new SimpleDateFormat("M月d日").format(new Date(millis));
	}

	/**
	 * @return 无法解析时为 null
	 */
	public static Date parseDate(String text, String pattern) {
		// With a ParsePosition, a failed parse returns null instead of throwing, and any text
		// after a matching prefix is ignored.
		return new SimpleDateFormat(pattern).parse(text, new ParsePosition(0));
	}
}
