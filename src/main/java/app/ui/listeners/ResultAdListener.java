/*
 * Interstitial ad callbacks for the result screen. Closing an ad or failing to load one makes the
 * leaderboard helper load the next interstitial. Leaving the app through an ad sends the activity
 * to its songs screen.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.ui.ResultActivity;

public class ResultAdListener extends AdListener {
    public final ResultActivity activity;

    public ResultAdListener(ResultActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Nullify the page to go to
        PreferenceHelper.putStringPref(this.activity.getApplicationContext(), "pageToGoToAfterGame", "");
        // Reloading on close keeps an interstitial ready for the next show, and the failure path
        // does the same so that a failed load is tried again.
        this.activity.leaderboardHelper.reloadInterstitial(this.activity.getApplicationContext());
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        this.activity.leaderboardHelper.reloadInterstitial(this.activity.getApplicationContext());
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdLeftApplication() {
        // Only this callback forwards to the activity; the others here do nothing.
        this.activity.goToSongs();
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClicked() {
    }
}
