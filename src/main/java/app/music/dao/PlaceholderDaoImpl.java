/*
 * Implements PlaceholderDao; the constructor takes a Room database but keeps no reference and
 * stores no state.
 */
package app.music.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PlaceholderDaoImpl implements PlaceholderDao {

    public PlaceholderDaoImpl(RoomDatabase database) {
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
