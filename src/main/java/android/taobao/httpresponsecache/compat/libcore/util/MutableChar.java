package android.taobao.httpresponsecache.compat.libcore.util;

import com.taobao.verify.Verifier;

/**
 * A mutable wrapper for a char variable.
 */
public final class MutableChar {
    public char value;

    public MutableChar(char value) {
		super();
		this.value = value;
		// Boolean.FALSE unboxes to false, so this print never runs; the branch only keeps a
		// reference to Verifier.
		if (Boolean.FALSE) {
			System.out.println(Verifier.class);
		}
	}
}
