package app.ui.listeners;

import app.repository.ProjectRepository;

import c.d.b.b.h0.h;

import com.jalsanix.idrum.db.ProjectDatabase;
import com.jalsanix.idrum.ui.AdmobRewardsInstrumentActivity;

import java.util.Date;

public class AdmobRewardsInstrumentRetryRunnable implements Runnable {
    public final AdmobRewardsInstrumentActivity activity;
    @Override
    public void run() {
        if (activity.rewardedAd.isLoaded()) {
            // The instrument is unlocked: status 1 with the current date, on the database executor.
            ProjectRepository repository = activity.rewardsViewModel.repository;
            int instrumentId = activity.unlockInstrumentRewardValue;
            Date date = new Date();
            ProjectDatabase.databaseWriteExecutor.execute(() -> repository.recordScore(instrumentId, 1, date));
            activity.rewardedAd.show();
        } else {
            // Nothing is rescheduled. After this single retry, showRewardsDialog runs instead.
            activity.showRewardsDialog();
            h.i("great god - no video available ");
        }
    }

    public AdmobRewardsInstrumentRetryRunnable(AdmobRewardsInstrumentActivity activity) {
        this.activity = activity;
    }
}
