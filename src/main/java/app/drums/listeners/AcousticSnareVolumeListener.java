/*
 * Tracks the seek bar's position during a drag and, only when the drag ends, makes it the acoustic
 * snare pad's note velocity on the activity and saves it as the INSTRUMENT_ACOUSTIC_SNARE integer
 * preference.
 */
package app.drums.listeners;

import android.widget.SeekBar;

import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.ui.drums.DrumifyActivity;

public class AcousticSnareVolumeListener implements SeekBar.OnSeekBarChangeListener {
    private final DrumifyActivity activity;
    private int progress;

    public AcousticSnareVolumeListener(DrumifyActivity activity) {
        this.activity = activity;
        // Stays 0 until the bar reports a change, so a first drag that never moves stores 0.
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
        activity.acousticSnareVolume = progress;
        PreferenceHelper.putIntPref(activity.getApplicationContext(), "INSTRUMENT_ACOUSTIC_SNARE", progress);
    }
}
