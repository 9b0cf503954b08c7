package com.ali.user.mobile.rpc.exception;

/**
 * An RPC call's failure: the gateway's result status (or a transport code) and its message.
 */
public class RpcException extends RuntimeException {
    private int mCode;
    private String mOperationType;

    public RpcException(int code, String msg) {
        super(msg);
        mCode = code;
    }

    public RpcException(String msg) {
        this(0, msg);
    }

    public int getCode() {
        return mCode;
    }

    public String getOperationType() {
        return mOperationType;
    }

    public void setOperationType(String operationType) {
        mOperationType = operationType;
    }
}
