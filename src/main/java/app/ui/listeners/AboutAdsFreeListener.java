/*
 * Click handler that holds the about screen, ignores the clicked view, and hands the work to
 * AboutActivity.startAdsFreePurchase with that activity.
 */
package app.ui.listeners;

import android.view.View;

import com.jalsanix.idrum.ui.AboutActivity;

public class AboutAdsFreeListener implements View.OnClickListener{

    public final AboutActivity activity;

    public AboutAdsFreeListener(AboutActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A click starts the ads-free purchase flow from the about screen.
        AboutActivity.startAdsFreePurchase(this.activity);
    }
}
