/*
 * Ends a run by stopping the sequence and saving the result. It then either goes straight to the
 * result or first shows an interstitial, whose listener continues the flow once the ad closes,
 * fails to load or leaves the app.
 */
package app.learn.callbacks;

import android.view.WindowManager;

import com.jalsanix.idrum.ui.learn.LearnActivity;

import app.ui2.PreferenceHelper;

public class FinishGameRunnable implements Runnable {

    private final LearnActivity activity;

    public FinishGameRunnable(LearnActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        LearnActivity.stopSequence(this.activity);
        this.activity.saveResult();
        // The seconds counter starts at the first key hit, so a watched run has none to stop.
        if (this.activity.gameTimer != null) this.activity.gameTimer.cancel();

        // Written before the branch, so the direct path and the ad path leave the same marker;
        // ShowResultRunnable clears it again.
        PreferenceHelper.putStringPref(activity.getApplicationContext(), "pageToGoToAfterGame", "adsServedIfNeeded");

        // an interstitial only when adDisplayCount is a positive multiple of 4
        if(this.activity.adsFree || !this.activity.isGooglePlay || (this.activity.adDisplayCount)<=0 || (this.activity.adDisplayCount)%4!=0){
            this.activity.proceedToResult();
        } else {
            this.activity.interstitialAd = this.activity.adManager.loadInterstitial(this.activity.getApplicationContext());
            // Clearing FLAG_NOT_TOUCHABLE lets the window take touches again, so the ad can be
            // used.
            this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            if (this.activity.interstitialAd.isLoaded()){
                this.activity.interstitialAd.show();
            } else {
                this.activity.adManager.loadInterstitial(this.activity.getApplicationContext());
            }
            this.activity.interstitialAd.setAdListener(new AdInterstitialCallback(activity));
        }
    }
}
