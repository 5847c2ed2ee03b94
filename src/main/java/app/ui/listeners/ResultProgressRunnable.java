/*
 * Runnable that snaps the result screen to its end state. It writes the final value into the
 * countdown text, sets the progress bar and collapses the countdown container, the same three
 * steps that ResultScoreTimer.onFinish takes.
 */
package app.ui.listeners;

import android.widget.ProgressBar;

import c.d.b.b.h0.h;

import app.ui2.ExpandCollapseAnimator;

import com.jalsanix.idrum.ui.ResultActivity;

public class ResultProgressRunnable implements Runnable{

    public final ResultActivity activity;

    public final float finalValue;
    public final ProgressBar progressBar;
    public final float progress;

    public ResultProgressRunnable(ResultActivity activity, float finalValue, ProgressBar startProgressBar, float startProgress){
        this.activity = activity;
        this.finalValue = finalValue;
        this.progressBar = startProgressBar;
        this.progress = startProgress;
    }

    @Override
    public void run() {
        this.activity.countdownText.setText(new StringBuilder("").append(h.g(this.finalValue)).toString());
        this.progressBar.setProgress(h.g(this.progress));
        ExpandCollapseAnimator.collapse(this.activity.countdownContainer);
    }
}
