package app.learn.callbacks;

import com.jalsanix.idrum.ui.learn.LearnActivity;

import app.ui2.ExpandCollapseAnimator;

/**
 * Collapses the activity's loading overlay (loadingFrame) when run, using ExpandCollapseAnimator.
 */
public class ClearViewRunnable implements Runnable {
    private final LearnActivity activity;

    public ClearViewRunnable(LearnActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        ExpandCollapseAnimator.collapse(this.activity.loadingFrame);
    }
}
