// Stand-in for the Google sign-in account: sign-in is never granted, so no account ever exists.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private GoogleSignInAccount() {
    }

    public String getDisplayName() {
        return null;
    }
}
