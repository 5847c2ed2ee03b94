/*
 * The clicked view is ignored, so every view given this listener opens the same volume dialog for
 * the same activity.
 */
package app.drums.listeners;

import android.view.View;

import com.jalsanix.idrum.ui.drums.DrumsActivity;

/**
 * Forwards mute clicks to DrumsActivity.showVolumeDialog for the captured activity.
 */
public class DrumsMuteClickListener implements View.OnClickListener {
    private final DrumsActivity activity;

    public DrumsMuteClickListener(DrumsActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        DrumsActivity.showVolumeDialog(activity);
    }
}
