package app.tiles.callbacks;

import androidx.lifecycle.Observer;

import app.data.song.GameRecord;
import common.text.StringUtils;

import com.jalsanix.idrum.ui.tiles.TilesActivity;

/**
 * Copies the observed value into activity.currentGrades. The cast is outside the try, so a value
 * that is not a GameRecord throws ClassCastException.
 */
public class CurrentGameObserver implements Observer {
    private final TilesActivity activity;

    public CurrentGameObserver(TilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        GameRecord currentGame = (GameRecord) value;
        try {
            activity.currentGrades = currentGame;
        } catch (IndexOutOfBoundsException e) {
            StringUtils.logException(e, StringUtils.builder("TilesActivity:initCurrentSong - "));
        }

    }
}
