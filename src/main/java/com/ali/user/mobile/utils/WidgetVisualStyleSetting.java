/*
 * Holds one global visual style, starting at 16, and pushes changes to every
 * AULineGroupItemInterface view in an activity's window. setVisualStyle walks the window's view
 * tree recursively, then records the new value, which getVisualStyle returns.
 */
package com.ali.user.mobile.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ali.user.mobile.ui.widget.AULineGroupItemInterface;

public class WidgetVisualStyleSetting {
    private static int visualStyle = 16;
    
    public static int getVisualStyle() {
        return visualStyle;
    }
    
    public static void setVisualStyle(Activity activity, int visualStyle) {
        if(activity != null) {
            // An unchanged value skips the tree walk entirely.
            if(WidgetVisualStyleSetting.visualStyle != visualStyle) {
                View rootView = activity.getWindow().getDecorView().getRootView();
                if(rootView != null) {
                    if(rootView instanceof ViewGroup) {
                        ViewGroup rootViewGroup = (ViewGroup) rootView;
                        setViewGroupVisualStyle(rootViewGroup, visualStyle);
                    }
                    // The value is stored only when the root view exists; a null activity or root
                    // view leaves it unchanged.
                    WidgetVisualStyleSetting.visualStyle = visualStyle;
                }
            }
        }
    }

    /**
     * Depth-first: a view that is both an item and a ViewGroup gets the style first, then its
     * children are visited.
     */
    private static void setViewGroupVisualStyle(ViewGroup rootViewGroup, int visualStyle) {
        for(int i = 0; i < rootViewGroup.getChildCount(); i++) {
            View view = rootViewGroup.getChildAt(i);
            if(view instanceof AULineGroupItemInterface) {
                ((AULineGroupItemInterface) view).setVisualStyle(visualStyle);
            }
            //递归。
            if(view instanceof ViewGroup) {
                setViewGroupVisualStyle((ViewGroup) view, visualStyle);
            }
        }
    }
}
