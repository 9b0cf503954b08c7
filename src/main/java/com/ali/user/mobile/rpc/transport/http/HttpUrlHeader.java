/*
 * Serializable map of header names to values, backed by a HashMap.
 */
package com.ali.user.mobile.rpc.transport.http;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class HttpUrlHeader implements Serializable {

    private static final long        serialVersionUID = -6098125857367743614L;

    private Map<String, String>        headers = new HashMap<>();

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Replaces the whole map. getHeaders returns the live map, so edits made through it change
     * this object, and setHead overwrites an existing key.
     */
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
    
    public String getHead(String key){
        return this.headers.get(key);
    }
    
    public void setHead(String key, String value){
        this.headers.put(key, value);
    }
}
