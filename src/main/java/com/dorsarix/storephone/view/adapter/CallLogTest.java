/*
 * Plain holder for a name and a phone, both starting as empty strings.
 */
package com.dorsarix.storephone.view.adapter;

public class CallLogTest {
    public String name ="";
    public String phone ="";
}
