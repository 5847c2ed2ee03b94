package app.drums.listeners;

import androidx.lifecycle.Observer;

import app.data.song.NoteEntry;
import common.text.StringUtils;

import com.jalsanix.idrum.ui.drums.DrumifyActivity;

import java.util.List;

public class DrumifyTilesObserver implements Observer<List<NoteEntry>> {

    public final DrumifyActivity activity;
    public final Boolean autoPlay;

    public DrumifyTilesObserver(DrumifyActivity activity, Boolean autoPlay) {
        this.activity = activity;
        this.autoPlay = autoPlay;
    }

    @Override
    public void onChanged(List<NoteEntry> items) {
        try {
            // The list is stored before startPattern runs, so it stays set even if startPattern
            // throws IndexOutOfBoundsException. That exception is only logged.
            activity.patterns = items;
            activity.startPattern(items, autoPlay);
        } catch (IndexOutOfBoundsException ex) {
            StringUtils.logException(ex, StringUtils.builder("TilesActivity:initCurrentSongFromDb - "));
        }
    }

}
