/*
 * Declares a one-method callback that returns a boolean to its caller.
 */
package com.dorsarix.storephone.listener;

public interface DialCallback {
    public boolean callback();
}
