/*
 * Applies and saves the piano velocity only once the user lets go of the bar: changes are cached
 * while dragging, then onStopTrackingTouch sets instrumentPlayer's velocity and writes the same
 * value under pianoVolumeV.
 */
package app.drums.listeners;

import android.widget.SeekBar;

import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.ui.drums.DrumifyActivity;

public class DrumifyPianoVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final DrumifyActivity activity;
    /**
     * Last value reported to onProgressChanged, programmatic changes included; it is 0 until the
     * first report, and that 0 is what a stop would apply.
     */
    private int progress;
    public DrumifyPianoVolumeSeekListener(DrumifyActivity activity){
        this.activity = activity;
        progress = 0;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser){
        this.progress = progress;
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.instrumentPlayer.setVelocity(progress);
        PreferenceHelper.putIntPref(activity.getApplicationContext(), "pianoVolumeV", progress);
    }
}
