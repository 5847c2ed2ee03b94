/*
 * Declares the Room database base: abstract accessors for six DAO types, a shared volatile
 * instance field, a four-thread executor for writes, a creation callback that builds and fills a
 * full-text search table over song titles, and two schema migrations. The migrations only add
 * columns. Every NOT NULL column gets a DEFAULT, which SQLite requires when adding such a column,
 * so existing rows take that value.
 */
package com.jalsanix.idrum.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.music.dao.InstrumentDao;
import app.music.dao.LeaderboardDao;
import app.music.dao.PlaceholderDao;
import app.music.dao.PlaylistDao;
import app.music.dao.SongCacheMarker;
import app.music.dao.TrackDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ProjectDatabase extends RoomDatabase {
    public abstract TrackDao songDao();
    public abstract LeaderboardDao playlistDao();
    public abstract PlaylistDao userDao();
    public abstract SongCacheMarker settingsDao();
    public abstract PlaceholderDao sheetMusicDao();
    public abstract InstrumentDao instrumentDao();
    /**
     * Volatile, so a value assigned on one thread is seen by readers on other threads; nothing in
     * this class assigns it.
     */
    public static volatile ProjectDatabase INSTANCE;
    /**
     * Work submitted here runs off the calling thread, with at most four tasks running at once and
     * the rest queued.
     */
    public static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(4);

    // Creates the full-text search table over song titles and fills it from the song table
    public static RoomDatabase.Callback ftsCallback = new Callback() {
        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            super.onCreate(db);
            // content=`song` makes this an external-content FTS4 table: it keeps only the index
            // and reads title text from song, so rows are not copied or kept in step by this
            // statement.
            db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `songsFts` USING FTS4(`t` TEXT, content=`song`)");
            // Indexes the songs already present at creation; rowid is set to the song id so a
            // full-text match maps straight back to its song row.
            db.execSQL("INSERT INTO songsFts (`rowid`, `t`) SELECT `id`, `t` FROM song");
        }
    };

    /**
     * Version 1 to 2: the two leaderboard columns are nullable text, and the three integer columns
     * start at 0 for existing rows.
     */
    public static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE song ADD COLUMN leaderboard_l TEXT");
            database.execSQL("ALTER TABLE song ADD COLUMN leaderboard_p TEXT");
            database.execSQL("ALTER TABLE song ADD COLUMN coin_cost INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE sheetmusic ADD COLUMN bar_no INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE sheetmusic ADD COLUMN play_speed INTEGER NOT NULL DEFAULT 0");
        }
    };
    /**
     * Version 2 to 3 adds an `o` column defaulting to 1 on six tables. Existing songs get
     * base_easy_score 5 and preloaded 1, and existing users get lastsync_ver 1.
     */
    public static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE song ADD COLUMN base_easy_score INTEGER NOT NULL DEFAULT 5");
            database.execSQL("ALTER TABLE songgenres ADD COLUMN o INTEGER NOT NULL DEFAULT 1");
            database.execSQL("ALTER TABLE genre ADD COLUMN o INTEGER NOT NULL DEFAULT 1");
            database.execSQL("ALTER TABLE album ADD COLUMN o INTEGER NOT NULL DEFAULT 1");
            database.execSQL("ALTER TABLE artist ADD COLUMN o INTEGER NOT NULL DEFAULT 1");
            database.execSQL("ALTER TABLE playlist ADD COLUMN o INTEGER NOT NULL DEFAULT 1");
            database.execSQL("ALTER TABLE instrument ADD COLUMN o INTEGER NOT NULL DEFAULT 1");
            database.execSQL("ALTER TABLE user ADD COLUMN lastsync_ver INTEGER NOT NULL DEFAULT 1");
            database.execSQL("ALTER TABLE song ADD COLUMN genres TEXT");
            database.execSQL("ALTER TABLE song ADD COLUMN preloaded INTEGER NOT NULL DEFAULT 1");

        }
    };
}
