package app.learn.callbacks;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.jalsanix.idrum.ui.learn.LearnActivity;

/**
 * Ad listener that returns to the game flow through continueAfterAd from onAdClosed,
 * onAdFailedToLoad and onAdLeftApplication; the other overrides do nothing.
 */
public class AdInterstitialCallback extends AdListener {
    private final LearnActivity activity;

    public AdInterstitialCallback(LearnActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        LearnActivity.continueAfterAd(this.activity);
        // Only onAdClosed also requests the next interstitial.
        this.activity.adManager.loadInterstitial(activity.getApplicationContext());
    }

    @Override
    public void onAdFailedToLoad(LoadAdError errorCode) {
        LearnActivity.continueAfterAd(activity);
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdImpression() {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLeftApplication() {
        LearnActivity.continueAfterAd(activity);
    }

    @Override
    public void onAdClicked() {

    }
}
