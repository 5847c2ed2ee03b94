// Stand-in for the Google Mobile Ads SDK: ads never load.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    private MobileAds() {
    }

    /** Calls the listener back at once; there is nothing to start. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus() {
            });
        }
    }

    /** A new rewarded video ad each call; the app keeps the one it gets. */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // Each call here makes a new object, unlike the real SDK, which returns one shared
        // instance.
        return new RewardedVideoAd();
    }
}
