/*
 * Carries the outcome of a remote call back to callers: a success flag, a response code, an error
 * code, error messages, an optional payload and the raw MtopResponse. Static factories build each
 * shape of result. Success factories leave success at its default of true, and error factories set
 * it to false. The session-expiry and network-error checks fall back to the wrapped response when
 * no explicit flag says otherwise.
 */
package com.dorsarix.storephone.model;

import mtopsdk.mtop.domain.MtopResponse;

public class Result<T> {
    public static final String ALREADY_CONNECT = "ALREADY_CONNECT";
    public static final String FAIL_SYS_SESSION_EXPIRED = "FAIL_SYS_SESSION_EXPIRED";
    /**
     * Defaults to true, which is how every successResult factory reports success without setting
     * it; only the error factories or setSuccess turn it off.
     */
    private boolean success = true;
    private int responseCode;
    private String errCode;
    private String errMsg;
    /**
     * Longer text meant for logs; toString prefers it over errMsg whenever it is not null, and the
     * single-message overloads copy errMsg into it.
     */
    private String detailMessage;
    private T data;
    private MtopResponse response;
    /**
     * Explicit session-expiry marker set by errorResultSession; when it is false, isSessionInvalid
     * still consults the response.
     */
    private boolean sessionInvalid = false;
    private boolean netError = false;
    
    
    /**
     * Builds a generic failure with errCode "999" and the same text in both messages, e.g.
     * errorResult("timeout") prints as [errCode:999,errMsg:timeout,responseCode:0] because
     * responseCode keeps the int default.
     */
    public static Result errorResult(String errMsg) {
        return errorResult(errMsg, errMsg);
    }
    
    public static Result errorResult(String errMsg,String detailMessage) {
        Result result = new Result();
        result.setErrCode("999");
        result.setErrMsg(errMsg);
        result.setDetailMessage(detailMessage);
        result.setSuccess(false);
        return result;
    }
    
    /**
     * Like errorCodeResult, but also records whether the failure is a session timeout, which
     * isSessionInvalid then reports as true whatever the response says.
     */
    public static Result errorResultSession(String errCode, String errMsg, boolean isSessionTimeout) {
        return errorResultSession(errCode, errMsg, errMsg, isSessionTimeout);
    }
    
    public static Result errorResultSession(String errCode, String errMsg, String detailMessage, boolean isSessionTimeout) {
        Result result = new Result();
        result.setErrCode(errCode);
        result.setErrMsg(errMsg);
        result.setDetailMessage(detailMessage);
        result.setSuccess(false);
        result.setSessionInvalid(isSessionTimeout);
        return result;
    }
    
    public static Result errorCodeResult(String errCode, String errMsg) {
        return errorCodeResult(errCode, errMsg, errMsg);
    }
    
    public static Result errorCodeResult(String errCode, String errMsg, String detailMessage) {
        Result result = new Result();
        result.setErrCode(errCode);
        result.setErrMsg(errMsg);
        result.setDetailMessage(detailMessage);
        result.setSuccess(false);
        return result;
    }
    
    /**
     * Keeps the raw response so isSessionInvalid, isNetError and toString can inspect it later;
     * httpCode becomes responseCode.
     */
    public static Result errorResult(MtopResponse response, int httpCode, String errorCode,
            String errorInfo) {
        return errorResult(response, httpCode, errorCode, errorInfo, errorInfo);
    }
    
    
    public static Result errorResult(MtopResponse response, int httpCode, String errorCode,
            String errorInfo,String detailMessage) {
        Result result = new Result();
        result.setResponse(response);
        result.setResponseCode(httpCode);
        result.setErrCode(errorCode);
        result.setErrMsg(errorInfo);
        result.setDetailMessage(detailMessage);
        result.setSuccess(false);
        return result;
    }
    
    
    /**
     * The factories return the raw Result type, so assigning one to a Result<T> variable is an
     * unchecked conversion and the payload type is not checked here.
     */
    public static Result successResult(Object data) {
        Result result = new Result();
        result.setData(data);
        return result;
    }
    
    public static Result successResult(int httpCode, Object data) {
        Result result = new Result();
        result.setResponseCode(httpCode);
        result.setData(data);
        return result;
    }
    
    public static Result successResult(MtopResponse response, Object data) {
        Result result = new Result();
        result.setResponse(response);
        result.setData(data);
        return result;
    }
    
    
    public void setSuccess(boolean success) {
        this.success = success;
    }
    
    public boolean isSuccess() {
        return success;
    }
    
    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
    
    public int getResponseCode() {
        return responseCode;
    }
    
    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }
    
    public String getErrCode() {
        return errCode;
    }
    
    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
    
    public void setDetailMessage(String detailMessage) {
        this.detailMessage = detailMessage;
    }
    
    public String getErrMsg() {
        return errMsg;
    }
    
    public void setData(T data) {
        this.data = data;
    }
    
    public T getData() {
        return data;
    }
    
    public MtopResponse getResponse() {
        return response;
    }
    
    public void setResponse(MtopResponse response) {
        this.response = response;
    }
    
    public void setSessionInvalid(boolean sessionInvalid) {
        this.sessionInvalid = sessionInvalid;
    }
    
    @Override
    public String toString() {
        // Uses detailMessage when it is present and errMsg otherwise, then appends the response's
        // own text if a response is attached.
        String errMsg = this.detailMessage == null ? this.errMsg : this.detailMessage;
        if(this.response!=null){
            errMsg +=this.response.toString();
        }
        return "[errCode:" + errCode + "," + "errMsg:" + errMsg + "," + "responseCode:"
                + responseCode + "]";
    }
    
    public boolean isSessionInvalid() {
        // An explicit true wins. Otherwise the response decides: it counts as expired when it says
        // so itself or when its retCode matches FAIL_SYS_SESSION_EXPIRED, ignoring case. Without a
        // response the result is false.
        if(sessionInvalid){
        	return sessionInvalid;
        }else{
        	if (response != null) {
                return response.isSessionInvalid() || FAIL_SYS_SESSION_EXPIRED.equalsIgnoreCase(response.getRetCode());
            }else{
            	return false;
            }
        }
    }
    
    public boolean isNetError(){
    	// Reads only the attached response, so results built without one, such as
    	// errorResult(String), report false.
    	if(response == null){
    		return false;
    	}else{
    		return response.isNetworkError();
    	}
    }
    
    
}
