package app.tiles.callbacks;

import android.os.CountDownTimer;

import com.jalsanix.idrum.ui.tiles.TilesActivity;

/**
 * Counts ticks into elapsedSeconds. When the time runs out, TilesActivity.startElapsedTimer
 * starts a new timer, unless the activity has been destroyed.
 */
public class ElapsedTimer extends CountDownTimer {
    private final TilesActivity activity;
    public ElapsedTimer(TilesActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.elapsedSeconds+=1;
    }

    @Override
    public void onFinish() {
        if (!activity.isDestroyed()) TilesActivity.startElapsedTimer(activity);
    }
}
