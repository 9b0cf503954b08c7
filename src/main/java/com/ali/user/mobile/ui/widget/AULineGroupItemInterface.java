package com.ali.user.mobile.ui.widget;

/**
 * A row of a line group that draws itself in the given visual style.
 */
public interface AULineGroupItemInterface {
    void setVisualStyle(int visualStyle);
}
