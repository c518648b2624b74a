/*
 * Click listener shared by two screens, where the action code given at construction decides what a
 * click does. Code 0 opens a web address in a viewing app from the accept screen, and any other
 * code scatters the pieces on the cross screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import r7.f;

import milenix.aviawin.gameline.AcceptActivity;
import milenix.aviawin.gameline.CrossActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int action;
    public final AppCompatActivity target;

    public ActivityClickListener(AppCompatActivity activity, int i) {
        this.action = i;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // The cast throws ClassCastException if the host given with code 0 is not an
                // AcceptActivity; the CrossActivity cast below works the same way.
                AcceptActivity acceptActivity = (AcceptActivity) this.target;
                // The address text goes through f.i together with "@", and the result is parsed as
                // the Uri of an ACTION_VIEW intent.
                acceptActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(f.i("@ht@t@ps:@/@/s@ite@s.@go@ogl@e.co@m@/view/pa@ge1-111@111@/pag@e1@-1", "@"))));
                return;
            }
            default: {
                CrossActivity crossActivity = (CrossActivity) this.target;
                crossActivity.scatterPieces();
                return;
            }
        }
    }
}
