/*
 * Runs a prepared Room query and maps every result row, in cursor order, into a list of
 * GenreDao.SongItem objects. The SongDaoImpl supplies the database and the caller supplies the
 * query object. call() resolves each column by name once, loops over the rows and then closes the
 * cursor. An empty result gives an empty list, never null. The query object is released only in
 * finalize(), so the same instance can be called again until then.
 */
package app.music.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SongListAltQuery implements Callable<List<GenreDao.SongItem>> {
    /**
     * Used only for its database field.
     */
    public final SongDaoImpl songDao;
    public final RoomSQLiteQuery roomQuery;

    public SongListAltQuery(SongDaoImpl songDaoImpl, RoomSQLiteQuery kVar) {
        this.songDao = songDaoImpl;
        this.roomQuery = kVar;
    }

    /**
     * Runs only when the collector reclaims this object, so roomQuery.release() happens at most once and
     * not when call() returns.
     */
    public void finalize() {
        this.roomQuery.release();
    }

    public List<GenreDao.SongItem> call() {
        // The false and null arguments mean the cursor is used as returned, without an in-memory
        // copy or a cancellation signal.
        Cursor query = DBUtil.query(this.songDao.database, this.roomQuery, false, null);
        try {
            // Any name absent from the result makes this throw IllegalArgumentException before the
            // list is built. artistName must be produced by the query, since SongDaoImpl writes no
            // such column.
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
            // getCount() presizes the list to the row count, so 12 rows means capacity 12 and no
            // regrowth; the raw ArrayList is returned as List<GenreDao.SongItem>.
            ArrayList arrayList = new ArrayList(query.getCount());
            // A fresh cursor sits before the first row, so moveToNext() visits row 0 first and
            // returns false at once when there are no rows, leaving the list empty.
            while (query.moveToNext()) {
                GenreDao.SongItem item = new GenreDao.SongItem();
                item.id = query.getInt(idIndex);
                item.title = query.getString(tIndex);
                item.leaderboardL = query.getString(leaderboardLIndex);
                item.leaderboardP = query.getString(leaderboardPIndex);
                // getInt yields 0 for a NULL numeric column and getString yields null for a NULL
                // text column, so a row with a NULL coin_cost gives coinCost 0.
                item.coinCost = query.getInt(coinCostIndex);
                // columns without a SongItem field are read and ignored
                query.getInt(baseEasyScoreIndex);
                item.preloaded = query.getInt(preloadedIndex);
                query.getString(fIndex);
                query.getInt(gIndex);
                query.getString(genresIndex);
                query.getInt(albumIndex);
                query.getInt(sIndex);
                query.getInt(artistIndex);
                query.getInt(favIndex);
                query.getString(uIndex);
                query.getString(iconIndex);
                item.l = query.getString(lIndex);
                item.scoreL = query.getInt(scoreLIndex);
                item.scoreLEasy = query.getInt(scoreLEasyIndex);
                item.scoreLMedium = query.getInt(scoreLMediumIndex);
                item.scoreLHard = query.getInt(scoreLHardIndex);
                item.scoreP = query.getInt(scorePIndex);
                item.scorePEasy = query.getInt(scorePEasyIndex);
                item.scorePMedium = query.getInt(scorePMediumIndex);
                item.scorePHard = query.getInt(scorePHardIndex);
                item.scorePInfinity = query.getInt(scorePInfinityIndex);
                query.getInt(perfAccuracyIndex);
                query.getInt(perfSpeedIndex);
                query.getInt(perfOtherIndex);
                item.artistName = query.getString(artistNameIndex);
                // Each row gets its own SongItem, so list entries never share an instance.
                arrayList.add(item);
            }
            return arrayList;
        } finally {
            // Runs on success and on any thrown exception, releasing the cursor but not roomQuery.
            query.close();
        }
    }
}
