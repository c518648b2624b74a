package app.ui.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import g.e_2;

import milenix.aviawin.gameline.AcceptActivity;
import milenix.aviawin.gameline.CrossActivity;
import milenix.aviawin.gameline.MenuScreen;

public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    public final e_2 host;

    /**
     * Action 0 expects an AcceptActivity and any other value a CrossActivity; the cast fails for a
     * mismatched activity.
     */
    public ButtonClickListener(e_2 activity, int i) {
        this.action = i;
        this.host = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                AcceptActivity acceptActivity = (AcceptActivity) this.host;
                w.d_2.f(acceptActivity, "this$0");
                SharedPreferences sharedPreferences = acceptActivity.getSharedPreferences("sharedpref", 0);
                w.d_2.e(sharedPreferences, "getSharedPreferences(\n  \u2026ODE_PRIVATE\n            )");
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // check_val is stored as the string "false", not a boolean, so readers must read
                // it as a string; apply writes without waiting.
                edit.putString("check_val", "false").apply();
                acceptActivity.startActivity(new Intent(acceptActivity.getApplicationContext(), MenuScreen.class));
                // Finishing removes this screen, so Back does not return to it.
                acceptActivity.finish();
                return;
            }
            default:
                CrossActivity crossActivity = (CrossActivity) this.host;
                w.d_2.f(crossActivity, "this$0");
                crossActivity.scatterPieces();
                return;
        }
    }
}
