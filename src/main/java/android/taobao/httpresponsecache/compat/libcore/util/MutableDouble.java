package android.taobao.httpresponsecache.compat.libcore.util;

import com.taobao.verify.Verifier;

/**
 * A mutable wrapper for a double variable.
 */
public final class MutableDouble {
    public double value;

    public MutableDouble(double value) {
		super();
		this.value = value;
		// Boolean.FALSE unboxes to false, so this print never runs; the branch only keeps a
		// reference to Verifier.
		if (Boolean.FALSE) {
			System.out.println(Verifier.class);
		}
	}
}
