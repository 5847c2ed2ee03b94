/*
 * Opens the instruments dialog through the activity's static showInstrumentsDialog; no dialog is
 * built here and the song is not paused.
 */
package app.learn.callbacks;

import android.view.View;

import com.jalsanix.idrum.ui.learn.LearnActivity;

public class OptionsClickListener implements View.OnClickListener {
    private final LearnActivity activity;

    public OptionsClickListener(LearnActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LearnActivity.showInstrumentsDialog(this.activity);
    }
}
