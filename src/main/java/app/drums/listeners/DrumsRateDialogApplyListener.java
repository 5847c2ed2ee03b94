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
        // The dialog is dismissed first. songPlayer changes only when playbackRate is above 0.
        // MediaPlayer speed changes only when playbackSpeed is above 0 on API level 23 or higher,
        // where setPlaybackParams exists.
        dialog.dismiss();
        float speed = DrumsActivity.getSpeed(activity);

        if(activity.playbackRate > 0) {
            activity.songPlayer.setRate(activity.playbackRate, speed);
        }
        if (activity.playbackSpeed > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MediaPlayer mediaPlayer = DrumsActivity.mediaPlayer;
            mediaPlayer.setPlaybackParams(
                    mediaPlayer.getPlaybackParams().setSpeed(speed));
        }
    }
}
