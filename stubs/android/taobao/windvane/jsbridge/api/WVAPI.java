/* Stand-in for the WindVane hybrid SDK's built-in JS APIs (not this project's code): this
 * stand-in has no built-in plug-ins, so setup() registers nothing; the app registers its own
 * plug-in with WVPluginManager. */
package android.taobao.windvane.jsbridge.api;

public class WVAPI {
    public static void setup() {
    }
}
