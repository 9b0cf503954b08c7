/*
 * Holds one form POST for HttpManager: a fixed URL, an optional list of form pairs and a list of
 * headers that starts empty. The pairs stay null until setReqData is called, and HttpManager then
 * sends an empty body. getHeaders returns the live list, so changes made through it are sent too.
 * toString leaves out the form pairs.
 */
package com.ali.user.mobile.rpc.transport.http;

import com.ali.user.mobile.core.net.transport.Request;

import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.message.BasicNameValuePair;

/**
 * A form POST to the gateway: its fields and headers.
 */
public class HttpUrlRequest extends Request {
    private String mUrl;
    private ArrayList<BasicNameValuePair> mReqData;
    private ArrayList<Header> mHeaders = new ArrayList<Header>();

    public HttpUrlRequest(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public ArrayList<BasicNameValuePair> getReqData() {
        return mReqData;
    }

    public void setReqData(ArrayList<BasicNameValuePair> reqData) {
        mReqData = reqData;
    }

    public ArrayList<Header> getHeaders() {
        return mHeaders;
    }

    public void addHeader(Header header) {
        mHeaders.add(header);
    }

    @Override
    public String toString() {
        return "url = " + mUrl + ", headers = " + mHeaders;
    }
}
