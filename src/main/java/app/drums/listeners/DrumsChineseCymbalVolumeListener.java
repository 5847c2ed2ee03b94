/*
 * Listens to the Chinese cymbal volume SeekBar on DrumsActivity. Each change is only cached in
 * progress. When the drag ends, the value is applied to chineseCymbalVolume and saved under
 * INSTRUMENT_CHINESE_CYMBAL.
 */
package app.drums.listeners;

import android.widget.SeekBar;

import app.ui2.PreferenceHelper;
import com.jalsanix.idrum.ui.drums.DrumsActivity;

public class DrumsChineseCymbalVolumeListener implements SeekBar.OnSeekBarChangeListener {
    public int progress;

    public final DrumsActivity activity;

    public DrumsChineseCymbalVolumeListener(DrumsActivity activity) {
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
        // This writes once per drag. If no change was reported first, it writes the last cached
        // value, which is 0 at construction.
        activity.chineseCymbalVolume = progress;
        PreferenceHelper.putIntPref(
                activity.getApplicationContext(),
                "INSTRUMENT_CHINESE_CYMBAL",
                progress);
    }
}
