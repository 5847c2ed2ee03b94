/*
 * Runs one prepared Room query and turns the first result row into a GenreDao.SongItem, or returns
 * null when there are no rows. The SongDaoImpl supplies the RoomDatabase, and the RoomSQLiteQuery
 * comes from the caller. call() looks up every expected column by name, reads the first row and
 * closes the cursor once it is opened. The query object is held until finalize() releases it, so
 * call() can run more than once on the same instance.
 */
package app.music.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public class SingleSongQuery implements Callable<GenreDao.SongItem> {
    public final SongDaoImpl songDao;
    /**
     * Holds the SQL and its bound arguments; call() never releases it.
     */
    public final RoomSQLiteQuery roomQuery;

    public SingleSongQuery(SongDaoImpl songDaoImpl, RoomSQLiteQuery kVar) {
        this.songDao = songDaoImpl;
        this.roomQuery = kVar;
    }

    /**
     * Runs only when the collector reclaims this object, so roomQuery.release() is not tied to call()
     * finishing.
     */
    public void finalize() {
        this.roomQuery.release();
    }

    public GenreDao.SongItem call() {
        GenreDao.SongItem song;
        // The false and null arguments ask Room for the cursor as returned, with no copy and no
        // cancellation signal.
        Cursor query = DBUtil.query(this.songDao.database, this.roomQuery, false, null);
        try {
            // Each lookup throws IllegalArgumentException when the column is absent from the
            // result, so a query that selects fewer columns fails here before any row is read.
            // Indexes are resolved by name, so the SELECT's column order does not matter.
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int tIndex = CursorUtil.getColumnIndexOrThrow(query, "t");
            int leaderboardLIndex = CursorUtil.getColumnIndexOrThrow(query, "leaderboard_l");
            int leaderboardPIndex = CursorUtil.getColumnIndexOrThrow(query, "leaderboard_p");
            int coinCostIndex = CursorUtil.getColumnIndexOrThrow(query, "coin_cost");
            int baseEasyScoreIndex = CursorUtil.getColumnIndexOrThrow(query, "base_easy_score");
            int preloadedIndex = CursorUtil.getColumnIndexOrThrow(query, "preloaded");
            int fIndex = CursorUtil.getColumnIndexOrThrow(query, "f");
            int gIndex = CursorUtil.getColumnIndexOrThrow(query, "g");
            int genresIndex = CursorUtil.getColumnIndexOrThrow(query, "genres");
            int albumIndex = CursorUtil.getColumnIndexOrThrow(query, "album");
            int sIndex = CursorUtil.getColumnIndexOrThrow(query, "s");
            int artistIndex = CursorUtil.getColumnIndexOrThrow(query, "artist");
            int favIndex = CursorUtil.getColumnIndexOrThrow(query, "fav");
            int uIndex = CursorUtil.getColumnIndexOrThrow(query, "u");
            int iconIndex = CursorUtil.getColumnIndexOrThrow(query, "icon");
            int lIndex = CursorUtil.getColumnIndexOrThrow(query, "l");
            int scoreLIndex = CursorUtil.getColumnIndexOrThrow(query, "score_l");
            int scoreLEasyIndex = CursorUtil.getColumnIndexOrThrow(query, "score_l_easy");
            int scoreLMediumIndex = CursorUtil.getColumnIndexOrThrow(query, "score_l_medium");
            int scoreLHardIndex = CursorUtil.getColumnIndexOrThrow(query, "score_l_hard");
            int scorePIndex = CursorUtil.getColumnIndexOrThrow(query, "score_p");
            int scorePEasyIndex = CursorUtil.getColumnIndexOrThrow(query, "score_p_easy");
            int scorePMediumIndex = CursorUtil.getColumnIndexOrThrow(query, "score_p_medium");
            int scorePHardIndex = CursorUtil.getColumnIndexOrThrow(query, "score_p_hard");
            int scorePInfinityIndex = CursorUtil.getColumnIndexOrThrow(query, "score_p_infinity");
            int perfAccuracyIndex = CursorUtil.getColumnIndexOrThrow(query, "perf_accuracy");
            int perfSpeedIndex = CursorUtil.getColumnIndexOrThrow(query, "perf_speed");
            int perfOtherIndex = CursorUtil.getColumnIndexOrThrow(query, "perf_other");
            int artistNameIndex = CursorUtil.getColumnIndexOrThrow(query, "artistName");
            // Only the first row is mapped; further rows are left unread, and an empty result goes
            // straight to the null branch.
            if (query.moveToFirst()) {
                song = new GenreDao.SongItem();
                song.id = query.getInt(idIndex);
                song.title = query.getString(tIndex);
                song.leaderboardL = query.getString(leaderboardLIndex);
                song.leaderboardP = query.getString(leaderboardPIndex);
                // On SQLite cursors getInt returns 0 for a NULL column while getString returns
                // null, so a NULL coin_cost becomes 0 but a NULL t leaves title null.
                song.coinCost = query.getInt(coinCostIndex);
                // columns without a SongItem field are read and ignored
                query.getInt(baseEasyScoreIndex);
                song.preloaded = query.getInt(preloadedIndex);
                query.getString(fIndex);
                query.getInt(gIndex);
                query.getString(genresIndex);
                query.getInt(albumIndex);
                query.getInt(sIndex);
                query.getInt(artistIndex);
                query.getInt(favIndex);
                query.getString(uIndex);
                query.getString(iconIndex);
                song.l = query.getString(lIndex);
                song.scoreL = query.getInt(scoreLIndex);
                song.scoreLEasy = query.getInt(scoreLEasyIndex);
                song.scoreLMedium = query.getInt(scoreLMediumIndex);
                song.scoreLHard = query.getInt(scoreLHardIndex);
                song.scoreP = query.getInt(scorePIndex);
                song.scorePEasy = query.getInt(scorePEasyIndex);
                song.scorePMedium = query.getInt(scorePMediumIndex);
                song.scorePHard = query.getInt(scorePHardIndex);
                song.scorePInfinity = query.getInt(scorePInfinityIndex);
                query.getInt(perfAccuracyIndex);
                query.getInt(perfSpeedIndex);
                query.getInt(perfOtherIndex);
                // artistName is not among the song columns that SongDaoImpl writes, so the query
                // has to produce it, for example by a join or an alias; without it the lookup
                // above throws.
                song.artistName = query.getString(artistNameIndex);
            } else {
                // No match is reported as null rather than an exception, so callers must check the
                // result.
                song = null;
            }
            return song;
        } finally {
            // Closing in finally frees the cursor even when a lookup or read throws, while
            // roomQuery stays open for later calls.
            query.close();
        }
    }
}
