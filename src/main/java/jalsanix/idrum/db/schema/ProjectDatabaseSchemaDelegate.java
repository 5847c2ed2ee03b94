/*
 * Creates, repairs and checks the SQLite schema of a Room database made of eleven tables, one of
 * them a full-text table over the `t` column of `song`. Room's open helper calls createAllTables()
 * on a new database, onPostMigrate() after migrations and onValidateSchema() to compare the
 * expected schema with the one on disk. The full-text table is kept in step with `song` by four
 * triggers, which createAllTables() creates and onPostMigrate() creates again. onValidateSchema()
 * stops at the first table that differs and returns a failed result that names that table and
 * shows both shapes, so the DDL strings and the expected column maps must change together.
 */
package jalsanix.idrum.db.schema;

import android.database.Cursor;

import androidx.room.RoomOpenHelper;
import androidx.room.util.FtsTableInfo;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.jalsanix.idrum.db.ProjectDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds three views of one schema: the DDL in createAllTables(), the trigger DDL in onPostMigrate() and the expected shapes
 * in onValidateSchema(). A table or column changed in one place must be changed in all three, or onValidateSchema() will report
 * a mismatch.
 */
public abstract class ProjectDatabaseSchemaDelegate extends RoomOpenHelper.Delegate {

    /**
     * Set once by the constructor from the connection argument; the three schema methods work only
     * on the SupportSQLiteDatabase passed to each call, not on this field.
     */
    public final ProjectDatabase_Impl database;

    /**
     * normalizedVersion goes unchanged to the Delegate base constructor, which keeps it as the
     * schema version, and connection is stored in database.
     */
    public ProjectDatabaseSchemaDelegate(ProjectDatabase_Impl connection, int normalizedVersion) {
        super(normalizedVersion);
        this.database = connection;
    }

    // Creates all tables, the FTS table with its sync triggers and the Room master table.
    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        // Order matters below: the four triggers attach ON `song`, and SQLite rejects CREATE
        // TRIGGER for a table that doesn't exist yet, so `song` is created first.
        final SupportSQLiteDatabase frameworkDb = _db;
        // `id` is INTEGER PRIMARY KEY, so it is the rowid alias the triggers read as `rowid`, and
        // AUTOINCREMENT stops SQLite from giving out a deleted row's id again. Every INTEGER
        // column other than `id` is NOT NULL, while every TEXT column may be null.
        frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `song` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `t` TEXT, `leaderboard_l` TEXT, `leaderboard_p` TEXT, `coin_cost` INTEGER NOT NULL, `base_easy_score` INTEGER NOT NULL, `preloaded` INTEGER NOT NULL, `f` TEXT, `g` INTEGER NOT NULL, `genres` TEXT, `album` INTEGER NOT NULL, `s` INTEGER NOT NULL, `artist` INTEGER NOT NULL, `fav` INTEGER NOT NULL, `u` TEXT, `icon` TEXT, `l` TEXT, `score_l` INTEGER NOT NULL, `score_l_easy` INTEGER NOT NULL, `score_l_medium` INTEGER NOT NULL, `score_l_hard` INTEGER NOT NULL, `score_p` INTEGER NOT NULL, `score_p_easy` INTEGER NOT NULL, `score_p_medium` INTEGER NOT NULL, `score_p_hard` INTEGER NOT NULL, `score_p_infinity` INTEGER NOT NULL, `perf_accuracy` INTEGER NOT NULL, `perf_speed` INTEGER NOT NULL, `perf_other` INTEGER NOT NULL)");
        // content=`song` makes an external-content FTS4 table that stores only the index for `t`
        // under docid and reads the text back from `song`; nothing fills it by itself, which is
        // why the four triggers follow.
        frameworkDb.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `songsFts` USING FTS4(`t` TEXT, content=`song`)");
        // The old entry is removed before the row changes, because an external-content FTS4 table
        // must still see the old `t` in `song` to know which terms to drop. Example: updating song
        // 5 from t x to t y deletes docid 5 here, then the AFTER UPDATE trigger inserts docid 5
        // with y.
        frameworkDb.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_songsFts_BEFORE_UPDATE BEFORE UPDATE ON `song` BEGIN DELETE FROM `songsFts` WHERE `docid`=OLD.`rowid`; END");
        // Deletes take the same path, and it must be BEFORE so the row still exists in `song`
        // while the index drops its terms.
        frameworkDb.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_songsFts_BEFORE_DELETE BEFORE DELETE ON `song` BEGIN DELETE FROM `songsFts` WHERE `docid`=OLD.`rowid`; END");
        // Re-adds the entry with the new values once the update is done, with docid set to the
        // row's rowid so the index row and the song row share one key. Updating a column other
        // than `t` still fires both update triggers and rewrites the same entry.
        frameworkDb.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_songsFts_AFTER_UPDATE AFTER UPDATE ON `song` BEGIN INSERT INTO `songsFts`(`docid`, `t`) VALUES (NEW.`rowid`, NEW.`t`); END");
        // Indexes each newly inserted row under its new rowid.
        frameworkDb.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_songsFts_AFTER_INSERT AFTER INSERT ON `song` BEGIN INSERT INTO `songsFts`(`docid`, `t`) VALUES (NEW.`rowid`, NEW.`t`); END");
        // There is no rowid alias here: the key is the pair (`s`, `seq`), so rows (3, 0) and (3,
        // 1) may both exist but a second (3, 1) fails with a constraint error. Neither key column
        // autoincrements, so every insert supplies both.
        frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `sheetmusic` (`s` INTEGER NOT NULL, `seq` INTEGER NOT NULL, `hand_1_Sound` TEXT, `hand_1_Length` INTEGER NOT NULL, `hand_2_Sound` TEXT, `hand_2_Length` INTEGER NOT NULL, `unitBeatDuration` INTEGER NOT NULL, `chord` TEXT, `chordLength` INTEGER NOT NULL, `bar_no` INTEGER NOT NULL, `play_speed` INTEGER NOT NULL, PRIMARY KEY(`s`, `seq`))");
        // `artist`, `genre`, `album` and `playlist` share one pattern: an autoincrement `id`, a
        // NOT NULL INTEGER `s`, a nullable TEXT `t` and a NOT NULL INTEGER `o`.
        frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `artist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `s` INTEGER NOT NULL, `t` TEXT, `aka` TEXT, `u` TEXT, `icon` TEXT, `o` INTEGER NOT NULL)");
        frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `genre` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `s` INTEGER NOT NULL, `t` TEXT, `o` INTEGER NOT NULL)");
        // Nothing in the schema ties `s` or `g` to ids in other tables, so keeping them consistent
        // is up to the code that writes rows.
        frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `songgenres` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `s` INTEGER NOT NULL, `g` INTEGER NOT NULL, `o` INTEGER NOT NULL)");
        // The unique index on `s` is created right after this statement, because it needs the
        // table to exist.
        frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `playlist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `s` INTEGER NOT NULL, `t` TEXT, `d` INTEGER, `o` INTEGER NOT NULL)");
        // Each `s` value may appear in at most one playlist row, and a second insert with the same
        // `s` violates the index. onValidateSchema() expects this index under exactly this name and column.
        frameworkDb.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_playlist_s` ON `playlist` (`s`)");
        frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `album` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `s` INTEGER NOT NULL, `t` TEXT, `u` TEXT, `icon` TEXT, `o` INTEGER NOT NULL)");
        // `ggamesid`, `overall_score`, `coins` and `lastsync_ver` are NOT NULL with no DEFAULT, so
        // an insert that leaves any of them out fails; the four TEXT columns may be null.
        frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ggamesid` INTEGER NOT NULL, `overall_score` INTEGER NOT NULL, `coins` INTEGER NOT NULL, `u` TEXT, `n` TEXT, `url` TEXT, `icon` TEXT, `lastsync_ver` INTEGER NOT NULL)");
        // No CHECK limits `amount`, so positive, negative and zero values are stored as given,
        // while `reason` and `d` may be null.
        frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `coinhistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` INTEGER NOT NULL, `reason` TEXT, `d` INTEGER)");
        // `desc` is an SQL keyword, so the backquotes are what let it serve as a column name, and
        // any hand-written query on this table has to quote it too.
        frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `instrument` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `midiInstrumentCode` INTEGER NOT NULL, `shortName` TEXT, `name` TEXT, `desc` TEXT, `status` INTEGER NOT NULL, `d` INTEGER, `o` INTEGER NOT NULL)");
        // Room's bookkeeping table, whose stored identity_hash Room reads back when it opens the
        // database.
        frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps a single row, so running this again overwrites
        // the hash instead of adding a second row.
        frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '63d0738f68fecf7813ffcfc63aac2e8e')");
    }

    // Recreates the FTS sync triggers after a migration.
    @Override
    public void onPostMigrate(SupportSQLiteDatabase _db) {
        // In SQLite, dropping a table also drops its triggers, so a migration that rebuilds `song`
        // that way removes them, and later writes would then leave `songsFts` out of step. Running
        // these after each migration puts them back.
        final SupportSQLiteDatabase frameworkDb = _db;
        // Same four statements as in createAllTables(). IF NOT EXISTS makes running them over triggers that
        // already exist harmless. Keep the text identical to createAllTables() when either copy changes.
        frameworkDb.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_songsFts_BEFORE_UPDATE BEFORE UPDATE ON `song` BEGIN DELETE FROM `songsFts` WHERE `docid`=OLD.`rowid`; END");
        frameworkDb.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_songsFts_BEFORE_DELETE BEFORE DELETE ON `song` BEGIN DELETE FROM `songsFts` WHERE `docid`=OLD.`rowid`; END");
        frameworkDb.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_songsFts_AFTER_UPDATE AFTER UPDATE ON `song` BEGIN INSERT INTO `songsFts`(`docid`, `t`) VALUES (NEW.`rowid`, NEW.`t`); END");
        frameworkDb.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_songsFts_AFTER_INSERT AFTER INSERT ON `song` BEGIN INSERT INTO `songsFts`(`docid`, `t`) VALUES (NEW.`rowid`, NEW.`t`); END");
    }

    // Compares the expected schema of every table with the one found in the database.
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected shape of `song` is built afresh on each call, and the capacity 29 equals
        // the number of columns put below. In each Column the null fills the default-value slot,
        // which matches the CREATE statements above, none of which has a DEFAULT clause.
        final HashMap<String, TableInfo.Column> _columnsSong = new HashMap<String, TableInfo.Column>(29);
        // The boolean is true exactly for the columns declared NOT NULL in createAllTables(). The number is 1
        // only for the primary key column. Both must follow the CREATE statement above.
        _columnsSong.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // `t` is the one column that songsFts indexes, so renaming or retyping it means changing
        // the FTS table, its four triggers and the FTS check below as well.
        _columnsSong.put("t", new TableInfo.Column("t", "TEXT", false, 0, null, 1));
        _columnsSong.put("leaderboard_l", new TableInfo.Column("leaderboard_l", "TEXT", false, 0, null, 1));
        _columnsSong.put("leaderboard_p", new TableInfo.Column("leaderboard_p", "TEXT", false, 0, null, 1));
        _columnsSong.put("coin_cost", new TableInfo.Column("coin_cost", "INTEGER", true, 0, null, 1));
        _columnsSong.put("base_easy_score", new TableInfo.Column("base_easy_score", "INTEGER", true, 0, null, 1));
        _columnsSong.put("preloaded", new TableInfo.Column("preloaded", "INTEGER", true, 0, null, 1));
        _columnsSong.put("f", new TableInfo.Column("f", "TEXT", false, 0, null, 1));
        _columnsSong.put("g", new TableInfo.Column("g", "INTEGER", true, 0, null, 1));
        _columnsSong.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, null, 1));
        _columnsSong.put("album", new TableInfo.Column("album", "INTEGER", true, 0, null, 1));
        _columnsSong.put("s", new TableInfo.Column("s", "INTEGER", true, 0, null, 1));
        _columnsSong.put("artist", new TableInfo.Column("artist", "INTEGER", true, 0, null, 1));
        _columnsSong.put("fav", new TableInfo.Column("fav", "INTEGER", true, 0, null, 1));
        _columnsSong.put("u", new TableInfo.Column("u", "TEXT", false, 0, null, 1));
        _columnsSong.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsSong.put("l", new TableInfo.Column("l", "TEXT", false, 0, null, 1));
        _columnsSong.put("score_l", new TableInfo.Column("score_l", "INTEGER", true, 0, null, 1));
        _columnsSong.put("score_l_easy", new TableInfo.Column("score_l_easy", "INTEGER", true, 0, null, 1));
        _columnsSong.put("score_l_medium", new TableInfo.Column("score_l_medium", "INTEGER", true, 0, null, 1));
        _columnsSong.put("score_l_hard", new TableInfo.Column("score_l_hard", "INTEGER", true, 0, null, 1));
        _columnsSong.put("score_p", new TableInfo.Column("score_p", "INTEGER", true, 0, null, 1));
        _columnsSong.put("score_p_easy", new TableInfo.Column("score_p_easy", "INTEGER", true, 0, null, 1));
        _columnsSong.put("score_p_medium", new TableInfo.Column("score_p_medium", "INTEGER", true, 0, null, 1));
        _columnsSong.put("score_p_hard", new TableInfo.Column("score_p_hard", "INTEGER", true, 0, null, 1));
        _columnsSong.put("score_p_infinity", new TableInfo.Column("score_p_infinity", "INTEGER", true, 0, null, 1));
        _columnsSong.put("perf_accuracy", new TableInfo.Column("perf_accuracy", "INTEGER", true, 0, null, 1));
        _columnsSong.put("perf_speed", new TableInfo.Column("perf_speed", "INTEGER", true, 0, null, 1));
        _columnsSong.put("perf_other", new TableInfo.Column("perf_other", "INTEGER", true, 0, null, 1));
        // Both sets are empty because the CREATE statement has no FOREIGN KEY clause and no CREATE
        // INDEX targets `song`; adding either in createAllTables() means adding it here too.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSong = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSong = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSong = new TableInfo("song", _columnsSong, _foreignKeysSong, _indicesSong);
        // Reads the live shape of `song` from the database, and equals() then compares its
        // columns, foreign keys and indices with the expected info.
        final TableInfo _existingSong = TableInfo.read(_db, "song");
        // On the first mismatch the method returns at once, so the tables after this one are not
        // checked in that call. The message gives the table, the entity class in parentheses and
        // both shapes.
        if (!_infoSong.equals(_existingSong)) {
            return new RoomOpenHelper.ValidationResult(false, "song(com.jalsanix.idrum.db.entity.SongEntity).\n"
                    + " Expected:\n" + _infoSong + "\n"
                    + " Found:\n" + _existingSong);
        }
        // The FTS table is checked by its column names and its CREATE text rather than through
        // TableInfo.read, since options such as content=`song` exist only in that text.
        final HashSet<String> _columnsSongsFts = new HashSet<String>(1);
        _columnsSongsFts.add("t");
        // This text repeats the CREATE VIRTUAL TABLE statement in createAllTables() character for character.
        // Keep the two in step when the FTS table changes.
        final FtsTableInfo _infoSongsFts = new FtsTableInfo("songsFts", _columnsSongsFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `songsFts` USING FTS4(`t` TEXT, content=`song`)");
        final SupportSQLiteDatabase frameworkDb = _db;
        // Reads the existing FTS columns and the options of its CREATE statement.
        final Cursor _cursorSongsFts = frameworkDb.query(("PRAGMA table_info(`songsFts`)"));
        final HashSet<String> _existingColumnsSongsFts = new HashSet<String>();
        try {
            if (_cursorSongsFts.getColumnCount() > 0) {
                final int _nameIndex = _cursorSongsFts.getColumnIndex("name");
                while (_cursorSongsFts.moveToNext()) {
                    _existingColumnsSongsFts.add(_cursorSongsFts.getString(_nameIndex));
                }
            }
        } finally {
            // Closed in finally so the cursor is released even when reading a row throws.
            _cursorSongsFts.close();
        }
        // sqlite_master keeps the original CREATE statement of each table in its `sql` column, and
        // FtsTableInfo parses that text for its options.
        final Cursor _cursorSongsFtsSql = frameworkDb.query(("SELECT * FROM sqlite_master WHERE `name` = 'songsFts'"));
        final String _createSongsFtsSql;
        try {
            // Without a matching row there is no SQL text to parse, so the found info lacks
            // content=`song` and the check fails. getColumnIndexOrThrow raises
            // IllegalArgumentException if the result has no `sql` column.
            _createSongsFtsSql = _cursorSongsFtsSql.moveToFirst() ? _cursorSongsFtsSql.getString(_cursorSongsFtsSql.getColumnIndexOrThrow("sql")) : "";
        } finally {
            _cursorSongsFtsSql.close();
        }
        // Built from what the database holds, so that the same equals() used for the expected info
        // can compare the two.
        final FtsTableInfo _existingSongsFts = new FtsTableInfo("songsFts", _existingColumnsSongsFts, _createSongsFtsSql);
        // Equality needs the same name, column set and parsed options, so a table rebuilt as plain
        // FTS4 without content=`song` fails here even though it has the same `t` column.
        if (!_infoSongsFts.equals(_existingSongsFts)) {
            return new RoomOpenHelper.ValidationResult(false, "songsFts(com.jalsanix.idrum.db.entity.SongsFtsEntity).\n"
                    + " Expected:\n" + _infoSongsFts + "\n"
                    + " Found:\n" + _existingSongsFts);
        }
        // `s` and `seq` are the only columns here with a nonzero key position, and both are NOT
        // NULL as declared.
        final HashMap<String, TableInfo.Column> _columnsSheetmusic = new HashMap<String, TableInfo.Column>(11);
        _columnsSheetmusic.put("s", new TableInfo.Column("s", "INTEGER", true, 1, null, 1));
        // The numbers 1 and 2 give the positions of `s` and `seq` in PRIMARY KEY(`s`, `seq`).
        // Swapping the key order in createAllTables() requires swapping them here.
        _columnsSheetmusic.put("seq", new TableInfo.Column("seq", "INTEGER", true, 2, null, 1));
        _columnsSheetmusic.put("hand_1_Sound", new TableInfo.Column("hand_1_Sound", "TEXT", false, 0, null, 1));
        _columnsSheetmusic.put("hand_1_Length", new TableInfo.Column("hand_1_Length", "INTEGER", true, 0, null, 1));
        _columnsSheetmusic.put("hand_2_Sound", new TableInfo.Column("hand_2_Sound", "TEXT", false, 0, null, 1));
        _columnsSheetmusic.put("hand_2_Length", new TableInfo.Column("hand_2_Length", "INTEGER", true, 0, null, 1));
        _columnsSheetmusic.put("unitBeatDuration", new TableInfo.Column("unitBeatDuration", "INTEGER", true, 0, null, 1));
        _columnsSheetmusic.put("chord", new TableInfo.Column("chord", "TEXT", false, 0, null, 1));
        _columnsSheetmusic.put("chordLength", new TableInfo.Column("chordLength", "INTEGER", true, 0, null, 1));
        _columnsSheetmusic.put("bar_no", new TableInfo.Column("bar_no", "INTEGER", true, 0, null, 1));
        _columnsSheetmusic.put("play_speed", new TableInfo.Column("play_speed", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSheetmusic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSheetmusic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSheetmusic = new TableInfo("sheetmusic", _columnsSheetmusic, _foreignKeysSheetmusic, _indicesSheetmusic);
        final TableInfo _existingSheetmusic = TableInfo.read(_db, "sheetmusic");
        if (!_infoSheetmusic.equals(_existingSheetmusic)) {
            return new RoomOpenHelper.ValidationResult(false, "sheetmusic(com.jalsanix.idrum.db.entity.SheetmusicEntity).\n"
                    + " Expected:\n" + _infoSheetmusic + "\n"
                    + " Found:\n" + _existingSheetmusic);
        }
        // Each remaining table follows the same steps as `song`: build the expected map, read the
        // live table, and return a failed result on the first difference.
        final HashMap<String, TableInfo.Column> _columnsArtist = new HashMap<String, TableInfo.Column>(7);
        _columnsArtist.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsArtist.put("s", new TableInfo.Column("s", "INTEGER", true, 0, null, 1));
        _columnsArtist.put("t", new TableInfo.Column("t", "TEXT", false, 0, null, 1));
        _columnsArtist.put("aka", new TableInfo.Column("aka", "TEXT", false, 0, null, 1));
        _columnsArtist.put("u", new TableInfo.Column("u", "TEXT", false, 0, null, 1));
        _columnsArtist.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsArtist.put("o", new TableInfo.Column("o", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArtist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArtist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArtist = new TableInfo("artist", _columnsArtist, _foreignKeysArtist, _indicesArtist);
        final TableInfo _existingArtist = TableInfo.read(_db, "artist");
        if (!_infoArtist.equals(_existingArtist)) {
            return new RoomOpenHelper.ValidationResult(false, "artist(com.jalsanix.idrum.db.entity.ArtistEntity).\n"
                    + " Expected:\n" + _infoArtist + "\n"
                    + " Found:\n" + _existingArtist);
        }
        final HashMap<String, TableInfo.Column> _columnsGenre = new HashMap<String, TableInfo.Column>(4);
        // `id` has key position 1 in every autoincrement table, since it is the only PRIMARY KEY
        // column in each of those CREATE statements.
        _columnsGenre.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsGenre.put("s", new TableInfo.Column("s", "INTEGER", true, 0, null, 1));
        _columnsGenre.put("t", new TableInfo.Column("t", "TEXT", false, 0, null, 1));
        _columnsGenre.put("o", new TableInfo.Column("o", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGenre = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGenre = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGenre = new TableInfo("genre", _columnsGenre, _foreignKeysGenre, _indicesGenre);
        final TableInfo _existingGenre = TableInfo.read(_db, "genre");
        if (!_infoGenre.equals(_existingGenre)) {
            return new RoomOpenHelper.ValidationResult(false, "genre(com.jalsanix.idrum.db.entity.GenreEntity).\n"
                    + " Expected:\n" + _infoGenre + "\n"
                    + " Found:\n" + _existingGenre);
        }
        final HashMap<String, TableInfo.Column> _columnsSonggenres = new HashMap<String, TableInfo.Column>(4);
        _columnsSonggenres.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSonggenres.put("s", new TableInfo.Column("s", "INTEGER", true, 0, null, 1));
        _columnsSonggenres.put("g", new TableInfo.Column("g", "INTEGER", true, 0, null, 1));
        _columnsSonggenres.put("o", new TableInfo.Column("o", "INTEGER", true, 0, null, 1));
        // Empty because `songgenres` declares no FOREIGN KEY clause and has no index in
        // createAllTables().
        final HashSet<TableInfo.ForeignKey> _foreignKeysSonggenres = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSonggenres = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSonggenres = new TableInfo("songgenres", _columnsSonggenres, _foreignKeysSonggenres, _indicesSonggenres);
        final TableInfo _existingSonggenres = TableInfo.read(_db, "songgenres");
        if (!_infoSonggenres.equals(_existingSonggenres)) {
            return new RoomOpenHelper.ValidationResult(false, "songgenres(com.jalsanix.idrum.db.entity.SonggenresEntity).\n"
                    + " Expected:\n" + _infoSonggenres + "\n"
                    + " Found:\n" + _existingSonggenres);
        }
        final HashMap<String, TableInfo.Column> _columnsPlaylist = new HashMap<String, TableInfo.Column>(5);
        _columnsPlaylist.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPlaylist.put("s", new TableInfo.Column("s", "INTEGER", true, 0, null, 1));
        _columnsPlaylist.put("t", new TableInfo.Column("t", "TEXT", false, 0, null, 1));
        // `d` is the only nullable INTEGER here, matching its declaration without NOT NULL in createAllTables().
        // The same applies to `d` in coinhistory and instrument.
        _columnsPlaylist.put("d", new TableInfo.Column("d", "INTEGER", false, 0, null, 1));
        _columnsPlaylist.put("o", new TableInfo.Column("o", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylist = new HashSet<TableInfo.ForeignKey>(0);
        // The capacity of 1 matches the single index that `playlist` has.
        final HashSet<TableInfo.Index> _indicesPlaylist = new HashSet<TableInfo.Index>(1);
        // Mirrors the unique index created in createAllTables(). The name, the uniqueness flag and the column
        // list must all match it.
        _indicesPlaylist.add(new TableInfo.Index("index_playlist_s", true, Arrays.asList("s")));
        final TableInfo _infoPlaylist = new TableInfo("playlist", _columnsPlaylist, _foreignKeysPlaylist, _indicesPlaylist);
        // TableInfo.read also reads the indices of `playlist`, so a missing or non-unique
        // `index_playlist_s` on disk makes this comparison fail.
        final TableInfo _existingPlaylist = TableInfo.read(_db, "playlist");
        if (!_infoPlaylist.equals(_existingPlaylist)) {
            return new RoomOpenHelper.ValidationResult(false, "playlist(com.jalsanix.idrum.db.entity.PlaylistEntity).\n"
                    + " Expected:\n" + _infoPlaylist + "\n"
                    + " Found:\n" + _existingPlaylist);
        }
        final HashMap<String, TableInfo.Column> _columnsAlbum = new HashMap<String, TableInfo.Column>(6);
        _columnsAlbum.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAlbum.put("s", new TableInfo.Column("s", "INTEGER", true, 0, null, 1));
        _columnsAlbum.put("t", new TableInfo.Column("t", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("u", new TableInfo.Column("u", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("o", new TableInfo.Column("o", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlbum = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlbum = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlbum = new TableInfo("album", _columnsAlbum, _foreignKeysAlbum, _indicesAlbum);
        final TableInfo _existingAlbum = TableInfo.read(_db, "album");
        if (!_infoAlbum.equals(_existingAlbum)) {
            return new RoomOpenHelper.ValidationResult(false, "album(com.jalsanix.idrum.db.entity.AlbumEntity).\n"
                    + " Expected:\n" + _infoAlbum + "\n"
                    + " Found:\n" + _existingAlbum);
        }
        // The four TEXT columns are the nullable ones here, and every INTEGER, including
        // `ggamesid` and `lastsync_ver`, is expected NOT NULL as declared.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(9);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("ggamesid", new TableInfo.Column("ggamesid", "INTEGER", true, 0, null, 1));
        _columnsUser.put("overall_score", new TableInfo.Column("overall_score", "INTEGER", true, 0, null, 1));
        _columnsUser.put("coins", new TableInfo.Column("coins", "INTEGER", true, 0, null, 1));
        _columnsUser.put("u", new TableInfo.Column("u", "TEXT", false, 0, null, 1));
        _columnsUser.put("n", new TableInfo.Column("n", "TEXT", false, 0, null, 1));
        _columnsUser.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsUser.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsUser.put("lastsync_ver", new TableInfo.Column("lastsync_ver", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (!_infoUser.equals(_existingUser)) {
            return new RoomOpenHelper.ValidationResult(false, "user(com.jalsanix.idrum.db.entity.UserEntity).\n"
                    + " Expected:\n" + _infoUser + "\n"
                    + " Found:\n" + _existingUser);
        }
        // Unlike most tables here, `coinhistory` has no `s` or `o` column, so its map holds only
        // these four.
        final HashMap<String, TableInfo.Column> _columnsCoinhistory = new HashMap<String, TableInfo.Column>(4);
        _columnsCoinhistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCoinhistory.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, 1));
        _columnsCoinhistory.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, 1));
        _columnsCoinhistory.put("d", new TableInfo.Column("d", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoinhistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoinhistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoinhistory = new TableInfo("coinhistory", _columnsCoinhistory, _foreignKeysCoinhistory, _indicesCoinhistory);
        final TableInfo _existingCoinhistory = TableInfo.read(_db, "coinhistory");
        if (!_infoCoinhistory.equals(_existingCoinhistory)) {
            return new RoomOpenHelper.ValidationResult(false, "coinhistory(com.jalsanix.idrum.db.entity.CoinhistoryEntity).\n"
                    + " Expected:\n" + _infoCoinhistory + "\n"
                    + " Found:\n" + _existingCoinhistory);
        }
        // Each map key and Column name must be the same unquoted string, `desc` included, because
        // TableInfo matches columns by that name and the DDL's backquotes are not part of it.
        final HashMap<String, TableInfo.Column> _columnsInstrument = new HashMap<String, TableInfo.Column>(8);
        _columnsInstrument.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsInstrument.put("midiInstrumentCode", new TableInfo.Column("midiInstrumentCode", "INTEGER", true, 0, null, 1));
        _columnsInstrument.put("shortName", new TableInfo.Column("shortName", "TEXT", false, 0, null, 1));
        _columnsInstrument.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsInstrument.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, 1));
        _columnsInstrument.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsInstrument.put("d", new TableInfo.Column("d", "INTEGER", false, 0, null, 1));
        _columnsInstrument.put("o", new TableInfo.Column("o", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInstrument = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInstrument = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInstrument = new TableInfo("instrument", _columnsInstrument, _foreignKeysInstrument, _indicesInstrument);
        final TableInfo _existingInstrument = TableInfo.read(_db, "instrument");
        // `instrument` is the last table checked, so passing this check means every comparison
        // above matched.
        if (!_infoInstrument.equals(_existingInstrument)) {
            return new RoomOpenHelper.ValidationResult(false, "instrument(com.jalsanix.idrum.db.entity.InstrumentEntity).\n"
                    + " Expected:\n" + _infoInstrument + "\n"
                    + " Found:\n" + _existingInstrument);
        }
        // Success after all eleven comparisons, with a null message because there is nothing to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
