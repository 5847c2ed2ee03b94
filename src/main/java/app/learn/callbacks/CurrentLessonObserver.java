package app.learn.callbacks;

import common.text.StringUtils;

import com.jalsanix.idrum.ui.learn.LearnActivity;

import app.data.song.GameRecord;

/**
 * Stores each received game record as the activity's currentRecord, with no null check, replacing
 * any previous value.
 */
public class CurrentLessonObserver implements b.o.q<GameRecord> {

    private final LearnActivity activity;

    public CurrentLessonObserver(LearnActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(GameRecord gameRecord) {
        try {
            activity.currentRecord = gameRecord;
        } catch (IndexOutOfBoundsException except) {
            StringUtils.logException(except, StringUtils.builder("LearnActivity:initCurrentSong - "));
        }
    }
}
