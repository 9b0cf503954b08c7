package android.taobao.httpresponsecache.compat.libcore.util;

import com.taobao.verify.Verifier;

/**
 * A mutable wrapper for a boolean variable.
 */
public final class MutableBoolean {
    public boolean value;

    public MutableBoolean(boolean value) {
		super();
		this.value = value;
		// Boolean.FALSE unboxes to false, so this print never runs; the branch only keeps a
		// reference to Verifier.
		if (Boolean.FALSE) {
			System.out.println(Verifier.class);
		}
	}
}
