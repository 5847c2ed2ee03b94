/*
 * Observer that keeps each new song on the activity, shows its title and artist joined by " - ",
 * and saves its leaderboard id as the currLbId preference.
 */
package app.tiles.callbacks;

import androidx.lifecycle.Observer;

import app.music.dao.GenreDao.SongItem;
import app.ui2.PreferenceHelper;
import common.text.StringUtils;

import com.jalsanix.idrum.ui.tiles.TilesActivity;

public class CurrentSongObserver implements Observer {
    private final TilesActivity activity;

    public CurrentSongObserver(TilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // The cast sits outside the try, so a value that is not a SongItem throws
        // ClassCastException instead of being logged.
        SongItem currentSongItem = (SongItem)value;

        try {
            activity.songInfo = currentSongItem;
            activity.songTitleView.setText(activity.songInfo.title+" - "+activity.songInfo.artistName);
            PreferenceHelper.putStringPref(activity.getApplicationContext(),"currLbId", currentSongItem.leaderboardP);
        } catch (IndexOutOfBoundsException e) {
            StringUtils.logException(e, StringUtils.builder("TilesActivity:initCurrentSong - "));
        }
    }
}
