package app.music.dao;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

public final class InstrumentDaoImpl implements InstrumentDao {
    public final RoomDatabase db;
    public final SharedSQLiteStatement statusUpdateStatement;

    public InstrumentDaoImpl(RoomDatabase database) {
        this.db = database;
        new AtomicBoolean(false);
        this.statusUpdateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String b() {
                return "UPDATE instrument set status = ?, d = ? WHERE id = ?";
            }
        };
    }

    /**
     * Placeholders in order are status, d, id. Column d gets the value h.n returns for date.
     */
    public void updateStatus(int instrumentId, int status, Date date) {
        this.db.b();
        FrameworkSQLiteStatement acquire = this.statusUpdateStatement.a();
        acquire.b.bindLong(1, status);
        Long timestamp = c.d.b.b.h0.h.n(date);
        // A null from n is bound as SQL NULL, not 0. InstrumentLoader then reads it back as a null
        // addedDate.
        if (timestamp == null) {
            acquire.b.bindNull(2);
        } else {
            acquire.b.bindLong(2, timestamp.longValue());
        }
        acquire.b.bindLong(3, instrumentId);
        this.db.c();
        try {
            acquire.a();
            this.db.i();
        } finally {
            this.db.e();
            SharedSQLiteStatement sharedSQLiteStatement = this.statusUpdateStatement;
            if (acquire == sharedSQLiteStatement.c_4) {
                sharedSQLiteStatement.a.set(false);
            }
        }
    }
}
