package app.drums.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import app.music.dao.SongItem;
import app.ui.LoopListener;
import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.ui.drums.DrumsActivity;

/**
 * Switches playback to the song picked in the dialog and saves its title as playingNowSong.
 */
public class SongChosenListener implements LoopListener {
    private final DrumsActivity activity;
    private final Dialog dialog;

    public SongChosenListener(DrumsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSongChosen(View view, SongItem songItem) {
        PreferenceHelper.putStringPref(activity.getApplicationContext(),
                "playingNowSong", songItem.title);
        DrumsActivity.stopPlayback(activity);
        // Release the previous song player before loading the new one
        if (DrumsActivity.songPlayer != null) {
            // Progress updates are cancelled before release, so no queued update reaches the
            // released player.
            activity.handler.removeCallbacks(activity.progressRunnable);
            DrumsActivity.songPlayer.release();
            DrumsActivity.songPlayer = null;
        }
        activity.resetSongState();
        Handler h = new Handler();
        // The new song is prepared, played and tracked one second later, while the dialog closes
        // at once.
        h.postDelayed(new Runnable() {
            public void run() {
                activity.prepareSong();
                activity.playSong();
                activity.updateSongProgress();
            }
        }, 1000);

        dialog.dismiss();
    }
}
