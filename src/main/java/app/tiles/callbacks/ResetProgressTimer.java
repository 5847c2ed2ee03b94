package app.tiles.callbacks;

import android.os.CountDownTimer;

import com.jalsanix.idrum.ui.tiles.TilesActivity;

/**
 * Counts ticks into bottomBarProgress. On finish it zeroes the secondary bar and resets
 * progressCount, the counter that ProgressTickTimer advances.
 */
public class ResetProgressTimer extends CountDownTimer {

    private final TilesActivity activity;
    public ResetProgressTimer(TilesActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.bottomBarProgress++;
        activity.celebrateBottomBar.setProgress(activity.bottomBarProgress);
    }

    @Override
    public void onFinish() {
        activity.celebrateBottomBar.setProgress(0);
        activity.progressCount = 0;
    }
}
