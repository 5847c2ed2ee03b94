/*
 * Tracks the seek bar's position during a drag and, only when the drag ends, passes it straight to
 * midiPlayer as its velocity and saves it as the pianoVolumeV preference; unlike the drum bars it
 * sets no activity field.
 */
package app.drums.listeners;

import android.widget.SeekBar;

import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.ui.drums.DrumsActivity;

public class PianoVolumeListener implements SeekBar.OnSeekBarChangeListener {
    private final DrumsActivity activity;
    private int progress;

    public PianoVolumeListener(DrumsActivity activity) {
        this.activity = activity;
        this.progress = 0;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int p, boolean fromUser) {
        this.progress = p;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.midiPlayer.setVelocity(progress);
        PreferenceHelper.putIntPref(activity.getApplicationContext(),
                "pianoVolumeV", progress);
    }
}
