/*
 * Tracks a volume seek bar. The label follows every progress change, but the player velocity and
 * the pianoVolumeV preference are written only when a drag ends.
 */
package app.learn.callbacks;

import android.widget.SeekBar;
import android.widget.TextView;

import com.jalsanix.idrum.ui.learn.LearnActivity;

import app.ui2.PreferenceHelper;

public class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private final LearnActivity activity;
    private final TextView valueView;
    /**
     * Holds the last progress seen. It stays 0 until onProgressChanged fires, and that 0 is what
     * onStopTrackingTouch would apply.
     */
    private int volume;

    public VolumeSeekBarListener(LearnActivity activity, TextView valueView){
        this.activity = activity;
        this.valueView = valueView;
        volume = 0;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        volume = i;
        valueView.setText(String.valueOf(i));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        valueView.setText(String.valueOf(volume));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        valueView.setText(String.valueOf(volume));
        this.activity.midiPlayer.setVelocity(volume);
        PreferenceHelper.putIntPref(activity.getApplicationContext(), "pianoVolumeV", volume);
    }
}
