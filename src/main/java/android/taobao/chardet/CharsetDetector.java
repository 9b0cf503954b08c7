package android.taobao.chardet;

/**
 *  通过nsDetector识别字节数据的编码，识别不出时交给StringUtils猜测。
 */
public class CharsetDetector{
	/**
	 * @param byte[] buf
	 * @param int length
	 * @return String the coding
	 */
	public static String guessEncoding(final byte[] buf,final int length) {
		final nsDetector det = new nsDetector(0);
		// DoIt returns null when it has no answer, and then DataEnd is asked for a result from the
		// data already fed.
		String encoding = det.DoIt(buf,length,false);
		if (encoding == null) {
			encoding = det.DataEnd();
		}
		// If nsDetector still has no answer, StringUtils guesses from the bytes.
		if(encoding == null){
			//有可能返回null
			encoding = StringUtils.guessEncoding(buf);
		}
		return encoding;
	}

	
}
