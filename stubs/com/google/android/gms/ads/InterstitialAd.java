// Stand-in for the Google Mobile Ads SDK interstitial: ads never load; a load reports failure.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * isLoaded() is always false and show() does nothing. loadAd() reports onAdFailedToLoad to the
 * listener set at that time, one second later on the main thread, as a request with no network
 * would; a second loadAd() before then replaces the first, so one failure is reported. The app
 * moves on from a finished game only through that callback, and one of its listeners loads again
 * on failure: the delay keeps that from spinning a test's main-looper idle().
 */
public class InterstitialAd {

    private static final long FAILURE_DELAY_MS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable reportFailure = this::reportFailure;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /**
     * The id is dropped here; the real ad must have one set before loadAd().
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        mainHandler.removeCallbacks(reportFailure);
        mainHandler.postDelayed(reportFailure, FAILURE_DELAY_MS);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    private void reportFailure() {
        if (adListener != null) {
            adListener.onAdFailedToLoad(new LoadAdError());
        }
    }
}
