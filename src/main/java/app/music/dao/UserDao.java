/*
 * Writes a user's coins, alone or together with overall_score, through two prepared UPDATE
 * statements created once in the constructor. Each update method acquires its statement, binds
 * values in placeholder order, runs it inside a transaction and releases it in finally. That way
 * the next call can reuse the statement even after a failure.
 */
package app.music.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class UserDao implements SongCacheMarker {
    public final RoomDatabase db;
    public final SharedSQLiteStatement coinsAndScoreUpdateStatement;
    public final SharedSQLiteStatement coinsUpdateStatement;

    public UserDao(RoomDatabase database) {
        this.db = database;
        new AtomicBoolean(false);
        this.coinsAndScoreUpdateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE user SET coins = ?, overall_score = ? WHERE id = ?";
            }
        };
        this.coinsUpdateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE user SET coins = ? WHERE id = ?";
            }
        };
        new AtomicBoolean(false);
    }

    public void updateCoins(int userId, int coins) {
        // Fails fast if the calling thread is already inside a suspending Room transaction.
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.coinsUpdateStatement.acquire();
        acquire.bindLong(1, coins);
        // Binding position 2 is the WHERE id; an id with no row updates nothing and raises no
        // error.
        acquire.bindLong(2, userId);
        this.db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            // Runs whether or not the update throws.
            this.db.endTransaction();
            this.coinsUpdateStatement.release(acquire);
        }
    }

    public void updateCoinsAndScore(int userId, int coins, int overallScore) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.coinsAndScoreUpdateStatement.acquire();
        acquire.bindLong(1, coins);
        // Binding order must follow the query text, coins then overall_score then id, or values
        // land in the wrong columns.
        acquire.bindLong(2, overallScore);
        acquire.bindLong(3, userId);
        this.db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.coinsAndScoreUpdateStatement.release(acquire);
        }
    }
}
