/*
 * Starts learning a song picked on the search screen. It asks adHelper to load that song's grades,
 * sets "modePLayOrLearn" to "modeLearn", and opens DrumifyActivity with the song's id, preloaded
 * flag, title and artist as extras. The search activity then finishes, so going back does not
 * return to it.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.music.dao.GenreDao;
import app.ui.SongListAdapter;
import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.ui.SearchActivity;
import com.jalsanix.idrum.ui.drums.DrumifyActivity;

public class SongPlayClickListener implements SongListAdapter.SongLearnListener {
    public final SearchActivity activity;

    @Override
    public void playSong(View v, GenreDao.SongItem songItem) {

        activity.adHelper.loadSongGrades(activity, activity, activity, songItem.id);

        PreferenceHelper.putStringPref(activity.getApplicationContext(), "modePLayOrLearn", "modeLearn");
        Bundle bundle = new Bundle();
        // The two ints and two strings come straight from the song item, and the receiving screen
        // must read them under these same keys.
        bundle.putInt("playingNowSongId", songItem.id);
        bundle.putInt("playingNowIsPreloaded", songItem.preloaded);
        bundle.putString("playingNowSong", songItem.title);
        bundle.putString("playingNowSongBy", songItem.artistName);

        Intent intent = IntentHelper.createIntentWithExtras(activity, DrumifyActivity.class, bundle);
        activity.startActivity(intent);
        activity.finish();

    }

    public SongPlayClickListener(SearchActivity activity) {
        this.activity = activity;

    }
}
