/*
 * Tracks the seek bar's position during a drag and, only when the drag ends, copies it into the
 * drums screen's acousticBassVolume field and saves it under INSTRUMENT_ACOUSTIC_BASS, the same
 * key the other acoustic bass bar writes.
 */
package app.drums.listeners;

import android.widget.SeekBar;

import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.ui.drums.DrumsActivity;

public class DrumsAcousticBassVolumeListener implements SeekBar.OnSeekBarChangeListener {
    private final DrumsActivity activity;
    private int progress;

    public DrumsAcousticBassVolumeListener(DrumsActivity activity) {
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
        activity.acousticBassVolume = progress;
        PreferenceHelper.putIntPref(activity.getApplicationContext(), "INSTRUMENT_ACOUSTIC_BASS", progress);
    }
}
