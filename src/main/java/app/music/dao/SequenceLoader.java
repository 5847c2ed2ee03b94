/*
 * Runs a Room query and returns its rows as a list of NoteEntry objects. The loader holds the
 * query until finalize releases it, so call may run more than once. Each call opens a cursor,
 * resolves eleven column indexes by name, builds one entry per row and closes the cursor in
 * finally.
 */
package app.music.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.data.song.NoteEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps each row to a NoteEntry in the order the query returns them. Column s fills songId and seq
 * fills seq.
 */
public class SequenceLoader implements Callable<List<NoteEntry>> {


    public final RoomSQLiteQuery query;
    public final SequenceDaoImpl sequenceDao;

    public SequenceLoader(final SequenceDaoImpl roomDatabase, final RoomSQLiteQuery roomSQLiteQuery) {
        this.sequenceDao = roomDatabase;
        this.query = roomSQLiteQuery;
    }

    @Override
    public void finalize() {
        // Release waits for garbage collection, so a loader that is never collected keeps its
        // query.
        this.query.release();
    }

    @Override
    public List<NoteEntry> call() {
        final Cursor query = DBUtil.query(this.sequenceDao.db, this.query, false, null);
        try {
            // Every column is resolved before the loop, so a missing column throws before any
            // entry is built and no partial list is returned.
            final int cursorColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "s");
            final int cursorColumnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "seq");
            final int cursorColumnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "hand_1_Sound");
            final int cursorColumnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "hand_1_Length");
            final int cursorColumnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "hand_2_Sound");
            final int cursorColumnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "hand_2_Length");
            final int cursorColumnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "unitBeatDuration");
            final int cursorColumnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "chord");
            final int cursorColumnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "chordLength");
            final int cursorColumnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "bar_no");
            final int cursorColumnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "play_speed");
            // Capacity equals the row count; an empty result gives an empty list.
            final ArrayList<NoteEntry> list = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                final NoteEntry e = new NoteEntry();
                e.songId = query.getInt(cursorColumnIndexOrThrow);
                e.seq = query.getInt(cursorColumnIndexOrThrow2);
                // Each hand has a sound read as a string and a length read as an int, in the same
                // pattern for hand 1 and hand 2.
                e.hand1Sound = query.getString(cursorColumnIndexOrThrow3);
                e.hand1Length = query.getInt(cursorColumnIndexOrThrow4);
                e.hand2Sound = query.getString(cursorColumnIndexOrThrow5);
                e.hand2Length = query.getInt(cursorColumnIndexOrThrow6);
                e.unitBeatDuration = query.getInt(cursorColumnIndexOrThrow7);
                e.chord = query.getString(cursorColumnIndexOrThrow8);
                e.chordLength = query.getInt(cursorColumnIndexOrThrow9);
                e.barNo = query.getInt(cursorColumnIndexOrThrow10);
                e.playSpeed = query.getInt(cursorColumnIndexOrThrow11);
                list.add(e);
            }
            return list;
        } finally {
            query.close();
        }
    }
}
