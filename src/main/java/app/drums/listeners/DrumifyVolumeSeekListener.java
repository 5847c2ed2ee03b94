/*
 * Sets the song volume when a drag on the bar ends: the cached progress becomes a fraction, stored
 * on the activity as both fadeVolume and musicVolume, applied to the shared static mediaPlayer and
 * saved under songMonoVol.
 */
package app.drums.listeners;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.ui.drums.DrumifyActivity;

public class DrumifyVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final DrumifyActivity activity;
    private int progress;
    public DrumifyVolumeSeekListener(DrumifyActivity activity){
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
        // Progress 75 gives 0.75, which is then used for both the left and right channels.
        float volume = progress / 100f;
        activity.fadeVolume = volume;
        activity.musicVolume = volume;
        MediaPlayer songPlayer = DrumifyActivity.mediaPlayer;
        // With no player the value is still kept on the activity and saved.
        if (songPlayer != null){
            songPlayer.setVolume(volume, volume);
        }
        PreferenceHelper.putFloatPref(activity.getApplicationContext(), "songMonoVol", activity.musicVolume);
    }
}
