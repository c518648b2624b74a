// Stand-in for Material's BottomAppBar, which keeps its pending menu and its menu translation
// private: a Toolbar whose pendingMenuResId is the pending menu resource, and
// getActionMenuViewTranslationX gives the menu view's X translation for an alignment mode (0,
// centre: none; 1, end: the menu moves to the bar's start edge).
package com.google.android.material.bottomappbar;

import android.content.Context;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

public class BottomAppBar extends Toolbar {
    public int pendingMenuResId;

    public BottomAppBar(Context context) {
        super(context);
    }

    public int getActionMenuViewTranslationX(ActionMenuView menuView, int alignmentMode, boolean animate) {
        // The third argument is ignored; Material also returns 0 when it is false.
        if (alignmentMode != 1) {
            return 0;
        }
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL ? getWidth() - menuView.getRight() : -menuView.getLeft();
    }
}
