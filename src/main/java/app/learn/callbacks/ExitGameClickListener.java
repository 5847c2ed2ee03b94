/*
 * Closes the notes-symbol dialog and starts the lesson again with the symbol style applied.
 * Playback is stopped before startLesson runs, so the restart begins from a stopped player.
 */
package app.learn.callbacks;

import android.app.Dialog;
import android.view.View;

import com.jalsanix.idrum.ui.learn.LearnActivity;

public class ExitGameClickListener implements View.OnClickListener {

    private final LearnActivity activity;
    private final Dialog dialog;

    public ExitGameClickListener (LearnActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        LearnActivity.applySymbolStyle(this.activity);
        this.dialog.dismiss();this.activity.stopPlayback();
        LearnActivity.startLesson(activity, Boolean.TRUE);
    }
}
