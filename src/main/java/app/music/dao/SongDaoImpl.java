/*
 * Writes changes to the song table through Room. One method replaces every column of a row from a
 * GameRecord, and the other sets only coin_cost for a given id. The constructor builds the two
 * reusable statements once. Both methods wrap their single write in a transaction that is
 * committed only when the write returns normally. The RoomDatabase held here is also the
 * connection the query classes in this package read through songDao.database.
 */
package app.music.dao;

import app.data.song.GameRecord;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SongDaoImpl implements GenreDao {
    public final RoomDatabase database;
    /**
     * Rebuilds the whole song row from a GameRecord; Room compiles its statement, and bind() fills
     * it on each call.
     */
    public final EntityDeletionOrUpdateAdapter<GameRecord> __updateAdapterOfGameRecord;
    /**
     * Shared statement for the coin_cost-only update; acquire() and release() hand the compiled
     * statement out and back so it can be reused.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateCoinCost;

    public SongDaoImpl(RoomDatabase database) {
        this.database = database;
        new AtomicBoolean(false);
        __updateAdapterOfGameRecord = new EntityDeletionOrUpdateAdapter<GameRecord>(database) {
            @Override
            public String createQuery() {
                // UPDATE OR REPLACE makes SQLite resolve a uniqueness conflict caused by the new
                // values by deleting the conflicting row instead of failing. The twenty-nine SET
                // placeholders come first and the WHERE id placeholder is the thirtieth, which is
                // the numbering bind() follows.
                return "UPDATE OR REPLACE `song` SET `id` = ?,`t` = ?,`leaderboard_l` = ?,`leaderboard_p` = ?,`coin_cost` = ?,`base_easy_score` = ?,`preloaded` = ?,`f` = ?,`g` = ?,`genres` = ?,`album` = ?,`s` = ?,`artist` = ?,`fav` = ?,`u` = ?,`icon` = ?,`l` = ?,`score_l` = ?,`score_l_easy` = ?,`score_l_medium` = ?,`score_l_hard` = ?,`score_p` = ?,`score_p_easy` = ?,`score_p_medium` = ?,`score_p_hard` = ?,`score_p_infinity` = ?,`perf_accuracy` = ?,`perf_speed` = ?,`perf_other` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement f, GameRecord GameRecord) {
                f.bindLong(1, GameRecord.id);
                if (GameRecord.t == null) {
                    f.bindNull(2);
                } else {
                    f.bindString(2, GameRecord.t);
                }
                if (GameRecord.leaderboardL == null) {
                    f.bindNull(3);
                } else {
                    f.bindString(3, GameRecord.leaderboardL);
                }
                if (GameRecord.leaderboardP == null) {
                    f.bindNull(4);
                } else {
                    f.bindString(4, GameRecord.leaderboardP);
                }
                f.bindLong(5, GameRecord.coinCost);
                f.bindLong(6, GameRecord.baseEasyScore);
                f.bindLong(7, GameRecord.preloaded);
                if (GameRecord.f == null) {
                    f.bindNull(8);
                } else {
                    f.bindString(8, GameRecord.f);
                }
                f.bindLong(9, GameRecord.g);
                if (GameRecord.genres == null) {
                    f.bindNull(10);
                } else {
                    f.bindString(10, GameRecord.genres);
                }
                f.bindLong(11, GameRecord.album);
                f.bindLong(12, GameRecord.s);
                f.bindLong(13, GameRecord.artist);
                f.bindLong(14, GameRecord.fav);
                if (GameRecord.u == null) {
                    f.bindNull(15);
                } else {
                    f.bindString(15, GameRecord.u);
                }
                if (GameRecord.icon == null) {
                    f.bindNull(16);
                } else {
                    f.bindString(16, GameRecord.icon);
                }
                if (GameRecord.l == null) {
                    f.bindNull(17);
                } else {
                    f.bindString(17, GameRecord.l);
                }
                f.bindLong(18, GameRecord.scoreL);
                f.bindLong(19, GameRecord.scoreLEasy);
                f.bindLong(20, GameRecord.scoreLMedium);
                f.bindLong(21, GameRecord.scoreLHard);
                f.bindLong(22, GameRecord.scoreP);
                f.bindLong(23, GameRecord.scorePEasy);
                f.bindLong(24, GameRecord.scorePMedium);
                f.bindLong(25, GameRecord.scorePHard);
                f.bindLong(26, GameRecord.scorePInfinity);
                f.bindLong(27, GameRecord.perfAccuracy);
                f.bindLong(28, GameRecord.perfSpeed);
                f.bindLong(29, GameRecord.perfOther);
                // The same id fills the WHERE placeholder, so the row is matched by its current id
                // and keeps it.
                f.bindLong(30, GameRecord.id);
            }
        };
        new AtomicBoolean(false);
        __preparedStmtOfUpdateCoinCost = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE song SET coin_cost = ? WHERE id = ?";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    /**
     * For example, updateCoinCost(7, 50) binds 50 to the SET placeholder and 7 to the WHERE
     * placeholder, giving coin_cost = 50 for id 7. An id with no row changes nothing and raises no
     * error.
     */
    public void updateCoinCost(int id, int coinCost) {
        // Room's guard against running this blocking write from within a suspending transaction.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCoinCost.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, coinCost);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        database.beginTransaction();
        try {
            // setTransactionSuccessful() is reached only if the update returns normally.
            // endTransaction() in the finally block runs either way.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement goes back to the shared holder after the transaction ends, in every
            // outcome, so a failed update does not leave it checked out.
            __preparedStmtOfUpdateCoinCost.release(_stmt);
        }
    }

    public void updateSong(final GameRecord song) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle() binds the record through bind() and runs the update; the count of changed
            // rows it returns is not used.
            __updateAdapterOfGameRecord.handle(song);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

}
