/*
 * Shows the tempo on a label while the bar moves and, when a drag ends, turns it into a playback
 * rate that is saved under tempoV and applied to the current drum sound.
 */
package app.drums.listeners;

import android.widget.SeekBar;
import android.widget.TextView;

import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.ui.drums.DrumsActivity;

public class DrumsTempoSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final DrumsActivity activity;
    private final TextView label;
    /**
     * Cached by onProgressChanged so the touch callbacks, which get no progress, can reuse it; 0
     * until the first change.
     */
    private int progress;
    public DrumsTempoSeekListener(DrumsActivity activity, TextView label){
        this.activity = activity;
        this.label = label;
        this.progress = 0;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser){
        this.progress = progress;
        label.setText(String.valueOf(DrumsActivity.computeTempoProgress(activity, progress, true)));
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        label.setText(String.valueOf(DrumsActivity.computeTempoProgress(activity, progress, true)));
    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        label.setText(String.valueOf(DrumsActivity.computeTempoProgress(activity, progress, true)));
        // The value from computeTempoProgress maps linearly to a rate: 70 gives 0.7, and 120 gives
        // 50 / 2.1 / 47.6 + 0.7, about 1.2.
        float tempoV = (DrumsActivity.computeTempoProgress(activity, progress, false) - 70) / 2.1f / 47.6f + .7f;
        PreferenceHelper.putFloatPref(activity.getApplicationContext(), "tempoV", tempoV);
        // Without a positive sound id the rate is only saved.
        if (activity.drumSoundId > 0){
            activity.drumSounds.setRate(activity.drumSoundId, tempoV);
        }
    }
}
