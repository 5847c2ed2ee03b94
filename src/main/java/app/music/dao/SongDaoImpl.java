package app.music.dao;

import app.data.song.GameRecord;
import b.s.b_2;
import b.s.i;
import b.s.o;
import b.u.a.f.f;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Writes to the `song` table: a full-row update from a GameRecord, and a one-column coin_cost
 * update by id.
 */
public final class SongDaoImpl implements GenreDao {
    public final i database;
    public final b_2<GameRecord> __updateAdapterOfGameRecord;
    public final o __preparedStmtOfUpdateCoinCost;

    public SongDaoImpl(i database) {
        this.database = database;
        new AtomicBoolean(false);
        __updateAdapterOfGameRecord = new b_2<GameRecord>(database) {
            @Override
            public String b() {
                // Thirty placeholders: 29 SET columns, then id again for the WHERE clause. Binding
                // in d() must follow this exact order.
                return "UPDATE OR REPLACE `song` SET `id` = ?,`t` = ?,`leaderboard_l` = ?,`leaderboard_p` = ?,`coin_cost` = ?,`base_easy_score` = ?,`preloaded` = ?,`f` = ?,`g` = ?,`genres` = ?,`album` = ?,`s` = ?,`artist` = ?,`fav` = ?,`u` = ?,`icon` = ?,`l` = ?,`score_l` = ?,`score_l_easy` = ?,`score_l_medium` = ?,`score_l_hard` = ?,`score_p` = ?,`score_p_easy` = ?,`score_p_medium` = ?,`score_p_hard` = ?,`score_p_infinity` = ?,`perf_accuracy` = ?,`perf_speed` = ?,`perf_other` = ? WHERE `id` = ?";
            }

            @Override
            public void d(f f, GameRecord GameRecord) {
                // Placeholders are 1-based, and id fills both 1 and 30, so the row keeps its id.
                // For example, perfOther binds at 29 and id again at 30.
                f.b.bindLong(1, GameRecord.id);
                // Null strings are bound as SQL NULL rather than passed to bindString.
                if (GameRecord.t == null) {
                    f.b.bindNull(2);
                } else {
                    f.b.bindString(2, GameRecord.t);
                }
                if (GameRecord.leaderboardL == null) {
                    f.b.bindNull(3);
                } else {
                    f.b.bindString(3, GameRecord.leaderboardL);
                }
                if (GameRecord.leaderboardP == null) {
                    f.b.bindNull(4);
                } else {
                    f.b.bindString(4, GameRecord.leaderboardP);
                }
                f.b.bindLong(5, GameRecord.coinCost);
                f.b.bindLong(6, GameRecord.baseEasyScore);
                f.b.bindLong(7, GameRecord.preloaded);
                if (GameRecord.f == null) {
                    f.b.bindNull(8);
                } else {
                    f.b.bindString(8, GameRecord.f);
                }
                f.b.bindLong(9, GameRecord.g);
                if (GameRecord.genres == null) {
                    f.b.bindNull(10);
                } else {
                    f.b.bindString(10, GameRecord.genres);
                }
                f.b.bindLong(11, GameRecord.album);
                f.b.bindLong(12, GameRecord.s);
                f.b.bindLong(13, GameRecord.artist);
                f.b.bindLong(14, GameRecord.fav);
                if (GameRecord.u == null) {
                    f.b.bindNull(15);
                } else {
                    f.b.bindString(15, GameRecord.u);
                }
                if (GameRecord.icon == null) {
                    f.b.bindNull(16);
                } else {
                    f.b.bindString(16, GameRecord.icon);
                }
                if (GameRecord.l == null) {
                    f.b.bindNull(17);
                } else {
                    f.b.bindString(17, GameRecord.l);
                }
                f.b.bindLong(18, GameRecord.scoreL);
                f.b.bindLong(19, GameRecord.scoreLEasy);
                f.b.bindLong(20, GameRecord.scoreLMedium);
                f.b.bindLong(21, GameRecord.scoreLHard);
                f.b.bindLong(22, GameRecord.scoreP);
                f.b.bindLong(23, GameRecord.scorePEasy);
                f.b.bindLong(24, GameRecord.scorePMedium);
                f.b.bindLong(25, GameRecord.scorePHard);
                f.b.bindLong(26, GameRecord.scorePInfinity);
                f.b.bindLong(27, GameRecord.perfAccuracy);
                f.b.bindLong(28, GameRecord.perfSpeed);
                f.b.bindLong(29, GameRecord.perfOther);
                f.b.bindLong(30, GameRecord.id);
            }
        };
        new AtomicBoolean(false);
        __preparedStmtOfUpdateCoinCost = new o(database) {
            @Override
            public String b() {
                return "UPDATE song SET coin_cost = ? WHERE id = ?";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    public void updateCoinCost(int id, int coinCost) {
        database.b();
        final f _stmt = __preparedStmtOfUpdateCoinCost.a();
        int _argIndex = 1;
        // The order matches the SQL text, coin_cost first and id second. Swapping them would write
        // id into coin_cost of whichever row has an id equal to coinCost.
        _stmt.b.bindLong(_argIndex, coinCost);
        _argIndex = 2;
        _stmt.b.bindLong(_argIndex, id);
        database.c();
        try {
            // database.i() is reached only if a() returns normally. database.e() in the finally
            // block runs either way.
            _stmt.a();
            database.i();
        } finally {
            database.e();
            // hands the shared statement back
            if (_stmt == __preparedStmtOfUpdateCoinCost.c_4) {
                __preparedStmtOfUpdateCoinCost.a.set(false);
            }
        }
    }

    public void updateSong(final GameRecord song) {
        database.b();
        database.c();
        try {
            final f _stmt = __updateAdapterOfGameRecord.a();
            try {
                __updateAdapterOfGameRecord.d(_stmt, song);
                _stmt.a();
            } catch (Throwable e) {
                __updateAdapterOfGameRecord.c(_stmt);
                throw e;
            }
            // hands the shared statement back
            if (_stmt == __updateAdapterOfGameRecord.c_4) {
                __updateAdapterOfGameRecord.a.set(false);
            }
            // This follows the update and the handback inside the try. database.e() in the finally
            // block runs even if any of them throws.
            database.i();
        } finally {
            database.e();
        }
    }

}
