package app.learn.callbacks;

import common.text.StringUtils;

import com.jalsanix.idrum.ui.learn.LearnActivity;

import app.music.dao.SongItem;
import app.ui2.PreferenceHelper;

/**
 * Receives the current song, shows "title - artist" and stores its lbId under "currLbId".
 */
public class CurrentSongObserver implements b.o.q<SongItem> {

    private final LearnActivity activity;

    public CurrentSongObserver(LearnActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(SongItem songItem) {
        try {
            activity.currentSong = songItem;
            activity.songTitleView.setText(activity.currentSong.title + " - " + activity.currentSong.artist);
            PreferenceHelper.putStringPref(activity.getApplicationContext(), "currLbId", songItem.lbId);
        } catch (IndexOutOfBoundsException except) {
            StringUtils.logException(except, StringUtils.builder("LearnActivity:initCurrentSong - "));
        }
    }
}
