// Stand-in for Play services' Status, whose served version keeps its fields private and has no
// such constructor: b is the status code, c the message.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

import h3.b_2;

public final class Status {
    public final int a;
    public final int b;
    public final String c;
    public final PendingIntent d;
    public final b_2 e;

    public Status(int versionCode, int statusCode, String message, PendingIntent pendingIntent, b_2 connectionResult) {
        this.a = versionCode;
        this.b = statusCode;
        this.c = message;
        this.d = pendingIntent;
        this.e = connectionResult;
    }
}
