/*
 * Logs under the tag awcn through TLogAdapter. The message is prefixed with "[seq:...]" only when
 * a sequence number is given.
 */
package anet.channel.util;

/**
 * Log with a sequence number and key/value pairs, written through TLogAdapter.
 */
public class ALog {
    private static final String TAG = "awcn";

    public static void d(String msg, String seq, Object... kv) {
        TLogAdapter.d(TAG, format(msg, seq, kv));
    }

    public static void i(String msg, String seq, Object... kv) {
        TLogAdapter.i(TAG, format(msg, seq, kv));
    }

    static String format(String msg, String seq, Object... kv) {
        StringBuilder sb = new StringBuilder();
        if (seq != null) {
            sb.append("[seq:").append(seq).append("] ");
        }
        sb.append(msg);
        // Pairs are read two at a time, and an odd trailing key is dropped. For example, kv = {a,
        // 1, b} appends " a=1".
        for (int i = 0; kv != null && i + 1 < kv.length; i += 2) {
            sb.append(' ').append(kv[i]).append('=').append(kv[i + 1]);
        }
        return sb.toString();
    }
}
