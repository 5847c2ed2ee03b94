package app.music.dao;

import android.database.Cursor;

import app.data.song.GameRecord;
import b.b.k.t;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Reads every `song` column into a GameRecord. These are the same 29 columns updateSong sets, so a
 * record read here can be passed back without dropping fields.
 */
public class SongEntityQuery implements Callable<GameRecord> {
    public final SongDaoImpl songDao;
    public final RoomSQLiteQuery roomQuery;

    public SongEntityQuery(SongDaoImpl songDaoImpl, RoomSQLiteQuery kVar) {
        this.songDao = songDaoImpl;
        this.roomQuery = kVar;
    }

    /**
     * Runs only when the collector reclaims this object, at most once and independent of call().
     */
    public void finalize() {
        this.roomQuery.release();
    }

    public GameRecord call() {
        GameRecord song;
        Cursor query = DBUtil.query(this.songDao.database, this.roomQuery, false, null);
        try {
            int idIndex = t.B(query, "id");
            int tIndex = t.B(query, "t");
            int leaderboardLIndex = t.B(query, "leaderboard_l");
            int leaderboardPIndex = t.B(query, "leaderboard_p");
            int coinCostIndex = t.B(query, "coin_cost");
            int baseEasyScoreIndex = t.B(query, "base_easy_score");
            int preloadedIndex = t.B(query, "preloaded");
            int fIndex = t.B(query, "f");
            int gIndex = t.B(query, "g");
            int genresIndex = t.B(query, "genres");
            int albumIndex = t.B(query, "album");
            int sIndex = t.B(query, "s");
            int artistIndex = t.B(query, "artist");
            int favIndex = t.B(query, "fav");
            int uIndex = t.B(query, "u");
            int iconIndex = t.B(query, "icon");
            int lIndex = t.B(query, "l");
            int scoreLIndex = t.B(query, "score_l");
            int scoreLEasyIndex = t.B(query, "score_l_easy");
            int scoreLMediumIndex = t.B(query, "score_l_medium");
            int scoreLHardIndex = t.B(query, "score_l_hard");
            int scorePIndex = t.B(query, "score_p");
            int scorePEasyIndex = t.B(query, "score_p_easy");
            int scorePMediumIndex = t.B(query, "score_p_medium");
            int scorePHardIndex = t.B(query, "score_p_hard");
            int scorePInfinityIndex = t.B(query, "score_p_infinity");
            int perfAccuracyIndex = t.B(query, "perf_accuracy");
            int perfSpeedIndex = t.B(query, "perf_speed");
            // Unlike the SongItem queries, artistName is not read here; the mapping ends at
            // perf_other.
            int perfOtherIndex = t.B(query, "perf_other");
            // Only the first row is used. An empty result returns null.
            if (query.moveToFirst()) {
                song = new GameRecord();
                song.id = query.getInt(idIndex);
                song.t = query.getString(tIndex);
                song.leaderboardL = query.getString(leaderboardLIndex);
                song.leaderboardP = query.getString(leaderboardPIndex);
                song.coinCost = query.getInt(coinCostIndex);
                // Columns that the SongItem queries skip are all stored here.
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
                song = null;
            }
            return song;
        } finally {
            // Closes the cursor on every exit, including a null result or a getter that throws.
            query.close();
        }
    }
}
