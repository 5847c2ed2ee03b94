/*
 * Runs a Room query and maps each row into a SongSummary, in cursor order. The loader holds the
 * query until finalize releases it, so call may run many times, each time opening and closing its
 * own cursor.
 */
package app.music.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.data.song.SongSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class LeaderboardLoader implements Callable<List<SongSummary>> {


    public final RoomSQLiteQuery query;
    public final LeaderboardDaoImpl leaderboardDao;

    public LeaderboardLoader(final LeaderboardDaoImpl roomDatabase, final RoomSQLiteQuery roomSQLiteQuery) {
        this.leaderboardDao = roomDatabase;
        this.query = roomSQLiteQuery;
    }

    @Override
    public void finalize() {
        // The query is released only when the loader is collected, never at the end of call.
        this.query.release();
    }

    @Override
    public List<SongSummary> call() {
        final Cursor query = DBUtil.query(this.leaderboardDao.db, this.query, false, null);
        try {
            final int cursorColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            // Column s fills playCount and o fills preloaded; if any of the four names is missing,
            // the lookup throws before mapping starts.
            final int cursorColumnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "s");
            final int cursorColumnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "t");
            final int cursorColumnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "o");
            // No rows give an empty list, never null.
            final ArrayList<SongSummary> list = new ArrayList<SongSummary>(query.getCount());
            while (query.moveToNext()) {
                final SongSummary e = new SongSummary();
                e.songId = query.getInt(cursorColumnIndexOrThrow);
                e.playCount = query.getInt(cursorColumnIndexOrThrow2);
                e.title = query.getString(cursorColumnIndexOrThrow3);
                e.preloaded = query.getInt(cursorColumnIndexOrThrow4);
                list.add(e);
            }
            return list;
        } finally {
            // Closing in finally frees the cursor even when a read throws.
            query.close();
        }
    }
}
