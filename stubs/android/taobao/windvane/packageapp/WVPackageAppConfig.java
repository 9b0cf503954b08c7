/* Stand-in for the WindVane hybrid SDK's offline-package settings (not this project's code). */
package android.taobao.windvane.packageapp;

public class WVPackageAppConfig {
}
