package app.learn.callbacks;

import android.app.Dialog;
import android.view.View;

import com.jalsanix.idrum.ui.learn.LearnActivity;

/**
 * Closes the menu and sets the sound player back to the volume from getPianoVolume().
 */
public class MenuPrimaryClickListener implements View.OnClickListener {

    private final LearnActivity activity;
    private final Dialog dialog;

    public MenuPrimaryClickListener(LearnActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.midiPlayer.setVelocity(this.activity.getPianoVolume());
    }
}
