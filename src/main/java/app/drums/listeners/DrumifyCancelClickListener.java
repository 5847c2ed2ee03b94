/*
 * Closes the dialog it was built with, then resets the instrument player's velocity to whatever
 * getPianoVolume returns, replacing any velocity set while the dialog was open.
 */
package app.drums.listeners;

import android.app.Dialog;
import android.view.View;

import com.jalsanix.idrum.ui.drums.DrumifyActivity;

public class DrumifyCancelClickListener implements View.OnClickListener {
    private final DrumifyActivity activity;
    private final Dialog dialog;
    public DrumifyCancelClickListener(DrumifyActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.instrumentPlayer.setVelocity(activity.getPianoVolume());
    }
}
