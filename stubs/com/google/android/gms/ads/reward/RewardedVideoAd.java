// Stand-in for the Google Mobile Ads SDK rewarded video ad: ads never load on their own.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * loadAd() does nothing and isLoaded() stays false, so nothing is ever shown or rewarded.
 * Only a test's own call to reportLoaded() changes that: the ad then counts as loaded, and the
 * next show() reports the reward to the listener.
 */
public class RewardedVideoAd {

    private RewardedVideoAdListener listener;
    private RewardItem pendingReward;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
    }

    public boolean isLoaded() {
        return pendingReward != null;
    }

    public void show() {
        RewardItem reward = pendingReward;
        if (reward == null) {
            return;
        }
        pendingReward = null;
        if (listener != null) {
            // Only onRewarded is called; the real SDK also reports opened, started, completed and
            // closed around it.
            listener.onRewarded(reward);
        }
    }

    public void resume(Context context) {
    }

    public void pause(Context context) {
    }

    public void destroy(Context context) {
    }

    /** For tests only: marks the ad loaded and reports onRewardedVideoAdLoaded. */
    public void reportLoaded(RewardItem reward) {
        pendingReward = reward;
        if (listener != null) {
            listener.onRewardedVideoAdLoaded();
        }
    }
}
