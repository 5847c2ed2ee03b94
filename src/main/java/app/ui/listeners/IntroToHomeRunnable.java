/*
 * Runnable that, each time it runs, asks the intro activity's page helper to switch from the intro
 * to a new HomeActivity instance.
 */
package app.ui.listeners;

import com.jalsanix.idrum.ui.HomeActivity;
import com.jalsanix.idrum.ui.IntroActivity;

public class IntroToHomeRunnable implements Runnable {

    public final IntroActivity activity;

    public IntroToHomeRunnable(IntroActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        // Proceed to the home activity.
        this.activity.pageHelper.switchActivity(this.activity, new HomeActivity());
    }
}
