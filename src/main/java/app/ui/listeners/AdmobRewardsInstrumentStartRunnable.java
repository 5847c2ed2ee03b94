package app.ui.listeners;

import android.os.Handler;
import android.view.View;

import app.repository.ProjectRepository;
import app.ui2.ExpandCollapseAnimator;

import com.jalsanix.idrum.db.ProjectDatabase;
import com.jalsanix.idrum.ui.AdmobRewardsInstrumentActivity;

import java.util.Date;

public class AdmobRewardsInstrumentStartRunnable implements Runnable {
    public final AdmobRewardsInstrumentActivity activity;
    @Override
    public void run() {

        // The loading frame and setup text are hidden on both paths.
        ExpandCollapseAnimator.collapse(activity.loadingFrame);
        activity.loadingSettingUpText.setVisibility(View.GONE);
        if (activity.rewardedAd.isLoaded()) {
            // The instrument is unlocked: status 1 with the current date, on the database executor.
            ProjectRepository repository = activity.rewardsViewModel.repository;
            int instrumentId = activity.unlockInstrumentRewardValue;
            Date date = new Date();
            ProjectDatabase.databaseWriteExecutor.execute(() -> repository.recordScore(instrumentId, 1, date));
            activity.rewardedAd.show();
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
