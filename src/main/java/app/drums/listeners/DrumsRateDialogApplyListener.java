package app.drums.listeners;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.View;

import com.jalsanix.idrum.ui.drums.DrumsActivity;

public class DrumsRateDialogApplyListener implements View.OnClickListener {

    public final DrumsActivity activity;
    public final Dialog dialog;

    public DrumsRateDialogApplyListener(DrumsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first. drumSounds changes only when drumSoundId is above 0.
        // MediaPlayer speed changes only when playState is above 0 and a player exists, on API
        // level 23 or higher, where setPlaybackParams exists.
        dialog.dismiss();
        float speed = DrumsActivity.getTempoFor(activity);

        if(activity.drumSoundId > 0) {
            activity.drumSounds.setRate(activity.drumSoundId, speed);
        }
        if (activity.playState > 0 && DrumsActivity.mediaPlayer != null
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MediaPlayer mediaPlayer = DrumsActivity.mediaPlayer;
            mediaPlayer.setPlaybackParams(
                    mediaPlayer.getPlaybackParams().setSpeed(speed));
        }
    }
}
