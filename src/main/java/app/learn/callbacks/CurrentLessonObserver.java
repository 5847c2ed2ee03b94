package app.learn.callbacks;

import androidx.lifecycle.Observer;

import common.text.StringUtils;

import com.jalsanix.idrum.ui.learn.LearnActivity;

import app.data.song.GameRecord;

/**
 * Stores each received game record as the activity's gameRecord, with no null check, replacing
 * any previous value.
 */
public class CurrentLessonObserver implements Observer<GameRecord> {

    private final LearnActivity activity;

    public CurrentLessonObserver(LearnActivity activity){
        this.activity = activity;
    }

    @Override
    public void onChanged(GameRecord gameRecord) {
        try {
            activity.gameRecord = gameRecord;
        } catch (IndexOutOfBoundsException except) {
            StringUtils.logException(except, StringUtils.builder("LearnActivity:initCurrentSong - "));
        }
    }
}
