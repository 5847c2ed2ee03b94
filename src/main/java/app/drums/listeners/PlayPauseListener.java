/*
 * Toggles the shared static animatorSet between paused and playing, and does nothing while that
 * set is null.
 */
package app.drums.listeners;

import android.animation.AnimatorSet;
import android.view.View;

import com.jalsanix.idrum.ui.drums.DrumifyActivity;

public class PlayPauseListener implements View.OnClickListener{
    private final DrumifyActivity activity;

    public PlayPauseListener(DrumifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnimatorSet animator = DrumifyActivity.animatorSet;
        if (animator != null) {
            // Running and not paused: pause the animation, show the controls, stop
            // playerBackground if it runs and pause the static mediaPlayer if it plays; any other
            // state hands over to togglePlayback and toggleMediaPlayer.
            if (animator.isRunning() && !animator.isPaused()) {
                DrumifyActivity.animatorSet.pause();
                activity.showControls();
                if (activity.playerBackground.isRunning()) {
                    activity.playerBackground.stop();
                }
                if (DrumifyActivity.mediaPlayer != null && DrumifyActivity.mediaPlayer.isPlaying()) {
                    DrumifyActivity.mediaPlayer.pause();
                }
            } else {
                activity.togglePlayback();
                DrumifyActivity.toggleMediaPlayer(activity);
            }
        }
    }
}
