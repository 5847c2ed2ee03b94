/*
 * Keeps the activity's current song in step with the observed data and copies it to the title view
 * and to preferences on each change.
 */
package app.learn.callbacks;

import androidx.lifecycle.Observer;

import common.text.StringUtils;

import com.jalsanix.idrum.ui.learn.LearnActivity;

import app.music.dao.GenreDao.SongItem;
import app.ui2.PreferenceHelper;

/**
 * Receives the current song, shows "title - artist" and stores its learn leaderboard id under "currLbId".
 */
public class CurrentSongObserver implements Observer<SongItem> {

    private final LearnActivity activity;

    public CurrentSongObserver(LearnActivity activity){
        this.activity = activity;
    }

    @Override
    public void onChanged(SongItem songItem) {
        // The field, the title text and the preference are written in that order. An
        // IndexOutOfBoundsException at any step is logged with the initCurrentSong tag, and the
        // steps before it stay applied.
        try {
            // Stored first because the next line reads the song back through activity.songItem.
            activity.songItem = songItem;
            activity.songTitleRef.setText(activity.songItem.title + " - " + activity.songItem.artistName);
            PreferenceHelper.putStringPref(activity.getApplicationContext(), "currLbId", songItem.leaderboardL);
        } catch (IndexOutOfBoundsException except) {
            StringUtils.logException(except, StringUtils.builder("LearnActivity:initCurrentSong - "));
        }
    }
}
