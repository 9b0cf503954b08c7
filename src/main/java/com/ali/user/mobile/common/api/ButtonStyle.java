/*
 * Holds int values for a button's background and text colour.
 */
package com.ali.user.mobile.common.api;

public class ButtonStyle {
    /**
     * 按钮的背景
     */
    public int background;

    /**
     * 按钮文字的颜色
     */
    public int textColor;
}
