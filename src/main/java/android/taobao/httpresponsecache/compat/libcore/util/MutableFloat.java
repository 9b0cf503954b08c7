package android.taobao.httpresponsecache.compat.libcore.util;

import com.taobao.verify.Verifier;

/**
 * A mutable wrapper for a float variable.
 */
public final class MutableFloat {
    public float value;

    public MutableFloat(float initialValue) {
		super();
		value = initialValue;
		// Boolean.FALSE unboxes to false, so this print never runs; the branch only keeps a
		// reference to Verifier.
		if (Boolean.FALSE) {
			System.out.println(Verifier.class);
		}
	}
}
