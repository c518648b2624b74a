/*
 * Flips a shared boolean on each click and mirrors it on the accept screen. When true, the accept
 * view is fully opaque, clickable and enabled, and the second view is shown. When false, the
 * accept view is dimmed to 30% opacity and disabled, and the second view is hidden. The
 * Ref.BooleanRef is shared with whoever created the listener, so both sides see the same state.
 */
package app.ui.listeners;

import android.view.View;

import kotlin.jvm.internal.Ref;

import milenix.aviawin.gameline.AcceptActivity;

public final class ToggleClickListener implements View.OnClickListener {
    public final Ref.BooleanRef flag;
    public final AcceptActivity activity;

    public ToggleClickListener(Ref.BooleanRef flag, AcceptActivity acceptActivity) {
        this.flag = flag;
        this.activity = acceptActivity;
    }

    @Override
    public final void onClick(View view) {
        Ref.BooleanRef flag = this.flag;
        AcceptActivity acceptActivity = this.activity;
        boolean enabled = !flag.element;
        flag.element = enabled;
        if (enabled) {
            acceptActivity.getAcceptView().setAlpha(1.0f);
            acceptActivity.getAcceptView().setClickable(true);
            acceptActivity.getAcceptView().setEnabled(true);
            // 0 is View.VISIBLE.
            acceptActivity.getAcceptViewBySecond().setVisibility(0);
            return;
        }
        acceptActivity.getAcceptView().setAlpha(0.3f);
        acceptActivity.getAcceptView().setClickable(false);
        acceptActivity.getAcceptView().setEnabled(false);
        // 4 is View.INVISIBLE, which hides the view but keeps its space in the layout.
        acceptActivity.getAcceptViewBySecond().setVisibility(4);
    }
}
