// Stand-in for the Google auth entry points: a sign-in result is never successful.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;

public final class Auth {

    /** Status code 4 is "sign-in required"; no message, no account. */
    public static final GoogleSignInApi GoogleSignInApi =
            data -> new GoogleSignInResult(null, new Status(4, null));

    private Auth() {
    }
}
