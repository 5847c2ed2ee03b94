// Stand-in for Google sign-in: sign-in is never granted.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Scope;

public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    /**
     * The options are dropped here; the real client signs in with them.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /** No one is ever signed in. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }

    /** No permission is ever granted. */
    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        return false;
    }
}
