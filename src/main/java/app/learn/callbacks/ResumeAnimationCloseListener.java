package app.learn.callbacks;

import android.app.Dialog;
import android.view.View;

import com.jalsanix.idrum.ui.learn.LearnActivity;

/**
 * Closes the cancel dialog and resumes the song only when playMode is 2 and the animator is
 * paused.
 */
public class ResumeAnimationCloseListener implements View.OnClickListener {

    private final LearnActivity activity;
    private final Dialog dialog;

    public ResumeAnimationCloseListener(LearnActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if(LearnActivity.currentAnimatorSet != null && this.activity.playMode == 2 && LearnActivity.currentAnimatorSet.isPaused()) {
            LearnActivity.currentAnimatorSet.resume();
        }
    }
}
