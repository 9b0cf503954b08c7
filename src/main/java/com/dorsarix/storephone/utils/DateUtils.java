/*
 * Date helpers: the current time, moving a yyyy-MM-dd string back one day, and reading a date's
 * hour and minute as one integer.
 */
package com.dorsarix.storephone.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

	public static Date getSystemDate() {
		return new Date(System.currentTimeMillis());
	}
	
	/*from string to string*/
	public static String formatDate(String dateStr) {
		//yyyy-MM-dd格式的String转换成String，减一天
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",
				Locale.getDefault());
		// Stays an empty string when the input cannot be parsed.
		String formatDate = "";
		try {
			Date mDate = format.parse(dateStr);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(mDate);
			// Calendar carries the change across month and year boundaries, so the first of a
			// month becomes the last day of the previous month.
			calendar.add(Calendar.DAY_OF_YEAR, -1);
			mDate = calendar.getTime();
			formatDate = format.format(mDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return formatDate;
	}
	
	/*from date to int*/
	public static int convertDateStringToInt(Date mDate) {
		SimpleDateFormat format = new SimpleDateFormat("HHmm", Locale.getDefault());
		String str = format.format(mDate);
		// HHmm gives 24-hour time with no separator, so 09:05 yields 905 and 23:59 yields 2359.
		return Integer.parseInt(str);
	}
}
