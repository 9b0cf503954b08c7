/*
 * Masks account identifiers and names for display by replacing or dropping characters, leaving
 * other input unchanged.
 */
package com.ali.user.mobile.utils;

import android.text.TextUtils;

public class AccountUtil {
    public static String hideAccount(String account) {
    	if(TextUtils.isEmpty(account)){
    		return "";
    	}
    	String result = account;
        if (account.contains("@")) {
            int index = account.indexOf("@");
            String start = account.substring(0, index);
            String end = account.substring(index, account.length());
            if(start.length()>=3){
            	result = start.substring(0, 3) + "***" + end;
            }else{
            	result = start + "***" + end;
            }
        } else if(account.matches("1\\d{10}")) {
        	// An eleven-digit number starting with 1 keeps its first three and last four digits,
        	// so "13812345678" becomes "138****5678".
        	String start = account.substring(0,3);
        	String end = account.substring(7, account.length());
        	result = start+"****"+end;
        }
        return result;
    }

    /**
     * Drops the first character, so "abc" becomes "bc".
     */
    public static String hideName(String name){
    	int length = name.length();
    	if(length > 1) {
    		return name.substring(1,length);
    	}
    	return name;
    }

}
