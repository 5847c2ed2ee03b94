/*
 * Completion callback for a Play Games sign-in task. It picks the localized success or failure
 * message from resources and passes it to h.i.
 */
package app.ui2;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.jalsanix.idrum.R;

public class GamesLoginListener implements OnCompleteListener<GoogleSignInAccount> {
    private final Activity activity;

    public GamesLoginListener(AdManager adManager, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<GoogleSignInAccount> task) {
        // task.isSuccessful() is false for both failed and cancelled tasks, so either case takes
        // the failure message.
        if(task.isSuccessful()) {
            c.d.b.b.h0.h.i(activity.getApplicationContext().getString(R.string.games_login_successful));
        } else {
            c.d.b.b.h0.h.i(activity.getApplicationContext().getString(R.string.games_login_failed));
        }
    }
}
