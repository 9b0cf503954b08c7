/* Stand-in for the WindVane hybrid SDK's environment type (not this project's code). */
package android.taobao.windvane.config;

public enum EnvEnum {
    ONLINE, PRE, DAILY
}
