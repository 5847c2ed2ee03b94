/*
 * Handles the restart button of the lesson dialog the same way as reset: it stops the sequence,
 * dismisses the dialog, reloads the lesson and marks it changed.
 */
package app.learn.callbacks;

import android.app.Dialog;
import android.view.View;

import com.jalsanix.idrum.ui.learn.LearnActivity;

public class LearnRestartClickListener implements View.OnClickListener {
    private final LearnActivity activity;
    private final Dialog dialog;

    public LearnRestartClickListener(LearnActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        LearnActivity.stopSequence(activity);
        dialog.dismiss();
        activity.reloadLesson();
        // The flag is set only after the reload, so it reflects the freshly loaded lesson.
        LearnActivity.setLessonChanged(activity, true);


    }
}
