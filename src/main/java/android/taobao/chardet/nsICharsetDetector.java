/*
 * A charset detector that takes an observer, is fed byte buffers through DoIt, and is then
 * finished with Done.
 */
package android.taobao.chardet;

public interface nsICharsetDetector {
	void Init(nsICharsetDetectionObserver aObserver);

	String DoIt(byte[] aBuf, int aLen, boolean oDontFeedMe);

	void Done();
}
