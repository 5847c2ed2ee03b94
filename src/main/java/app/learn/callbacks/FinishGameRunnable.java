package app.learn.callbacks;

import android.view.WindowManager;

import com.jalsanix.idrum.ui.learn.LearnActivity;

import app.ui2.PreferenceHelper;

/**
 * Ends the game and saves the result, then either goes to results or shows an interstitial.
 */
public class FinishGameRunnable implements Runnable {

    private final LearnActivity activity;

    public FinishGameRunnable(LearnActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        LearnActivity.endGame(this.activity);
        this.activity.saveResult();
        this.activity.gameTimer.stop();

        // Marks the post-game step as pending; ShowResultRunnable later clears it to an empty
        // string.
        PreferenceHelper.putStringPref(activity.getApplicationContext(), "pageToGoToAfterGame", "adsServedIfNeeded");

        // an interstitial only when gamesPlayed is a positive multiple of 4
        if(this.activity.adsRemoved || !this.activity.adsEnabled || (this.activity.gamesPlayed)<=0 || (this.activity.gamesPlayed)%4!=0){
            this.activity.proceedToResult();
        } else {
            this.activity.interstitialAd = this.activity.adHelper.loadInterstitial(this.activity.getApplicationContext());
            // Touch is re-enabled here, since the window may otherwise stay untouchable on the ad
            // path.
            this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            if (this.activity.interstitialAd.isLoaded()){
                this.activity.interstitialAd.show();
            } else {
                // On this path nothing moves on to results directly; only the callback's
                // continueAfterAd calls do.
                this.activity.adHelper.loadInterstitial(this.activity.getApplicationContext());
            }
            this.activity.interstitialAd.setAdListener(new AdInterstitialCallback(activity));
        }
    }
}
