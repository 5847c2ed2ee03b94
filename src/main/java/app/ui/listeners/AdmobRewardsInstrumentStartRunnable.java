package app.ui.listeners;

import android.os.Handler;
import android.view.View;

import c.d.b.a.i.a.eh;

import app.ui2.ExpandCollapseAnimator;

import com.jalsanix.idrum.ui.AdmobRewardsInstrumentActivity;

public class AdmobRewardsInstrumentStartRunnable implements Runnable {
    public final AdmobRewardsInstrumentActivity activity;
    @Override
    public void run() {

        // The loading frame and setup text are hidden on both paths.
        ExpandCollapseAnimator.collapse(activity.loadingFrame);
        activity.loadingSettingUpText.setVisibility(View.GONE);
        if (((eh) activity.rewardedAd).b()) {
            // Rewards are updated before f() is called.
            activity.rewardsViewModel.updateRewards(activity.unlockInstrumentRewardValue, 0);
            ((eh) activity.rewardedAd).f();
        } else {
            // Schedules one delayed retry after 2000 ms. new Handler() needs a Looper on the
            // calling thread.
            new Handler().postDelayed(new AdmobRewardsInstrumentRetryRunnable(activity), 2000);
        }
    }

    public AdmobRewardsInstrumentStartRunnable(AdmobRewardsInstrumentActivity activity) {
        this.activity = activity;
    }
}
