package com.taobao.statistic.validate;

import com.taobao.statistic.util.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EventValidator {

	/**
	 * check is a valid eventID
	 * eventID can be digital or upper and lower case letters or _ and -
	 */
    public static boolean isValidEventId(String pEventID) {
    	/** No delimiters */
        boolean lResult = false;
        if(!StringUtil.isEmpty(pEventID)){
            // The whole id must match, so "page_view-1" passes and "page view" fails on the space.
            // Null or empty gives false.
            Pattern lPattern = Pattern.compile("[a-zA-Z0-9_-]+");
            Matcher lIsValid = lPattern.matcher(pEventID);
            if(lIsValid.matches()){
                lResult = true;
            }
        }
        return lResult;
    }
    
    public static boolean isValidFieldContent(String aFieldContent){
    	return hasNoDelimiters(aFieldContent);
    }
    
    private static boolean hasNoDelimiters(String aFieldContent){
    	// Null or empty content is valid. A newline or "||" anywhere rejects it, but a single "|"
    	// is allowed.
    	return StringUtil.isEmpty(aFieldContent) || !(aFieldContent.contains("\n") || aFieldContent.contains("||"));
    }
}
