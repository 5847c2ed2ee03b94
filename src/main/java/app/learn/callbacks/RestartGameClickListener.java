/*
 * Restarts the lesson from the cancel dialog. Unlike the symbol dialog's exit handlers, it calls
 * stopSequence rather than stopPlayback and does not apply the symbol style first.
 */
package app.learn.callbacks;

import android.app.Dialog;
import android.view.View;

import com.jalsanix.idrum.ui.learn.LearnActivity;

public class RestartGameClickListener implements View.OnClickListener {
    private final LearnActivity activity;
    private final Dialog dialog;

    public RestartGameClickListener(LearnActivity activity, Dialog dialog){

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        this.dialog.dismiss();
        LearnActivity.stopSequence(this.activity);
        LearnActivity.startLesson(this.activity, Boolean.TRUE);
    }
}
