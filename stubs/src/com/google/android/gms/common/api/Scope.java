// Stand-in for Play services' Scope: a version code and a scope URI.
package com.google.android.gms.common.api;

/**
 * Not Parcelable here, unlike Play services' Scope.
 */
public final class Scope {
    public final int versionCode;
    public final String scopeUri;

    public Scope(int versionCode, String scopeUri) {
        this.versionCode = versionCode;
        this.scopeUri = scopeUri;
    }
}
