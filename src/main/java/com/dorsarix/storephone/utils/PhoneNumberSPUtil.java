/*
 * Classifies and normalizes phone number strings: it strips spaces and hyphens, removes national
 * and dial-prefix codes, matches the result against three prefix tables, and spots restricted
 * service numbers and a "10029" tail. getMobileSP chains the three prefix checks in a fixed order,
 * and numberIsInRestrict runs filterNumber before its prefix test. Every method is static; nothing
 * is shared except the constant tables and the string resource read by filerXHTail.
 */
package com.dorsarix.storephone.utils;

import android.text.TextUtils;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.app.DailApplication;

/**
 * 手机号类型解析工具类
 *
 */
public class PhoneNumberSPUtil {
	public static final int MOBILE_NUMBER_SIZE = 11;
	
	/**
	 * Prefix matching is a plain startsWith, so a prefix here must not also start an entry in
	 * another table unless getMobileSP's order settles it; "1349" appears only in the third table,
	 * so "1349..." is never matched by the first.
	 */
	public static final String[] MobileNumberHead = {
		"1340","1341","1342","1343","1344",
		"1345","1346","1347","1348","135",
		"136","137","138","139","147",
		"150","151","152","157","158","159",
		"182","183","184","187","188"
		};
	public static final String[] UnicomNumberHead = {
		"130","131","132","145","155","156","185","186","176"
		};
	public static final String[] TelecomNumberHead = {
		"133","1349","153","180","181","189"
		};

	public static boolean isChinaMobile(String mobileNumber) {
		// Null or blank input is rejected before any prefix test, and each of the three checks
		// repeats this guard.
		if (mobileNumber == null || mobileNumber.trim().length() <= 0) {
			return false;
		}
		for (int i = 0; i < MobileNumberHead.length; i++) {
			if (mobileNumber.startsWith(MobileNumberHead[i])) {
				return true;
			}
		}
		return false;
	}

	public static boolean isChinaUnicom (String mobileNumber) {
		if (mobileNumber == null || mobileNumber.trim().length() <= 0) {
			return false;
		}
		for (int i = 0; i < UnicomNumberHead.length; i++) {
			if (mobileNumber.startsWith(UnicomNumberHead[i])) {
				return true;
			}
		}
		return false;
	}

	public static boolean isChinaTelecom (String mobileNumber) {
		if (mobileNumber == null || mobileNumber.trim().length() <= 0) {
			return false;
		}
		for (int i = 0; i < TelecomNumberHead.length; i++) {
			if (mobileNumber.startsWith(TelecomNumberHead[i])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 名称：filterNumber
	 * 描述：去除输入中的-和空格，过滤+86 86中国国内代码，
	 * 或者12593等等手机补丁代码
	 * 返回类型：String
	 */
	public static String filterNumber(String number) {
		if (number == null) {
			return number;
		}
		// Only spaces and hyphens are removed; other separators such as brackets or dots stay in
		// the string.
		number = number.replaceAll(" ", "");
		number = number.replaceAll("-", "");
		String selectNum = "";
		StringBuilder selectBuilder = new StringBuilder(number);

		// Prefixes are removed only when the number is longer than 5 characters, so short codes
		// pass through with just spaces and hyphens removed.
		if (selectBuilder.length() > 5) {
			String subSelectNum2 = selectBuilder.substring(0, 2);
			String subSelectNum3 = selectBuilder.substring(0, 3);
			String subSelectNum4 = selectBuilder.substring(0, 4);
			String subSelectNum5 = selectBuilder.substring(0, 5);
			// 去除地区码+86
			if (subSelectNum3.equals("+86") || subSelectNum3.equals("086")) {
				selectNum = selectBuilder.substring(3, selectBuilder.length());
				number = selectNum;
			} else if (subSelectNum4.equals("0086")) {
				selectNum = selectBuilder.substring(4, selectBuilder.length());
				number = selectNum;
			} else if (subSelectNum2.equals("86")) {
				selectNum = selectBuilder.substring(2, selectBuilder.length());
				number = selectNum;
			} else if (subSelectNum5.equals("12530")
					|| subSelectNum5.equals("12520")
					|| subSelectNum5.equals("17951")
					|| subSelectNum5.equals("17911")
					|| subSelectNum5.equals("12593")) {
				selectNum = selectBuilder.substring(5, selectBuilder.length());
				number = selectNum;
			}
		}
		return number;
	}

	/**
	 * 此方法省去去除+86和拨号补丁12593
	 * @param number
	 * @return
	 */
	public static String filterEmptyNumber(String number) {
		if (number == null) {
			return number;
		}
		number = number.replaceAll(" ", "");
		number = number.replaceAll("-", "");
		return number;
	}

	/**
	 * 名称：hasSpecNumber
	 * 描述：判断是否有手机包头12530 12520 17951 17911 12593或国家码前缀
	 * 返回类型：String
	 */
	public static String hasSpecNumber(String number) {
		if (number == null) {
			return null;
		}
		number = number.replaceAll(" ", "");
		number = number.replaceAll("-", "");
		StringBuilder selectBuilder = new StringBuilder(number);
		// Each length equals a prefix length plus 11, so a 5-digit dial prefix is reported only on
		// a 16-character number, "0086" only on 15, "086" or "+86" only on 14 and "86" only on 13;
		// otherwise null.
		if (selectBuilder.length() == 16) {
			if (selectBuilder.substring(0, 5).equals("12530")
					|| selectBuilder.substring(0, 5).equals("12520")
					|| selectBuilder.substring(0, 5).equals("17951")
					|| selectBuilder.substring(0, 5).equals("17911")
					|| selectBuilder.subSequence(0, 5).equals("12593")) {
				return selectBuilder.substring(0, 5).toString();

			}
			    
	    } else if (selectBuilder.length() == 15) {
			if (selectBuilder.substring(0, 4).equals("0086")) {
				return selectBuilder.substring(0, 4).toString();
		}
		
		} else if (selectBuilder.length() == 14) {
			if (selectBuilder.substring(0, 3).equals("086") || selectBuilder.substring(0, 3).equals("+86")){
				return selectBuilder.substring(0, 3).toString();
			}
		} else if (selectBuilder.length() == 13) {
			if (selectBuilder.substring(0, 2).equals("86")) {
				return selectBuilder.substring(0, 2).toString();
			}
		}
		return null;
	}
	
	/**
	 * 名称：hasSpecNumberInTelephone
	 * 描述：判断是否有手机包头12530 12520 17951 17911 12593或国家码前缀
	 * 返回类型：String
	 */
	public static String hasSpecNumberInTelephone(String number) {
		if (number == null) {
			return null;
		}
		number = number.replaceAll(" ", "");
		number = number.replaceAll("-", "");
		StringBuilder selectBuilder = new StringBuilder(number);
		
		// Same checks as hasSpecNumber but each accepted length is one character longer, from 17
		// down to 14, so the body after the prefix must be 12 characters.
		if (selectBuilder.length() == 17) {
			if (selectBuilder.substring(0, 5).equals("12530")
					|| selectBuilder.substring(0, 5).equals("12520")
					|| selectBuilder.substring(0, 5).equals("17951")
					|| selectBuilder.substring(0, 5).equals("17911")
					|| selectBuilder.subSequence(0, 5).equals("12593")) {
				return selectBuilder.substring(0, 5).toString();
				
			}
			
		} else if (selectBuilder.length() == 16) {
			if (selectBuilder.substring(0, 4).equals("0086")) {
				return selectBuilder.substring(0, 4).toString();
			}
			
		} else if (selectBuilder.length() == 15) {
			if (selectBuilder.substring(0, 3).equals("086") || selectBuilder.substring(0, 3).equals("+86")){
				return selectBuilder.substring(0, 3).toString();
			}
		} else if (selectBuilder.length() == 14) {
			if (selectBuilder.substring(0, 2).equals("86")) {
				return selectBuilder.substring(0, 2).toString();
			}
		}
		return null;
	}
	
	/**
	 * 判断电话号码是否是手机号
	 * 区分手机和电话的方法还需要再优化
	 * @param number
	 * @return
	 */
	public static boolean isMobileNumber(String number) {
		boolean toReturn = true;
		StringBuilder numberBuilder = new StringBuilder(number);
		/**
		 * 以0、1、400、800开头的号码直接返回true
		 */
		if (numberBuilder.toString().startsWith("0") ||
				numberBuilder.toString().startsWith("1") ||
				numberBuilder.toString().startsWith("400") ||
				numberBuilder.toString().startsWith("800")){
			return toReturn;
			
		/**
		 * 判断是否为5位短号
		 */
		} else if (numberBuilder.length() == 5) {
			if (numberBuilder.toString().startsWith("1")){
				return toReturn;
			}
			
		/**
		 * 判断是否为标准11位电话号码
		 */
		} else if (numberBuilder.length() == 11) {
				if (numberBuilder.toString().startsWith("1")){
					return toReturn;
				}
		/**
		 * 特别判断12520，12530这样的号码前缀,16位
		 */
		} else if (numberBuilder.length() == 16) {
			String tmp = numberBuilder.substring(0, 5);
			if (tmp.equals("12520") || tmp.equals("12530") 
					|| tmp.equals("17951") || tmp.equals("17911") || tmp.equals("12593")) {
				// The digit right after the 5-digit prefix must be "1" for the rest to count as
				// mobile.
				Character remain = number.charAt(5);
				if (remain.toString().equals("1")) {
					return toReturn;					
				}
			}
		/**
		 * 特别判断086、+86这样的国家码前缀,14位
		 */
		} else if (numberBuilder.length() == 14) {
			String tmp = numberBuilder.substring(0, 3);
			if (tmp.equals("086") || tmp.equals("+86")) {
				// On a 14-character "+86" number, index 3 is the first digit after the country
				// code.
				Character remain = number.charAt(3);
				if (remain.toString().equals("1")) {
					return toReturn;
				}
			}
		/**
		 * 特别判断86这样的国家码前缀,13位
		 */
		} else if (numberBuilder.length() == 13) {
			if(numberBuilder.substring(0, 2).equals("86")) {
				Character remain = number.charAt(2);
				if (remain.toString().equals("1")) {
					return toReturn;
				}
			}
		}
		// Every path that did not return above ends here with false.
		toReturn =  false;
		return toReturn;
	}


	/**
	 * 过滤固定电话的区号，去除区号，变为此固定电话号码拨号集合
	 * @param number
	 * @return
	 */
	public static String filterFixedNumber(String number) {
		// Requires non-null input. A leading "01" or "02" drops three characters and any other
		// leading 0 drops four, so "01012345678" becomes "12345678" and "05711234567" becomes
		// "1234567".
		if (number.startsWith("0")) {
			/**
			 * 判断是否为直辖市
			 */
			if (number.startsWith("01")||number.startsWith("02")) {
				number = number.substring(3);
			} else {
				number = number.substring(4);
			}
		}
		return number;
	}
	/**
	 * 从拨号集合中获取移动运营商关联信息
	 * @param number
	 * @return
	 */
	public static String getMobileSP(String number) {
		// Checks run in table order and the first match wins; a number found in no table gives the
		// empty string.
		String mobileSP;
		if (isChinaMobile(number)) {
			mobileSP =  "移动";
		} else if (isChinaUnicom(number)) {
			mobileSP = "联通";
		} else if (isChinaTelecom(number)) {
			mobileSP = "电信";
		} else {
			mobileSP = "";
		}
		return mobileSP;
	}
	
	public enum MobileServiceProvider {
		mobile, unicom, telecom, other
	}
	
	/**
	 * 判断通讯录是否是受限号码，无论直接拨打还是撕号，只要返回值大于0则提示受限
	 * @param number
	 * @return 是否是受限号码，大于0 则需要提示
	 */
	public static int numberIsInRestrict(String number){
		// The number must be non-null, because filterNumber returns null unchanged and startsWith
		// is then called on it.
		number = PhoneNumberSPUtil.filterNumber(number);
		if(number.startsWith("10086")|| number.startsWith("10010")||
			number.startsWith("10000")|| number.startsWith("10029")){
			
			// 1 signals a restricted prefix and -1 signals none; callers test for a value greater
			// than 0.
			return 1;
		}
		return -1;
	}
	
	/**
	 * 判断该号码是否是小号
	 * @param number
	 * @return
	 */
	public static boolean numberIsCalledByXH(String number){
		int numberLength = number.length();
		// The last five characters must be "10029". A 16-character number may start with 1 or 0,
		// 15 and 17 need a leading 0, and 12 or 13 accept any start, so a 7-digit local number
		// plus "10029" is accepted at 12.
		if ((number.startsWith("1") || number.startsWith("0")) && numberLength == 16&&
				"10029".equals(number.subSequence(numberLength - 5, numberLength))) {
			return true;
		}else if (number.startsWith("0") && numberLength == 15&&
				"10029".equals(number.subSequence(numberLength - 5, numberLength))) {
			return true;
		}else if (number.startsWith("0") && numberLength == 17&&
				"10029".equals(number.subSequence(numberLength - 5, numberLength))) {
			return true;
		}else if (numberLength == 13&&
				"10029".equals(number.subSequence(numberLength - 5, numberLength))) {
			return true;
		}else if (numberLength == 12&&
				"10029".equals(number.subSequence(numberLength - 5, numberLength))) {
			return true;
		}
		return false;
	}
	
	/**
	 * 判断受限号码是否需要提示
	 * @param number
	 * @return
	 */
	public static boolean strangeNumberIsNeedTip(String number){
		int numberLength = number.length();
		// Accepts 11-character numbers starting with 1 or 0, 10- and 12-character ones starting
		// with 0, and any 7- or 8-character number.
		if (((number.startsWith("1") || number.startsWith("0")) && numberLength == 11)||
				(number.startsWith("0") && numberLength == 10)||
				(number.startsWith("0") && numberLength == 12)||
				(numberLength == 7)||
				(numberLength == 8)) {
			return true;
		}
		return false;
	}
	
	/**
	 * 过滤话单记录中的小号来源尾号
	 * @param number
	 * @return
	 */
	public static String filerXHTail(String number) {
		// Once the resource string appears anywhere in the number, as many characters as it has
		// are cut from the end; empty or null input is returned as given.
		if (!TextUtils.isEmpty(number) && number.contains(DailApplication.mContext.getString(R.string.qxxh_calllog_tail))) {
			number = number.substring(0,number.length() - DailApplication.mContext.getString(R.string.qxxh_calllog_tail).length());
		}
		return number;
	}
}
