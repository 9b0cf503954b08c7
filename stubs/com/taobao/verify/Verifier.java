/* Stand-in for an injected build marker (not this project's code): the tree only
 * names Verifier.class, so the class holds nothing. */
package com.taobao.verify;

public class Verifier {
}
