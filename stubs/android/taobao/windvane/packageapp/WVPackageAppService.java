/* Stand-in for the WindVane hybrid SDK's offline-package service (not this project's code): it
 * keeps the settings object that start-up registers. */
package android.taobao.windvane.packageapp;

public class WVPackageAppService {
    private static WVPackageAppConfig config;

    public static void registerWvPackageAppConfig(WVPackageAppConfig appConfig) {
        config = appConfig;
    }
}
