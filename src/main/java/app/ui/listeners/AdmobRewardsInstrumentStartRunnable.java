/*
 * Makes the first attempt to play the instrument reward ad once setup is done. It collapses the
 * loading frame and hides the setup text, then either plays a loaded ad or schedules one retry.
 */
package app.ui.listeners;

import android.os.Handler;
import android.view.View;

import app.ui2.ExpandCollapseAnimator;

import com.jalsanix.idrum.ui.AdmobRewardsInstrumentActivity;

public class AdmobRewardsInstrumentStartRunnable implements Runnable {
    public final AdmobRewardsInstrumentActivity activity;
    @Override
    public void run() {

        ExpandCollapseAnimator.collapse(activity.loadingFrame);
        activity.loadingSettingUpText.setVisibility(View.GONE);
        if (activity.rewardedAd != null && activity.rewardedAd.isLoaded()) {
            // Rewards are updated before show() is called.
            activity.rewardsViewModel.unlockInstrument(activity.unlockInstrumentRewardValue);
            activity.rewardedAd.show();
        } else {
            // A Handler made here posts to the calling thread's Looper, so the retry runs on that
            // thread 2000 ms later, after the loading views are already hidden.
            new Handler().postDelayed(new AdmobRewardsInstrumentRetryRunnable(activity), 2000);
        }
    }

    public AdmobRewardsInstrumentStartRunnable(AdmobRewardsInstrumentActivity activity) {
        this.activity = activity;
    }
}
