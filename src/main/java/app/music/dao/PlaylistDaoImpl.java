/*
 * Inserts one PlaylistEntry into the playlist table with INSERT OR REPLACE. The constructor builds
 * an EntityInsertionAdapter whose bind fills all five placeholders from the entry. insert runs the
 * adapter inside a transaction that commits only if the insert returns normally.
 */
package app.music.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.data.song.PlaylistEntry;

public final class PlaylistDaoImpl implements PlaylistDao {
    public final RoomDatabase db;
    public final EntityInsertionAdapter<PlaylistEntry> insertionAdapter;


    public PlaylistDaoImpl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new EntityInsertionAdapter<PlaylistEntry>(database) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, PlaylistEntry playlistEntry) {
                PlaylistEntry pl = playlistEntry;
                if (pl == null) {
                    // Throwing null raises a NullPointerException, so a null entry stops the
                    // insert before any binding.
                    throw null;
                }
                // Binding 0 makes nullif(?, 0) produce NULL, so the id column always receives NULL
                // rather than a value from the entry.
                supportSQLiteStatement.bindLong(1, 0);
                supportSQLiteStatement.bindLong(2, pl.songId);
                String str = pl.title;
                // A null title is bound as NULL instead of going through bindString.
                if (str == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, str);
                }
                // A null conversion result stores NULL in d.
                Long timestamp = c.d.b.b.h0.h.toTimestamp(pl.addedDate);
                if (timestamp == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, timestamp.longValue());
                }
                // Column o always gets 0, whatever the entry holds.
                supportSQLiteStatement.bindLong(5, 0);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `playlist` (`id`,`s`,`t`,`d`,`o`) VALUES (nullif(?, 0),?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
    }

    public void insert(PlaylistEntry playlistEntry) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(playlistEntry);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }
}
