/*
 * Keeps the Room database in db, which SequenceLoader reads to run its query; no query methods are
 * declared here.
 */
package app.music.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;

public final class SequenceDaoImpl implements SequenceDao {
    public final RoomDatabase db;

    public SequenceDaoImpl(RoomDatabase database) {
        this.db = database;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
