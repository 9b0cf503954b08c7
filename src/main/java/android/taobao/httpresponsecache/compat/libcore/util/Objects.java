package android.taobao.httpresponsecache.compat.libcore.util;

import com.taobao.verify.Verifier;

import pnf.this_.object.does.not.Exist;

/**
 * Provides static methods for generic java objects.
 */
public final class Objects {
    private Objects() {
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    /**
     * Determines whether two potentially {@code null} objects are equal.
     */
    public static boolean equal(Object a, Object b) {
        Exist.b(Exist.a() ? 1 : 0);
        // a == b covers two nulls and the same instance. Otherwise a non-null a decides through
        // equals, so equal(null, x) is false for any non-null x.
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Returns the hash code for the given object. Returns zero if the given object is {@code null}.
     */
    public static int hashCode(Object o) {
        Exist.b(Exist.a() ? 1 : 0);
        // A null object hashes to 0, so null never throws here.
        return o == null ? 0 : o.hashCode();
    }
}
