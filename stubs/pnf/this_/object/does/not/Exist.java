/* Stand-in for an injected build marker (not this project's code): the tree calls
 * Exist.a() and Exist.b(int) at the end of constructors and methods; they do nothing. */
package pnf.this_.object.does.not;

public class Exist {
    public static boolean a() {
        return false;
    }

    public static void b(int i) {
    }
}
