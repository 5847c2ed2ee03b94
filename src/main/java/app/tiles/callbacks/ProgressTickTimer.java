/*
 * Timer that adds one to the activity's progressCount on each tick and shows it on the top bar,
 * then zeroes the bar when time runs out.
 */
package app.tiles.callbacks;

import android.os.CountDownTimer;

import com.jalsanix.idrum.ui.tiles.TilesActivity;

public class ProgressTickTimer extends CountDownTimer {

    private final TilesActivity activity;
    public ProgressTickTimer(TilesActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.progressCount++;
        activity.celebrateTopBar.setProgress(activity.progressCount);
    }

    @Override
    public void onFinish() {
        // Only the bar is cleared here; progressCount keeps its value.
        activity.celebrateTopBar.setProgress(0);
    }
}
