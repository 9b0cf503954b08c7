/*
 * Receives, through Notify, the name of a charset that a detector reports.
 */
package android.taobao.chardet;

public interface nsICharsetDetectionObserver {
	void Notify(String charset);
}
