/*
 * Handles a song picked from the loop list: saves its title as playingNowSong, stops playback,
 * releases the old static mediaPlayer, calls getAudioPath, then after one second builds a new
 * player, starts playback and refreshes progress. The dialog is dismissed at once, before the
 * delayed steps run.
 */
package app.drums.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import app.music.dao.GenreDao.SongItem;
import app.ui.LoopAdapter.LoopListener;
import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.ui.drums.DrumsActivity;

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
        DrumsActivity.stopPlaybackFor(activity);
        // Release the previous song player before loading the new one
        if (DrumsActivity.mediaPlayer != null) {
            // The progress ticker is removed first so it cannot run against a player that is being
            // released.
            activity.playbackHandler.removeCallbacks(activity.progressTicker);
            DrumsActivity.mediaPlayer.release();
            // Clearing the static field marks that no player exists until setupMediaPlayer runs in
            // the delayed task.
            DrumsActivity.mediaPlayer = null;
        }
        activity.getAudioPath();
        // The Handler binds to the looper of the thread calling onSongChosen, so the three delayed
        // steps run there, in this order, after 1000 ms.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            public void run() {
                activity.setupMediaPlayer();
                activity.togglePlayback();
                DrumsActivity.updateSongProgress(activity);
            }
        }, 1000);

        dialog.dismiss();
    }
}
