/*
 * Runs a Room query and turns each returned row into a SongDetails, keeping cursor order. The
 * loader owns the query until finalize releases it, so call can run repeatedly. Each call opens a
 * fresh cursor, resolves all eight column indexes by name, maps the rows and closes the cursor in
 * finally, even if mapping throws.
 */
package app.music.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.data.song.SongDetails;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public class InstrumentLoader implements Callable<List<SongDetails>> {
    public final RoomSQLiteQuery query;
    public final InstrumentDaoImpl instrumentDao;

    public InstrumentLoader(final InstrumentDaoImpl roomDatabase, final RoomSQLiteQuery roomSQLiteQuery) {
        this.instrumentDao = roomDatabase;
        this.query = roomSQLiteQuery;
    }

    @Override
    public void finalize() {
        this.query.release();
    }

    @Override
    public List<SongDetails> call() {
        final Cursor query = DBUtil.query(this.instrumentDao.db, this.query, false, null);
        try {
            // A column missing from the result makes getColumnIndexOrThrow throw before any row is
            // read.
            final int cursorColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            final int cursorColumnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "midiInstrumentCode");
            final int cursorColumnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "shortName");
            final int cursorColumnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "name");
            final int cursorColumnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "desc");
            final int cursorColumnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "status");
            final int cursorColumnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "d");
            final int cursorColumnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "o");
            // Capacity matches the row count; an empty result yields an empty list, not null.
            final ArrayList<SongDetails> list = new ArrayList<SongDetails>(query.getCount());
            while (query.moveToNext()) {
                final SongDetails e = new SongDetails();
                e.songId = query.getInt(cursorColumnIndexOrThrow);
                // Column names and field names do not line up: midiInstrumentCode fills artistId,
                // shortName fills title, name fills artistName, desc fills priceText and status
                // fills preloaded.
                e.artistId = query.getInt(cursorColumnIndexOrThrow2);
                e.title = query.getString(cursorColumnIndexOrThrow3);
                e.artistName = query.getString(cursorColumnIndexOrThrow4);
                e.priceText = query.getString(cursorColumnIndexOrThrow5);
                e.preloaded = query.getInt(cursorColumnIndexOrThrow6);
                // isNull is checked first so that a NULL d gives a null addedDate rather than a
                // number.
                final Long value = query.isNull(cursorColumnIndexOrThrow7) ? null : query.getLong(cursorColumnIndexOrThrow7);
                Date addedDate;
                if (value == null) {
                    addedDate = null;
                } else {
                    // The stored value is taken as epoch milliseconds, so 1000 becomes one second
                    // past the epoch.
                    addedDate = new Date(value);
                }
                e.addedDate = addedDate;
                e.coinCost = query.getInt(cursorColumnIndexOrThrow8);
                list.add(e);
            }
            return list;
        } finally {
            query.close();
        }
    }
}
