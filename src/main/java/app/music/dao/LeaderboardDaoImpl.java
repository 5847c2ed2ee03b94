/*
 * Keeps the Room database in db so LeaderboardLoader can query it; no query methods are declared
 * here.
 */
package app.music.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;

public final class LeaderboardDaoImpl implements LeaderboardDao {
    public final RoomDatabase db;

    public LeaderboardDaoImpl(RoomDatabase database) {
        this.db = database;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
