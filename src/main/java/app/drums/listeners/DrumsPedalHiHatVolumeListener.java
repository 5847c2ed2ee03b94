/*
 * Listens to the pedal hi-hat volume SeekBar on DrumsActivity. Each change is only cached. When
 * the drag ends, the value becomes hiHatVolume and is saved under INSTRUMENT_PEDAL_HI_HAT.
 */
package app.drums.listeners;

import android.widget.SeekBar;

import app.ui2.PreferenceHelper;
import com.jalsanix.idrum.ui.drums.DrumsActivity;

public class DrumsPedalHiHatVolumeListener implements SeekBar.OnSeekBarChangeListener {
    public int progress;

    public final DrumsActivity activity;

    public DrumsPedalHiHatVolumeListener(DrumsActivity activity) {
        this.activity = activity;
        progress = 0;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.progress = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // This writes once per drag. A drag with no progress callback writes the cached value,
        // which starts at 0.
        activity.hiHatVolume = progress;
        PreferenceHelper.putIntPref(
                activity.getApplicationContext(),
                "INSTRUMENT_PEDAL_HI_HAT",
                progress);
    }
}
