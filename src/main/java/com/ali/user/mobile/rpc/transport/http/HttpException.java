package com.ali.user.mobile.rpc.transport.http;

/**
 * A transport failure: NETWORK_ERROR when the gateway can't be reached, SERVER_ERROR for an HTTP status other than 200.
 */
public class HttpException extends Exception {
    public static final int NETWORK_ERROR = 1;
    public static final int SERVER_ERROR = 5;
    private int mCode;
    private String mMsg;

    public HttpException(int code, String msg) {
        super(msg);
        mCode = code;
        mMsg = msg;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }
}
