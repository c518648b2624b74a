/*
 * Sets the action menu view's horizontal offset to the value the BottomAppBar computes for the
 * stored alignment mode and animate flag. The offset is read when run, not when built, so a posted
 * instance uses the layout as it stands at that time.
 */
package app.ui.bottombar;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class TranslateMenuRunnable implements Runnable {
    public final int alignmentMode;
    public final boolean animate;
    public final BottomAppBar bottomAppBar;
    public final ActionMenuView menuView;

    public TranslateMenuRunnable(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int alignmentMode, boolean animate) {
        this.bottomAppBar = bottomAppBar;
        this.menuView = actionMenuView;
        this.alignmentMode = alignmentMode;
        this.animate = animate;
    }

    @Override
    public final void run() {
        this.menuView.setTranslationX(this.bottomAppBar.getActionMenuViewTranslationX(this.menuView, this.alignmentMode, this.animate));
    }
}
