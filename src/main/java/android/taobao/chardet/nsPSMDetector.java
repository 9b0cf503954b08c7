package android.taobao.chardet;

/**
 * Runs jchardet's detector (org.mozilla.intl.chardet) and returns the charset it reports, or null
 * while it has none.
 */
public class nsPSMDetector {
	private String mCharset;
	private final org.mozilla.intl.chardet.nsPSMDetector mEngine;

	public nsPSMDetector() {
		this(org.mozilla.intl.chardet.nsPSMDetector.ALL);
	}

	public nsPSMDetector(int lang) {
		mEngine = new org.mozilla.intl.chardet.nsPSMDetector(lang) {
			@Override
			public void Report(String charset) {
				if (mCharset == null) {
					mCharset = charset;
				}
			}
		};
	}

	public String HandleData(byte[] aBuf, int aLen) {
		mEngine.HandleData(aBuf, aLen);
		return mCharset;
	}

	public String DataEnd() {
		mEngine.DataEnd();
		return mCharset;
	}
}
