/*
 * Click listener whose action code picks its behaviour. Code 0 stores a check value on the accept
 * screen and moves on to the menu, and any other code scatters the pieces on the cross screen. The
 * host must match the code, because each branch casts it.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import milenix.aviawin.gameline.AcceptActivity;
import milenix.aviawin.gameline.CrossActivity;
import milenix.aviawin.gameline.MenuScreen;

public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    public final AppCompatActivity host;

    public ButtonClickListener(AppCompatActivity activity, int i) {
        this.action = i;
        this.host = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                AcceptActivity acceptActivity = (AcceptActivity) this.host;
                // MODE_PRIVATE keeps the "sharedpref" file readable only by this app.
                SharedPreferences sharedPreferences = acceptActivity.getSharedPreferences("sharedpref", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // apply writes asynchronously, so the navigation that follows does not wait on
                // disk.
                edit.putString("check_val", "false").apply();
                acceptActivity.startActivity(new Intent(acceptActivity.getApplicationContext(), MenuScreen.class));
                // Finishing the accept screen removes it from the back stack, so Back from the
                // menu does not return to it.
                acceptActivity.finish();
                return;
            }
            default:
                CrossActivity crossActivity = (CrossActivity) this.host;
                crossActivity.scatterPieces();
                return;
        }
    }
}
