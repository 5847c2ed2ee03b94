package app.drums.listeners;

import androidx.lifecycle.Observer;

import app.music.dao.SongItem;
import common.text.StringUtils;

import com.jalsanix.idrum.ui.drums.DrumifyActivity;

import java.util.List;

public class DrumifyTilesObserver implements Observer<List<SongItem>> {

    public final DrumifyActivity activity;
    public final Boolean autoPlay;

    public DrumifyTilesObserver(DrumifyActivity activity, Boolean autoPlay) {
        this.activity = activity;
        this.autoPlay = autoPlay;
    }

    @Override
    public void onChanged(List<SongItem> items) {
        try {
            // The list is stored before applySongs runs, so it stays set even if applySongs throws
            // IndexOutOfBoundsException. That exception is only logged.
            activity.songList = items;
            activity.applySongs(items, autoPlay);
        } catch (IndexOutOfBoundsException ex) {
            StringUtils.logException(ex, StringUtils.builder("TilesActivity:initCurrentSongFromDb - "));
        }
    }

}
