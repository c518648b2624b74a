/*
 * Runs after a BottomAppBar animation ends. Unless the animation was cancelled, it swaps in the
 * bar's pending menu when one is set, then moves the action menu view to the X offset the bar
 * computes for the stored alignment mode. The cancelled flag is set by onAnimationCancel, which
 * Android calls before onAnimationEnd, so a cancelled run skips both steps.
 */
package app.ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

public final class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    public final int alignmentMode;
    public final boolean animate;
    public final BottomAppBar bottomAppBar;
    /**
     * Set on cancel and never reset, so each listener instance serves a single animation.
     */
    public boolean cancelled;
    public final ActionMenuView menuView;

    public BottomAppBarAnimatorListener(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int alignmentMode, boolean animate) {
        this.bottomAppBar = bottomAppBar;
        this.menuView = actionMenuView;
        this.alignmentMode = alignmentMode;
        this.animate = animate;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.cancelled) {
            BottomAppBar bar = this.bottomAppBar;
            int pendingMenu = bar.pendingMenuResId;
            // Captured before the field is cleared below, because it later decides whether the
            // translation is posted or run at once.
            boolean menuReplaced = pendingMenu != 0;
            // A non-zero pending menu is inflated after the menu is cleared, and is reset first so the
            // same value is used only once.
            if (pendingMenu != 0) {
                bar.pendingMenuResId = 0;
                bar.getMenu().clear();
                bar.inflateMenu(pendingMenu);
            }
            BottomAppBar target = this.bottomAppBar;
            ActionMenuView actionMenuView = this.menuView;
            int mode = this.alignmentMode;
            boolean shouldAnimate = this.animate;
            // Throws if the bar is null, before the runnable captures it.
            Objects.requireNonNull(target);
            TranslateMenuRunnable translateMenuRunnable = new TranslateMenuRunnable(target, actionMenuView, mode, shouldAnimate);
            // Posted when the menu was just replaced, run right away otherwise.
            if (menuReplaced) {
                // Posting delays the offset calculation to a later pass of the view's message
                // queue, after the newly inflated items are in the menu view.
                actionMenuView.post(translateMenuRunnable);
            } else {
                translateMenuRunnable.run();
            }
        }
    }
}
