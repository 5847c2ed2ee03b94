/*
 * Makes the second and last attempt to play the song reward ad and is posted by
 * AdmobRewardsStartRunnable. A loaded ad sets the song state and then plays; otherwise the retry
 * dialog is shown and no further attempt is scheduled.
 */
package app.ui.listeners;

import c.d.b.b.h0.h;

import com.jalsanix.idrum.ui.AdmobRewardsActivity;

public class AdmobRewardsRetryRunnable implements Runnable {
    public final AdmobRewardsActivity activity;
    @Override
    public void run() {
        if (activity.rewardedVideoAd != null && activity.rewardedVideoAd.isLoaded()) {
            activity.rewardsViewModel.setSongState(activity.rewardsRequired, 0);
            activity.rewardedVideoAd.show();
        } else {
            activity.showRetryDialog();
            h.i("great god - no video available ");
        }
    }

    public AdmobRewardsRetryRunnable(AdmobRewardsActivity activity) {
        this.activity = activity;
    }
}
