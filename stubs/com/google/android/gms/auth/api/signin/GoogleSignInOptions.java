// Stand-in for the Google sign-in options: one constant, no scopes (nothing is ever granted).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }

    public ArrayList<Scope> getScopes() {
        // Empty here, while the real games options carry the games scope.
        return new ArrayList<>();
    }
}
