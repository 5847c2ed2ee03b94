/*
 * Tracks the seek bar's position during a drag and, only when the drag ends, turns it into a
 * fraction by dividing by 100, for example 75 becomes 0.75, then applies and saves it.
 */
package app.drums.listeners;

import android.widget.SeekBar;

import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.ui.drums.DrumsActivity;

public class SongVolumeListener implements SeekBar.OnSeekBarChangeListener {
    private final DrumsActivity activity;
    private int progress;

    public SongVolumeListener(DrumsActivity activity) {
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
        activity.songVolume = progress / 100f;
        // With no player, the fraction is still kept in songVolume and in the songMonoVol float
        // preference; otherwise both left and right channels get the same value.
        if (DrumsActivity.mediaPlayer != null) {
            DrumsActivity.mediaPlayer.setVolume(activity.songVolume, activity.songVolume);
        }
        PreferenceHelper.putFloatPref(activity.getApplicationContext(),
                "songMonoVol", activity.songVolume);
    }
}
