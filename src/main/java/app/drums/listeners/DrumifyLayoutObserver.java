/*
 * LiveData observer that copies each emitted GameRecord into the activity's gradeStats field, so
 * the game screen always holds the latest record.
 */
package app.drums.listeners;

import androidx.lifecycle.Observer;

import common.text.StringUtils;

import app.data.song.GameRecord;
import com.jalsanix.idrum.ui.drums.DrumifyActivity;

public class DrumifyLayoutObserver implements Observer<GameRecord> {

    public final DrumifyActivity activity;

    public DrumifyLayoutObserver(DrumifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(GameRecord item) {
        try {
            // Each emission replaces the previous value, and a null record is stored as is.
            activity.gradeStats = item;
        } catch (IndexOutOfBoundsException ex) {
            StringUtils.logException(ex, StringUtils.builder("TilesActivity:initCurrentSong - "));
        }
    }

}
