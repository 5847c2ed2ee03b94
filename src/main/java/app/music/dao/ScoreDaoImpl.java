/*
 * Accepts a database in its constructor but keeps no reference to it and declares no methods.
 */
package app.music.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;

public final class ScoreDaoImpl implements ScoreDao {
    public ScoreDaoImpl(RoomDatabase database) {
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
