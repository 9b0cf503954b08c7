package android.taobao.chardet;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

/**
 * Guesses the encoding of bytes by strict decoding: UTF-8 first, then GBK; null when neither fits.
 */
public class StringUtils {
	private static final String[] CANDIDATES = {"UTF-8", "GBK"};

	public static String guessEncoding(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		for (String name : CANDIDATES) {
			try {
				Charset.forName(name).newDecoder().onMalformedInput(CodingErrorAction.REPORT)
						.onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(bytes));
				return name;
			} catch (CharacterCodingException e) {
			}
		}
		return null;
	}
}
