/*
 * Reads one row through a prepared Room query into a full GameRecord, copying all twenty-nine
 * columns that SongDaoImpl's update writes. It returns null when the query yields no rows. The
 * connection comes from the SongDaoImpl and the query object from the caller. call() resolves each
 * column by name, maps the first row and closes the cursor, while the query object is released
 * only in finalize(). Because every field is copied, the record can go back to
 * SongDaoImpl.updateSong without dropping columns.
 */
package app.music.dao;

import android.database.Cursor;

import app.data.song.GameRecord;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public class SongEntityQuery implements Callable<GameRecord> {
    public final SongDaoImpl songDao;
    public final RoomSQLiteQuery roomQuery;

    public SongEntityQuery(SongDaoImpl songDaoImpl, RoomSQLiteQuery kVar) {
        this.songDao = songDaoImpl;
        this.roomQuery = kVar;
    }

    public void finalize() {
        // Released only when the collector reclaims this object, so call() may run repeatedly on
        // the same query before then.
        this.roomQuery.release();
    }

    /**
     * Returns the mapped record or null; any lookup or read failure propagates after the cursor is
     * closed.
     */
    public GameRecord call() {
        GameRecord song;
        // Room returns the cursor as is, with no copy and no cancellation signal.
        Cursor query = DBUtil.query(this.songDao.database, this.roomQuery, false, null);
        try {
            // A name missing from the result makes this throw IllegalArgumentException before any
            // row is read; unlike SingleSongQuery, artistName is not required.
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
            // Only the first row becomes a record; an empty result goes to the null branch, and
            // extra rows are never read.
            if (query.moveToFirst()) {
                song = new GameRecord();
                song.id = query.getInt(idIndex);
                song.t = query.getString(tIndex);
                song.leaderboardL = query.getString(leaderboardLIndex);
                song.leaderboardP = query.getString(leaderboardPIndex);
                // A NULL in any numeric column reads as 0 on SQLite cursors, while a NULL text
                // column such as t stays null in the record.
                song.coinCost = query.getInt(coinCostIndex);
                song.baseEasyScore = query.getInt(baseEasyScoreIndex);
                song.preloaded = query.getInt(preloadedIndex);
                song.f = query.getString(fIndex);
                song.g = query.getInt(gIndex);
                song.genres = query.getString(genresIndex);
                song.album = query.getInt(albumIndex);
                song.s = query.getInt(sIndex);
                song.artist = query.getInt(artistIndex);
                song.fav = query.getInt(favIndex);
                song.u = query.getString(uIndex);
                song.icon = query.getString(iconIndex);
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
                song.perfAccuracy = query.getInt(perfAccuracyIndex);
                song.perfSpeed = query.getInt(perfSpeedIndex);
                song.perfOther = query.getInt(perfOtherIndex);
            } else {
                // No match yields null, not an exception, so callers must test for it.
                song = null;
            }
            return song;
        } finally {
            // The cursor is closed whether mapping succeeds or throws; roomQuery stays open.
            query.close();
        }
    }
}
