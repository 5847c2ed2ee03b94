/*
 * Tracks the seek bar's position during a drag and, only when the drag ends, copies it into the
 * activity's crashCymbal1Volume field and saves it as the INSTRUMENT_CRASH_CYMBAL_1 integer
 * preference.
 */
package app.drums.listeners;

import android.widget.SeekBar;

import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.ui.drums.DrumifyActivity;

public class CrashCymbalVolumeListener implements SeekBar.OnSeekBarChangeListener {
    private final DrumifyActivity activity;
    private int progress;

    public CrashCymbalVolumeListener(DrumifyActivity activity) {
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
        activity.crashCymbal1Volume = progress;
        PreferenceHelper.putIntPref(activity.getApplicationContext(), "INSTRUMENT_CRASH_CYMBAL_1", progress);
    }
}
