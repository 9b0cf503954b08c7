/* Stand-in for the WindVane hybrid SDK's app parameters (not this project's code). */
package android.taobao.windvane.config;

public class WVAppParams {
    public String imei;
    public String imsi;
    public String deviceId;
    public String appKey;
    public String appSecret;
    public String ttid;
    public String appTag;
    public String appVersion;
}
