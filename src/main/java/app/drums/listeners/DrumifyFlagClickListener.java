/*
 * Holds only the activity reference the static dialog helper needs; the clicked view is ignored,
 * so every view given this listener opens the same dialog.
 */
package app.drums.listeners;

import android.view.View;

import com.jalsanix.idrum.ui.drums.DrumifyActivity;

/**
 * Forwards flag clicks to DrumifyActivity.showVolumeDialog for the captured activity.
 */
public class DrumifyFlagClickListener implements View.OnClickListener {
    private final DrumifyActivity activity;
    public DrumifyFlagClickListener(DrumifyActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        DrumifyActivity.showVolumeDialog(activity);
    }
}
