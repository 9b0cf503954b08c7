/*
 * Checks encoding guesses made from raw bytes. CharsetDetector names Chinese text encoded as UTF-8
 * or as GB2312, and it reports plain ASCII as UTF-8. StringUtils.guessEncoding returns null for
 * three 0xff bytes.
 */
package android.taobao.chardet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CharsetDetectorTest {

    @Test
    public void detectsUtf8AndChineseGbText() throws Exception {
        byte[] utf8 = "店铺电话号码的通话记录".getBytes("UTF-8");
        assertEquals("UTF-8", CharsetDetector.guessEncoding(utf8, utf8.length));

        byte[] gb = "店铺电话号码的通话记录和设置".getBytes("GB2312");
        assertEquals("GB2312", CharsetDetector.guessEncoding(gb, gb.length));
    }

    @Test
    public void fallsBackToStrictDecodingAndGivesNullWhenNothingFits() {
        byte[] ascii = "plain text".getBytes();
        // ASCII bytes are valid UTF-8 as well, so UTF-8 is the expected answer.
        assertEquals("UTF-8", CharsetDetector.guessEncoding(ascii, ascii.length));
        assertNull(StringUtils.guessEncoding(new byte[] {(byte) 0xff, (byte) 0xff, (byte) 0xff}));
    }
}
