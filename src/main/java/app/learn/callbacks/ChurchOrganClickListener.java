/*
 * Click handler for one instrument choice in the learn screen's dialog. It dismisses the dialog,
 * then either reports that instrument 19 is already active or saves 19 as the current instrument
 * and restarts the lesson with it. All effects go through LearnActivity and PreferenceHelper; the
 * listener keeps only the activity and dialog it was built with.
 */
package app.learn.callbacks;

import android.app.Dialog;
import android.view.View;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.learn.LearnActivity;

import app.ui2.PreferenceHelper;

/**
 * Selects instrument 19 from a dialog; the dialog is closed first on both paths.
 */
public class ChurchOrganClickListener implements View.OnClickListener {

    private final LearnActivity activity;
    private final Dialog dialog;

    public ChurchOrganClickListener(LearnActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // Dismissing comes first, so the dialog is closed before a snackbar shows or the lesson
        // restarts.
        this.dialog.dismiss();
        // Choosing the instrument already in use only shows a message; nothing is saved or
        // reloaded.
        if(this.activity.instrumentId == 19) {
            String message = this.activity.getString(R.string.instrument_current_already);
            this.activity.showSnackbar(message);
        } else {
            // The choice is stored under "currInstr", then applied, views reset and the song
            // reloaded.
            PreferenceHelper.putIntPref(this.activity.getApplicationContext(), "currInstr", 19);
            // These run in order after the preference write, so the stored choice is already 19
            // when setupInstrument, stopPlayback and startLesson run.
            this.activity.setupInstrument(19);this.activity.stopPlayback();
            LearnActivity.startLesson(this.activity, Boolean.TRUE);
        }
    }
}
