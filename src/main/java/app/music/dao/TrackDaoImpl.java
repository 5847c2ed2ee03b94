/*
 * Accepts a database in its constructor without storing it; the class has no fields or methods.
 */
package app.music.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;

public final class TrackDaoImpl implements TrackDao {
    public TrackDaoImpl(RoomDatabase database) {
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
