// Stand-in for the push SDK's preferences handle, made from a Context.
package l5;

import android.content.Context;

import com.onesignal.r3_2;

public final class a_2 {
    public final Context a;

    public a_2(Context context) {
        this.a = context;
        r3_2.b = context.getApplicationContext();
    }
}
