package app.music.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.data.song.SongData;

import java.util.concurrent.Callable;

/**
 * Loads at most one SongData. Only the first row is read, and any further rows the query returns are
 * ignored.
 */
public class UserLoader implements Callable<SongData> {


    public final RoomSQLiteQuery query;
    public final UserDao userDao;

    public UserLoader(final UserDao roomDatabase, final RoomSQLiteQuery roomSQLiteQuery) {
        this.userDao = roomDatabase;
        this.query = roomSQLiteQuery;
    }

    /**
     * query is kept for the loader's whole life, so call() can run more than once. release() is invoked
     * only here, when the loader is collected.
     */
    @Override
    public void finalize() {
        this.query.release();
    }

    @Override
    public SongData call() {
        final Cursor query = DBUtil.query(this.userDao.db, this.query, false, null);
        try {
            final int cursorColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            final int cursorColumnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "ggamesid");
            final int cursorColumnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "overall_score");
            final int cursorColumnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "coins");
            final int cursorColumnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "u");
            final int cursorColumnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "n");
            final int cursorColumnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "url");
            final int cursorColumnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "icon");
            final int cursorColumnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "lastsync_ver");
            // Stays null when the cursor has no rows, so callers get null rather than an empty
            // SongData.
            SongData user = null;
            if (query.moveToFirst()) {
                user = new SongData();
                user.id = query.getInt(cursorColumnIndexOrThrow);
                user.ggamesId = query.getInt(cursorColumnIndexOrThrow2);
                user.overallScore = query.getInt(cursorColumnIndexOrThrow3);
                user.coins = query.getInt(cursorColumnIndexOrThrow4);
                user.userName = query.getString(cursorColumnIndexOrThrow5);
                user.displayName = query.getString(cursorColumnIndexOrThrow6);
                user.url = query.getString(cursorColumnIndexOrThrow7);
                user.icon = query.getString(cursorColumnIndexOrThrow8);
                user.lastSyncVer = query.getInt(cursorColumnIndexOrThrow9);
            }
            return user;
        } finally {
            // Closes the cursor even when a read or column lookup throws.
            query.close();
        }
    }
}
