/*
 * Ad listener for the chooser screen that reacts only to an interstitial being closed. The other
 * AdListener callbacks keep their empty default behaviour.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdListener;

import com.jalsanix.idrum.ui.ChooserActivity;

public class ChooserAdListener extends AdListener {
    public final ChooserActivity activity;

    public ChooserAdListener(ChooserActivity activity) {
        this.activity = activity;
    }

    /**
     * Makes the chooser's ad loader load an ad using the application context.
     */
    @Override
    public void onAdClosed() {
        // adLoader is read from the activity at close time, so whichever loader it holds then is
        // used.
        activity.adLoader.reloadInterstitial(activity.getApplicationContext());
    }
}
