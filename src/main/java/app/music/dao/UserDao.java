package app.music.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds two shared UPDATE statements on the user table, one per write method. Each method binds
 * only its own statement.
 */
public final class UserDao implements SongCacheMarker {
    public final RoomDatabase db;
    public final SharedSQLiteStatement coinsAndScoreUpdateStatement;
    public final SharedSQLiteStatement coinsUpdateStatement;

    public UserDao(RoomDatabase database) {
        this.db = database;
        new AtomicBoolean(false);
        this.coinsAndScoreUpdateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String b() {
                return "UPDATE user SET coins = ?, overall_score = ? WHERE id = ?";
            }
        };
        this.coinsUpdateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String b() {
                return "UPDATE user SET coins = ? WHERE id = ?";
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * Sets coins on the row whose id is userId. Placeholder 1 is coins and 2 is userId, so
     * swapping the arguments would update a different row.
     */
    public void updateCoins(int userId, int coins) {
        this.db.b();
        FrameworkSQLiteStatement acquire = this.coinsUpdateStatement.a();
        acquire.b.bindLong(1, coins);
        acquire.b.bindLong(2, userId);
        this.db.c();
        try {
            acquire.a();
            this.db.i();
        } finally {
            // Runs whether or not the update throws. The flag reset below happens only when the
            // acquired statement is the same instance as c_4.
            this.db.e();
            SharedSQLiteStatement sharedSQLiteStatement = this.coinsUpdateStatement;
            if (acquire == sharedSQLiteStatement.c_4) {
                sharedSQLiteStatement.a.set(false);
            }
        }
    }

    /**
     * Placeholders in order are coins, overall_score, id. Both columns change in one UPDATE, so
     * this call never leaves one written without the other.
     */
    public void updateCoinsAndScore(int userId, int coins, int overallScore) {
        this.db.b();
        FrameworkSQLiteStatement acquire = this.coinsAndScoreUpdateStatement.a();
        acquire.b.bindLong(1, coins);
        acquire.b.bindLong(2, overallScore);
        acquire.b.bindLong(3, userId);
        this.db.c();
        try {
            acquire.a();
            this.db.i();
        } finally {
            this.db.e();
            SharedSQLiteStatement sharedSQLiteStatement = this.coinsAndScoreUpdateStatement;
            if (acquire == sharedSQLiteStatement.c_4) {
                sharedSQLiteStatement.a.set(false);
            }
        }
    }
}
