/*
 * Makes the second and last attempt to play the instrument reward ad and is posted by
 * AdmobRewardsInstrumentStartRunnable after its own try fails. A loaded ad unlocks the instrument
 * and plays; otherwise the rewards dialog is shown and nothing retries again.
 */
package app.ui.listeners;

import c.d.b.b.h0.h;

import com.jalsanix.idrum.ui.AdmobRewardsInstrumentActivity;

public class AdmobRewardsInstrumentRetryRunnable implements Runnable {
    public final AdmobRewardsInstrumentActivity activity;
    @Override
    public void run() {
        if (activity.rewardedAd != null && activity.rewardedAd.isLoaded()) {
            activity.rewardsViewModel.unlockInstrument(activity.unlockInstrumentRewardValue);
            activity.rewardedAd.show();
        } else {
            activity.showRewardsDialog();
            h.i("great god - no video available ");
        }
    }

    public AdmobRewardsInstrumentRetryRunnable(AdmobRewardsInstrumentActivity activity) {
        this.activity = activity;
    }
}
