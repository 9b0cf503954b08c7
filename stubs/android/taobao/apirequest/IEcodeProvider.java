/* Stand-in for the Taobao API SDK's session-ecode hook (not this project's code). */
package android.taobao.apirequest;

public interface IEcodeProvider {
    String getEcode();
}
