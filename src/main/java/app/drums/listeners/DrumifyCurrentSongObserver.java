package app.drums.listeners;

import androidx.lifecycle.Observer;

import common.text.StringUtils;

import app.music.dao.GenreDao.SongItem;
import app.ui2.PreferenceHelper;
import com.jalsanix.idrum.ui.drums.DrumifyActivity;

public class DrumifyCurrentSongObserver implements Observer<SongItem> {

    public final DrumifyActivity activity;

    public DrumifyCurrentSongObserver(DrumifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(SongItem songItem) {
        try {
            activity.playerStats = songItem;
            // Stores the song's play leaderboard id under "currLbId". Only
            // IndexOutOfBoundsException is caught, so a null songItem throws out of this method.
            PreferenceHelper.putStringPref(
                    activity.getApplicationContext(),
                    "currLbId",
                    activity.playerStats.leaderboardP);
        } catch (IndexOutOfBoundsException ex) {
            StringUtils.logException(ex, StringUtils.builder("TilesActivity:initCurrentSong - "));
        }
    }

}
