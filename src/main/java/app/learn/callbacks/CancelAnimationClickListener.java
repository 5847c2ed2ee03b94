/*
 * Handles the cancel button during a lesson. While the song animator is started or running, it
 * opens a cancel dialog whose buttons resume the song, restart it or leave for the song list.
 * Otherwise it just toggles play and pause. The pause here and the resume in the three
 * ResumeAnimation listeners use the same playMode 2 check, so the dialog resumes only a run that
 * this click paused.
 */
package app.learn.callbacks;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import common.text.StringUtils;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.learn.LearnActivity;

public class CancelAnimationClickListener implements View.OnClickListener {

    private final LearnActivity activity;

    public CancelAnimationClickListener(LearnActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Started or running counts as active; a null or never-started animator leads to
        // togglePlayPause instead.
        if(LearnActivity.currentAnimatorSet != null && (LearnActivity.currentAnimatorSet.isStarted() || LearnActivity.currentAnimatorSet.isRunning())) {
            // In any other play mode the animator keeps running behind the dialog.
            if(this.activity.playMode == 2) { LearnActivity.currentAnimatorSet.pause(); }

            Dialog dialogGameExit = new Dialog(this.activity);
            dialogGameExit.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogGameExit.setContentView(R.layout.dialog_cancel_animation);
            StringUtils.prepareDialog(0, dialogGameExit.getWindow(), dialogGameExit, false, R.id.bt_close).setOnClickListener(new ResumeAnimationCloseListener(this.activity, dialogGameExit));
            dialogGameExit.findViewById(R.id.btn_submit_bottom).setOnClickListener(new ResumeAnimationSubmitListener(this.activity, dialogGameExit));
            dialogGameExit.findViewById(R.id.result_gotoContinue).setOnClickListener(new ResumeAnimationContinueListener(this.activity, dialogGameExit));
            dialogGameExit.findViewById(R.id.result_gotoRestart).setOnClickListener(new RestartGameClickListener(this.activity, dialogGameExit));
            Bundle bundle = new Bundle();
            // A fresh, empty bundle is passed, so the song list opens with no extras from this
            // screen.
            dialogGameExit.findViewById(R.id.result_gotoSongList).setOnClickListener(new GoToSongListClickListener(this.activity, dialogGameExit, bundle));

            dialogGameExit.show();
        }
        else {
            LearnActivity.togglePlayPause(this.activity);
        }
    }
}
