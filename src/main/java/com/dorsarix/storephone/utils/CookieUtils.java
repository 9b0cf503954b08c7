/*
 * Parses one `Set-Cookie` header value into a `Cookie`: the name and value first, then the
 * attributes `secure`, `expires`, `max-age`, `path` and `domain`, stopping at the first comma that
 * is not inside an `expires` date. `parseDate` turns `expires` dates into epoch milliseconds by
 * trying four HTTP date layouts in GMT. `adjustExpiresTime` pushes an already-passed expiry four
 * hours past now, and `getHttpDomin` builds an http URL from the cookie's domain.
 */
package com.dorsarix.storephone.utils;

import android.taobao.util.TaoLog;

import com.dorsarix.storephone.network.login.Cookie;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class CookieUtils {
	private static final String MAX_AGE = "max-age";
	private static final String PATH = "path";
	private static final String EXPIRES = "expires";
	private static final String DOMAIN = "domain";
	private static final String SECURE = "secure";
	private static final String HTTP_ONLY = "httponly";
	private static final char EQUAL = '=';
	private static final char PERIOD = '.';
	private static final char QUOTATION = '"';
	private static final char WHITE_SPACE = ' ';
	private static final char SEMICOLON = ';';
	private static final char COMMA = ',';
	private static final int SECURE_LENGTH = SECURE.length();
	private static final int HTTP_ONLY_LENGTH = HTTP_ONLY.length();
	/**
	 * Cookie values longer than this are cut to their first 4096 characters.
	 */
	private static final int MAX_COOKIE_LENGTH = 4096;
		 
    /**
     * 解析第一个cookie，遇到逗号即结束
     * */
    public static Cookie parseCookie(String cookie) {
        // Returns null for input that is empty or only spaces, and for a quoted value with no
        // closing quote.
        String cookieString = cookie;
        int length = cookieString.length();
        int position = 0;

        // Trim initial white spaces.
        while (position >= 0 && position < length
                && cookieString.charAt(position) == WHITE_SPACE) {
            position++;
        }

        // White spaces trimmed. Check end of string.
        if (position < 0 || position >= length) {
            return null;
        }

        // Locate next name value pair separator.
        int tempPosition = cookieString.indexOf(SEMICOLON, position);

        // Check the cookie has value.
        int index = cookieString.indexOf(EQUAL, position);
        Cookie newCookie = new Cookie();
        // Name-only case, used when a ';' comes before the first '=' or there is no '=' at all;
        // for example "flag; path=/" gives name "flag" and value null.
        if ((tempPosition != -1 && tempPosition < index)
                || (index == -1)) {
            // No value, just a name.
            if (tempPosition == -1)
                tempPosition = length;

            newCookie.name = cookieString.substring(position, tempPosition);
            newCookie.value = null;
        } else {
            // Get the name value pair specified.
            newCookie.name = cookieString.substring(position, index);

            // Check the value is quoted.
            if (index < length - 1
                    && cookieString.charAt(index + 1) == QUOTATION) {
                // For a quoted value, the search for ';' starts at the closing quote, so a
                // semicolon inside the quotes does not end the value and the quotes are kept; for
                // example `a="x;y"; path=/` gives value `"x;y"`.
                position = cookieString.indexOf(QUOTATION, index + 2);

                if (position == -1) {
                    // There is no end quotation. Not a valid cookie String.
                    return null;
                }
            }

            tempPosition = cookieString.indexOf(SEMICOLON, position);
            if (tempPosition == -1)
                tempPosition = length;

            // Extract cookie value.
            // Check if the length of value exceeds the limit.
            if (tempPosition - index > MAX_COOKIE_LENGTH) {
                newCookie.value = cookieString.substring(index + 1,
                        index + 1 + MAX_COOKIE_LENGTH);
            } else if (index + 1 != tempPosition
                    && tempPosition >= index) {
                newCookie.value = cookieString.substring(index + 1,
                        tempPosition);
            } else {
                // Reached when '=' is directly followed by ';' or the end of the string, as in
                // "a=" or "a=;".
                newCookie.value = "";
            }
        }
        position = tempPosition;

        while (position >= 0 && position < length) {
            if (cookieString.charAt(position) == WHITE_SPACE
                    || cookieString.charAt(position) == SEMICOLON) {
                // Skip them.
                position++;
                continue;
            }

            // A comma here ends the first cookie, and everything after it is ignored.
            if (cookieString.charAt(position) == COMMA) {
                // End of Cookie.
                break;
            }

            if (length - position >= SECURE_LENGTH
                    && cookieString.substring(position,
                            position + SECURE_LENGTH).equalsIgnoreCase(
                            SECURE)) {
                // Cookie param "secure".
                newCookie.secure = true;
                position += SECURE_LENGTH;

                if (position == length) {
                    // Cookie param end.
                    break;
                } else if (cookieString.charAt(position) == EQUAL) {
                    position++;
                }
                continue;
            }

            // `httponly` is recognised only so it can be stepped over; the returned `Cookie` does
            // not record it.
            if (length - position >= HTTP_ONLY_LENGTH
                    && cookieString.substring(position,
                            position + HTTP_ONLY_LENGTH).equalsIgnoreCase(
                            HTTP_ONLY)) {
                // Cookie param "httponly" is skipped.
                position += HTTP_ONLY_LENGTH;

                if (position == length) {
                    // Cookie param end.
                    break;
                } else if (cookieString.charAt(position) == EQUAL) {
                    position++;
                }
                continue;
            }

            index = cookieString.indexOf(EQUAL, position);
            // No further '=' remains, so the remaining text is not parsed as attributes.
            if (index <= 0) {
                position = length;
                continue;
            }

            // General Cookie Param.
            String tempString = cookieString.substring(position, index).toLowerCase(Locale.getDefault());

            if (tempString.equals(EXPIRES)) {
                // Skip the comma inside a date such as "Wed, 28-Sep-2011".
                int dateCommaPosition = cookieString.indexOf(COMMA, index);
                if (dateCommaPosition != -1
                        && dateCommaPosition - index <= 10) {
                    position = dateCommaPosition + 1;
                }
            }

            tempPosition = cookieString.indexOf(SEMICOLON, position);
            int tempPosition3 = cookieString.indexOf(COMMA, position);

            // Try to find the left key value ending.
            if (tempPosition == -1 && tempPosition3 == -1) {
                position = length;
            } else if (tempPosition == -1) {
                position = tempPosition3;
            } else if (tempPosition3 == -1) {
                position = tempPosition;
            } else {
                position = Math.min(tempPosition, tempPosition3);
            }

            // A separator comes before this '=', as with "foo; path=/", so the token up to that
            // separator is skipped and the loop moves on.
            if (position < index) {
                // Attribute without a value; move on to the next one.
                continue;
            }

            // Extract field value.
            String value = cookieString.substring(index + 1, position);

            // Remove the quotation.
            if (value.length() > 2
                    && value.charAt(0) == QUOTATION) {
                int secondQuote = value.indexOf(QUOTATION, 1);

                if (secondQuote > 0) {
                    value = value.substring(1, secondQuote);
                }
            }

            if (tempString.equals(EXPIRES)) {
                try {
                    // An unparseable date is logged and leaves `expires` unchanged.
                    newCookie.expires = parseDate(value);
                } catch (IllegalArgumentException e) {
                    TaoLog.Loge("cookie", "illegal format for expires: " + value);
                }
            } else if (tempString.equals(MAX_AGE)) {
                try {
                    long lastTime = Long.parseLong(value);
                    // `max-age` is in seconds; for example "3600" gives now plus 3,600,000 ms.
                    newCookie.expires = System.currentTimeMillis() + lastTime * 1000;
                } catch (NumberFormatException e) {
                    TaoLog.Loge("cookie", "illegal format for max-age: " + value);
                }
            } else if (tempString.equals(PATH)) {
                if (value.length() > 0) {
                    newCookie.path = value;
                }
            } else if (tempString.equals(DOMAIN)) {
                int lastPeriodPos = value.lastIndexOf(PERIOD);
                // An empty domain, or one whose only period is the leading one such as ".com",
                // sets the domain to null.
                if (lastPeriodPos == 0 || value.length() == 0) { // ignore domains with only one PERIOD (and leaded)
                    newCookie.domain = null;
                    continue;
                }

                int nextPeriodPos = lastPeriodPos + 1;
                // ignore if the last part is a number
                try {
                    Integer.parseInt(value.substring(nextPeriodPos));
                } catch (NumberFormatException e) {
                    value = value.toLowerCase(Locale.getDefault());
                    if (value.charAt(0) != '.') {
                        value = "." + value;
                    }
                    newCookie.domain = value;
                }
            }
        }

        return newCookie;
    } 
    
    private static final String[] DATE_PATTERNS = {"EEE, dd-MMM-yyyy HH:mm:ss z",
            "EEE, dd MMM yyyy HH:mm:ss z", "EEEE, dd-MMM-yy HH:mm:ss z", "EEE MMM d HH:mm:ss yyyy"};

    /**
     * Parses an HTTP date (RFC 1123, RFC 850 or asctime) into epoch ms.
     */
    private static long parseDate(String value) {
        // Patterns are tried in order and the first match wins. A new formatter is built for each
        // attempt, so no formatter is shared between threads. The GMT zone applies to the asctime
        // layout, which carries no zone of its own.
        for (String pattern : DATE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                return format.parse(value.trim()).getTime();
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        // `parseCookie` catches this exception and logs the bad `expires` value.
        throw new IllegalArgumentException("unknown date format: " + value);
    }

	/**
	 * 如果本地时间大于服务器设置时间，就将其设置为当前时间之后4小时
	 * */
    public static void adjustExpiresTime(Cookie cookie) {
		long currenttime = System.currentTimeMillis();
		long cookietime = cookie.expires;
		// Only an expiry already in the past is changed; it becomes now plus 14,400,000 ms, which
		// is four hours.
		if (currenttime > cookietime) {
			cookie.expires = currenttime + 4 * 3600 * 1000;
		}	
    }
	
    /**
     * 去掉domain前面的点，拼成http地址
     * */
   public static String getHttpDomin(Cookie cookie) {
	   String domain = cookie.domain;
	   if (domain.startsWith(".")) {
		   domain = domain.substring(1);
	   }
	   return "http://" + domain;
   }
	
}
