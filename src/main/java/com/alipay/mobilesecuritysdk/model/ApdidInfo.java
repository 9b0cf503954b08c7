package com.alipay.mobilesecuritysdk.model;

/**
 * A device's apdid with its client id (apdidc).
 */
public class ApdidInfo {
    private String apdid;
    private String apdidc;

    public ApdidInfo(String apdid, String apdidc) {
        this.apdid = apdid;
        this.apdidc = apdidc;
    }

    public String getApdid() {
        return apdid;
    }

    public String getApdidc() {
        return apdidc;
    }
}
