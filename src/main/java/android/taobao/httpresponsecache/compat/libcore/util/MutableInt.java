package android.taobao.httpresponsecache.compat.libcore.util;

import com.taobao.verify.Verifier;

/**
 * A mutable wrapper for a integer variable.
 */
public final class MutableInt {
    public int value;

    public MutableInt(int initialValue) {
		super();
		value = initialValue;
		// Boolean.FALSE unboxes to false, so this print never runs; the branch only keeps a
		// reference to Verifier.
		if (Boolean.FALSE) {
			System.out.println(Verifier.class);
		}
	}
}
