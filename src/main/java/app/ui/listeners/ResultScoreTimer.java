/*
 * Countdown timer that animates the result score. On each tick it shows the current text and
 * progress values and then moves them on by fixed steps. On finish it releases the activity's
 * countdown player, writes the exact final value and progress, and collapses the countdown
 * container. Tick counts from CountDownTimer are not exact, so writing the final values at the end
 * keeps the numbers shown correct even when the steps do not land on them.
 */
package app.ui.listeners;

import android.os.CountDownTimer;
import android.widget.ProgressBar;

import c.d.b.b.h0.h;

import app.ui2.ExpandCollapseAnimator;

import com.jalsanix.idrum.ui.ResultActivity;

/**
 * This is responsible for making the countdown and progress bar animate.
 */
public class ResultScoreTimer extends CountDownTimer {

    public final ProgressBar progressBar;
    /**
     * One-element arrays serve as mutable counters. onTick moves index 0 on in place, so the
     * caller's arrays change as well.
     */
    public final float[] progressValues;
    public final float[] textValues;
    public final float valueStep;
    public final float progressStep;
    public final float finalValue;
    public final float finalProgress;
    public final ResultActivity resultActivity;

    public ResultScoreTimer(ResultActivity resultActivity, long millisInFuture, long countDownInterval, ProgressBar progressBar, float[] progressValues,
                            float[] textValues,
                            float valueStep, float progressStep, float finalValue, float finalProgress) {
        super(millisInFuture, countDownInterval);
        this.resultActivity = resultActivity;
        this.progressBar = progressBar;
        this.progressValues = progressValues;
        this.textValues = textValues;
        this.valueStep = valueStep;
        this.progressStep = progressStep;
        this.finalValue = finalValue;
        this.finalProgress = finalProgress;
    }

    @Override
    public void onFinish() {
        // release the mp
	    if(this.resultActivity.countdownPlayer != null) {
		    this.resultActivity.countdownPlayer.release();
		    this.resultActivity.countdownPlayer = null;
	    }
        this.resultActivity.countdownText.setText(new StringBuilder("").append(h.g(this.finalValue)).toString());
        this.progressBar.setProgress(h.g(this.finalProgress));
        ExpandCollapseAnimator.collapse(this.resultActivity.countdownContainer);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Values are shown before they are stepped, so the first tick shows the starting values.
        // For example, a text start of 0 with a valueStep of 10 shows 0, then 10, then 20 on
        // successive ticks.
        this.progressBar.setProgress(h.g(this.progressValues[0]));
        this.resultActivity.countdownText.setText(new StringBuilder("").append(h.g(this.textValues[0])).toString());
        this.textValues[0] += this.valueStep;
        this.progressValues[0] += this.progressStep;
    }
}
