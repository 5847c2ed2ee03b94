/*
 * Makes the first attempt to play the song reward ad after loading. The loading frame collapses
 * and its text hides; then a loaded ad sets the song state and plays, and otherwise
 * AdmobRewardsRetryRunnable is posted once.
 */
package app.ui.listeners;

import android.os.Handler;
import android.view.View;

import app.ui2.ExpandCollapseAnimator;

import com.jalsanix.idrum.ui.AdmobRewardsActivity;

public class AdmobRewardsStartRunnable implements Runnable {
    public final AdmobRewardsActivity activity;
    @Override
    public void run() {

        ExpandCollapseAnimator.collapse(activity.loadingFrame);
        activity.loadingText.setVisibility(View.GONE);
        if (activity.rewardedVideoAd != null && activity.rewardedVideoAd.isLoaded()) {
            // Rewards are updated before show() is called.
            activity.rewardsViewModel.setSongState(activity.rewardsRequired, 0);
            activity.rewardedVideoAd.show();
        } else {
            // The delay gives the ad two more seconds to load before the single retry, which runs
            // on the Looper of the thread this runs on.
            new Handler().postDelayed(new AdmobRewardsRetryRunnable(activity), 2000);
        }
    }

    public AdmobRewardsStartRunnable(AdmobRewardsActivity activity) {
        this.activity = activity;
    }
}
