// Stand-in for the Google Play services OAuth scope: only named as a type.
package com.google.android.gms.common.api;

public final class Scope {

    private Scope() {
    }
}
