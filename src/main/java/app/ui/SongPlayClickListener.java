/*
 * Handles the play button of a song row, choosing by coinCost between a reward video dialog, a
 * coins dialog and starting DrumifyActivity for a free song. The free path stores play mode and
 * the song title in preferences. It then passes the song's id, preloaded flag, title and artist to
 * the play screen as extras.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui.listeners.CoinsDialogListener;
import app.ui.listeners.RewardsVideoDialogListener;
import app.ui.listeners.SearchActionCallback;
import app.music.dao.GenreDao;
import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.ui.SearchActivity;
import com.jalsanix.idrum.ui.drums.DrumifyActivity;

public class SongPlayClickListener implements View.OnClickListener {
    public final SongListAdapter host;
    public final GenreDao.SongItem song;

    public SongPlayClickListener(SongListAdapter host, GenreDao.SongItem song) {
        this.host = host;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        // This equality test must come before coinCost > 0, since 777777 is also positive and
        // would otherwise open the coins dialog.
        if (song.coinCost == 777777) {

            ((RewardsVideoDialogListener)host.actionListener).showRewardsDialog(v , song );

        } else if (song.coinCost > 0) {

            ((CoinsDialogListener)host.playListener).showCoinsDialog(v, song );

        } else {

            // A coinCost of zero or below counts as free; with no delete listener set, the tap
            // does nothing.
            if ( host.deleteListener!= null) {

                final SearchActionCallback deleteListener = (SearchActionCallback) host.deleteListener;

                final SearchActivity activity = deleteListener.activity;

                // The song's grades are loaded before the play screen starts.
                activity.adHelper.loadSongGrades(activity,  activity, activity, song.id);

                // Writing modePlay here overrides the modeUndecided value stored when the song
                // list was opened from the home screen.
                PreferenceHelper.putStringPref(activity.getApplicationContext(), "modePLayOrLearn", "modePlay");
                PreferenceHelper.putStringPref(activity.getApplicationContext(), "playingNowSong", song.title);
                Bundle extras = new Bundle();
                extras.putInt("playingNowSongId", song.id);
                extras.putInt("playingNowIsPreloaded", song.preloaded);
                extras.putString("playingNowSong", song.title);
                extras.putString("playingNowSongBy", song.artistName);

                final Intent intent = IntentHelper.createIntentWithExtras(activity, DrumifyActivity.class,
                        extras);
                activity.startActivity(intent);
                // Finishing the search screen after starting the play screen removes it from the
                // back stack, so pressing back does not return to it.
                activity.finish();


            }
        }
    }
}
