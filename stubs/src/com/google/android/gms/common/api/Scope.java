// Stand-in for Play services' Scope: a version code and a scope URI.
package com.google.android.gms.common.api;

public final class Scope {
    public final int a;
    public final String b;

    public Scope(int versionCode, String scopeUri) {
        this.a = versionCode;
        this.b = scopeUri;
    }
}
