/*
 * Holds one cookie's fields as public values and renders them in toString as name=value followed
 * by Domain, Expires and Path. The secure flag is stored but left out of that string.
 */
package com.dorsarix.storephone.network.login;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class Cookie
{

	public String value;

	public String path;

	public String domain;

	public boolean secure;

	public String name;

	public long expires;

	@Override
	public String toString()
	{
		String name = this.name;
		String value = this.value;
		String domain = this.domain;
		// A new English, GMT formatter is built on each call, and expires is read as milliseconds
		// since 1970. For example, expires 0 with name a, value b, domain d and path / gives "a=b;
		// Domain=d; Expires=Thu, 01-Jan-1970 00:00:00 GMT; Path=/". Null fields print as null.
		SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
				"EEE, dd-MMM-yyyy HH:mm:ss 'GMT'", Locale.ENGLISH);
		DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT"));
		String temp = DATE_FORMAT.format(expires);
		String path = this.path;
		return name + "=" + value + "; Domain=" + domain + "; Expires=" + temp
				+ "; Path=" + path;
	}
}
