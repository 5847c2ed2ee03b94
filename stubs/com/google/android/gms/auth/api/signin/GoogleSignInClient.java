// Stand-in for the Google sign-in client: silent sign-in always fails.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        return Tasks.forException(new Exception("Sign-in is not available."));
    }

    /** A plain Intent: starting it signs no one in. */
    public Intent getSignInIntent() {
        return new Intent();
    }
}
