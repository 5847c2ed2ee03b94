/*
 * Writes a new status and d value to one instrument row chosen by id. It uses one prepared UPDATE
 * statement that the constructor creates and every later call reuses. updateStatus acquires that
 * statement, binds it, executes it inside a transaction and releases it in finally, so the
 * statement goes back for reuse even when the update throws.
 */
package app.music.dao;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InstrumentDaoImpl implements InstrumentDao {
    public final RoomDatabase db;
    public final SharedSQLiteStatement statusUpdateStatement;

    public InstrumentDaoImpl(RoomDatabase database) {
        this.db = database;
        new AtomicBoolean(false);
        this.statusUpdateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE instrument set status = ?, d = ? WHERE id = ?";
            }
        };
    }

    /**
     * Placeholders in order are status, d, id. Column d gets the value h.toTimestamp returns for date.
     */
    public void updateStatus(int instrumentId, int status, Date date) {
        // Fails fast if the calling thread is already inside a suspending Room transaction.
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.statusUpdateStatement.acquire();
        acquire.bindLong(1, status);
        Long timestamp = c.d.b.b.h0.h.toTimestamp(date);
        // A null conversion result stores SQL NULL in d rather than a number.
        if (timestamp == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindLong(2, timestamp.longValue());
        }
        acquire.bindLong(3, instrumentId);
        this.db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.statusUpdateStatement.release(acquire);
        }
    }
}
