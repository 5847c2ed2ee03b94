package jalsanix.idrum.db.schema;

import android.database.Cursor;

import b.s.j;
import b.s.r.c_2;
import b.s.r.d;
import b.u.a.f.a_2;

import com.jalsanix.idrum.db.ProjectDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds three views of one schema: the DDL in a(), the trigger DDL in b() and the expected shapes
 * in c(). A table or column changed in one place must be changed in all three, or c() will report
 * a mismatch.
 */
public class ProjectDatabaseSchemaDelegate extends j.a_2 {

    public final ProjectDatabase_Impl database;

    public ProjectDatabaseSchemaDelegate(ProjectDatabase_Impl connection, int normalizedVersion) {
        super(normalizedVersion);
        this.database = connection;
    }

    // Creates all tables, the FTS table with its sync triggers and the Room master table.
    @Override
    public void a(b.u.a.b_2 _db) {
        // The cast throws ClassCastException if the handle passed in is any other type than a_2.
        final a_2 frameworkDb = (a_2) _db;
        frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `song` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `t` TEXT, `leaderboard_l` TEXT, `leaderboard_p` TEXT, `coin_cost` INTEGER NOT NULL, `base_easy_score` INTEGER NOT NULL, `preloaded` INTEGER NOT NULL, `f` TEXT, `g` INTEGER NOT NULL, `genres` TEXT, `album` INTEGER NOT NULL, `s` INTEGER NOT NULL, `artist` INTEGER NOT NULL, `fav` INTEGER NOT NULL, `u` TEXT, `icon` TEXT, `l` TEXT, `score_l` INTEGER NOT NULL, `score_l_easy` INTEGER NOT NULL, `score_l_medium` INTEGER NOT NULL, `score_l_hard` INTEGER NOT NULL, `score_p` INTEGER NOT NULL, `score_p_easy` INTEGER NOT NULL, `score_p_medium` INTEGER NOT NULL, `score_p_hard` INTEGER NOT NULL, `score_p_infinity` INTEGER NOT NULL, `perf_accuracy` INTEGER NOT NULL, `perf_speed` INTEGER NOT NULL, `perf_other` INTEGER NOT NULL)");
        // The FTS table uses `song` as external content, so it keeps no text of its own. The four
        // triggers below are the only thing that keeps its index in step with `song`.
        frameworkDb.b.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `songsFts` USING FTS4(`t` TEXT, content=`song`)");
        // The old index entry is deleted before the row changes. An external-content FTS4 delete
        // needs the old text still present in `song`, so this cannot be an AFTER trigger.
        frameworkDb.b.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_songsFts_BEFORE_UPDATE BEFORE UPDATE ON `song` BEGIN DELETE FROM `songsFts` WHERE `docid`=OLD.`rowid`; END");
        frameworkDb.b.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_songsFts_BEFORE_DELETE BEFORE DELETE ON `song` BEGIN DELETE FROM `songsFts` WHERE `docid`=OLD.`rowid`; END");
        // Paired with the BEFORE UPDATE delete. An update is indexed as remove-then-add under the
        // same docid, which is the song rowid.
        frameworkDb.b.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_songsFts_AFTER_UPDATE AFTER UPDATE ON `song` BEGIN INSERT INTO `songsFts`(`docid`, `t`) VALUES (NEW.`rowid`, NEW.`t`); END");
        frameworkDb.b.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_songsFts_AFTER_INSERT AFTER INSERT ON `song` BEGIN INSERT INTO `songsFts`(`docid`, `t`) VALUES (NEW.`rowid`, NEW.`t`); END");
        // The key is the pair (`s`, `seq`), so one `s` can hold many rows as long as their `seq`
        // values differ. Inserting the same pair twice hits the primary key constraint.
        frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `sheetmusic` (`s` INTEGER NOT NULL, `seq` INTEGER NOT NULL, `hand_1_Sound` TEXT, `hand_1_Length` INTEGER NOT NULL, `hand_2_Sound` TEXT, `hand_2_Length` INTEGER NOT NULL, `unitBeatDuration` INTEGER NOT NULL, `chord` TEXT, `chordLength` INTEGER NOT NULL, `bar_no` INTEGER NOT NULL, `play_speed` INTEGER NOT NULL, PRIMARY KEY(`s`, `seq`))");
        frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `artist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `s` INTEGER NOT NULL, `t` TEXT, `aka` TEXT, `u` TEXT, `icon` TEXT, `o` INTEGER NOT NULL)");
        frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `genre` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `s` INTEGER NOT NULL, `t` TEXT, `o` INTEGER NOT NULL)");
        frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `songgenres` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `s` INTEGER NOT NULL, `g` INTEGER NOT NULL, `o` INTEGER NOT NULL)");
        frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `playlist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `s` INTEGER NOT NULL, `t` TEXT, `d` INTEGER, `o` INTEGER NOT NULL)");
        // Each `s` value may appear in at most one playlist row, and a second insert with the same
        // `s` violates the index. c() expects this index under exactly this name and column.
        frameworkDb.b.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_playlist_s` ON `playlist` (`s`)");
        frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `album` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `s` INTEGER NOT NULL, `t` TEXT, `u` TEXT, `icon` TEXT, `o` INTEGER NOT NULL)");
        frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ggamesid` INTEGER NOT NULL, `overall_score` INTEGER NOT NULL, `coins` INTEGER NOT NULL, `u` TEXT, `n` TEXT, `url` TEXT, `icon` TEXT, `lastsync_ver` INTEGER NOT NULL)");
        frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `coinhistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` INTEGER NOT NULL, `reason` TEXT, `d` INTEGER)");
        frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `instrument` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `midiInstrumentCode` INTEGER NOT NULL, `shortName` TEXT, `name` TEXT, `desc` TEXT, `status` INTEGER NOT NULL, `d` INTEGER, `o` INTEGER NOT NULL)");
        frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE lets this statement run again without failing on the primary key, and it
        // always leaves a single row for that id.
        frameworkDb.b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '63d0738f68fecf7813ffcfc63aac2e8e')");
    }

    // Recreates the FTS sync triggers after a migration.
    @Override
    public void b(b.u.a.b_2 _db) {
        final a_2 frameworkDb = (a_2) _db;
        // Same four statements as in a(). IF NOT EXISTS makes running them over triggers that
        // already exist harmless. Keep the text identical to a() when either copy changes.
        frameworkDb.b.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_songsFts_BEFORE_UPDATE BEFORE UPDATE ON `song` BEGIN DELETE FROM `songsFts` WHERE `docid`=OLD.`rowid`; END");
        frameworkDb.b.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_songsFts_BEFORE_DELETE BEFORE DELETE ON `song` BEGIN DELETE FROM `songsFts` WHERE `docid`=OLD.`rowid`; END");
        frameworkDb.b.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_songsFts_AFTER_UPDATE AFTER UPDATE ON `song` BEGIN INSERT INTO `songsFts`(`docid`, `t`) VALUES (NEW.`rowid`, NEW.`t`); END");
        frameworkDb.b.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_songsFts_AFTER_INSERT AFTER INSERT ON `song` BEGIN INSERT INTO `songsFts`(`docid`, `t`) VALUES (NEW.`rowid`, NEW.`t`); END");
    }

    // Compares the expected schema of every table with the one found in the database.
    @Override
    public j.b_2 c(b.u.a.b_2 _db) {
        // 29 is the number of columns put below. It is only a HashMap sizing hint, so a wrong
        // count affects growth, not correctness. The same holds for the other capacities in this
        // method.
        final HashMap<String, d.a_2> _columnsSong = new HashMap<String, d.a_2>(29);
        // The boolean is true exactly for the columns declared NOT NULL in a(). The number is 1
        // only for the primary key column. Both must follow the CREATE statement above.
        _columnsSong.put("id", new d.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsSong.put("t", new d.a_2("t", "TEXT", false, 0, null, 1));
        _columnsSong.put("leaderboard_l", new d.a_2("leaderboard_l", "TEXT", false, 0, null, 1));
        _columnsSong.put("leaderboard_p", new d.a_2("leaderboard_p", "TEXT", false, 0, null, 1));
        _columnsSong.put("coin_cost", new d.a_2("coin_cost", "INTEGER", true, 0, null, 1));
        _columnsSong.put("base_easy_score", new d.a_2("base_easy_score", "INTEGER", true, 0, null, 1));
        _columnsSong.put("preloaded", new d.a_2("preloaded", "INTEGER", true, 0, null, 1));
        _columnsSong.put("f", new d.a_2("f", "TEXT", false, 0, null, 1));
        _columnsSong.put("g", new d.a_2("g", "INTEGER", true, 0, null, 1));
        _columnsSong.put("genres", new d.a_2("genres", "TEXT", false, 0, null, 1));
        _columnsSong.put("album", new d.a_2("album", "INTEGER", true, 0, null, 1));
        _columnsSong.put("s", new d.a_2("s", "INTEGER", true, 0, null, 1));
        _columnsSong.put("artist", new d.a_2("artist", "INTEGER", true, 0, null, 1));
        _columnsSong.put("fav", new d.a_2("fav", "INTEGER", true, 0, null, 1));
        _columnsSong.put("u", new d.a_2("u", "TEXT", false, 0, null, 1));
        _columnsSong.put("icon", new d.a_2("icon", "TEXT", false, 0, null, 1));
        _columnsSong.put("l", new d.a_2("l", "TEXT", false, 0, null, 1));
        _columnsSong.put("score_l", new d.a_2("score_l", "INTEGER", true, 0, null, 1));
        _columnsSong.put("score_l_easy", new d.a_2("score_l_easy", "INTEGER", true, 0, null, 1));
        _columnsSong.put("score_l_medium", new d.a_2("score_l_medium", "INTEGER", true, 0, null, 1));
        _columnsSong.put("score_l_hard", new d.a_2("score_l_hard", "INTEGER", true, 0, null, 1));
        _columnsSong.put("score_p", new d.a_2("score_p", "INTEGER", true, 0, null, 1));
        _columnsSong.put("score_p_easy", new d.a_2("score_p_easy", "INTEGER", true, 0, null, 1));
        _columnsSong.put("score_p_medium", new d.a_2("score_p_medium", "INTEGER", true, 0, null, 1));
        _columnsSong.put("score_p_hard", new d.a_2("score_p_hard", "INTEGER", true, 0, null, 1));
        _columnsSong.put("score_p_infinity", new d.a_2("score_p_infinity", "INTEGER", true, 0, null, 1));
        _columnsSong.put("perf_accuracy", new d.a_2("perf_accuracy", "INTEGER", true, 0, null, 1));
        _columnsSong.put("perf_speed", new d.a_2("perf_speed", "INTEGER", true, 0, null, 1));
        _columnsSong.put("perf_other", new d.a_2("perf_other", "INTEGER", true, 0, null, 1));
        final HashSet<d.b_2> _foreignKeysSong = new HashSet<d.b_2>(0);
        final HashSet<d.d_2> _indicesSong = new HashSet<d.d_2>(0);
        final d _infoSong = new d("song", _columnsSong, _foreignKeysSong, _indicesSong);
        final d _existingSong = d.a(_db, "song");
        // The method returns on the first table that differs, so tables checked later are not
        // examined in that call. The message carries both the expected and the found shape.
        if (!_infoSong.equals(_existingSong)) {
            return new j.b_2(false, "song(com.jalsanix.idrum.db.entity.SongEntity).\n"
                    + " Expected:\n" + _infoSong + "\n"
                    + " Found:\n" + _existingSong);
        }
        final HashSet<String> _columnsSongsFts = new HashSet<String>(1);
        _columnsSongsFts.add("t");
        // This text repeats the CREATE VIRTUAL TABLE statement in a() character for character.
        // Keep the two in step when the FTS table changes.
        final c_2 _infoSongsFts = new c_2("songsFts", _columnsSongsFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `songsFts` USING FTS4(`t` TEXT, content=`song`)");
        final a_2 frameworkDb = (a_2) _db;
        // Reads the existing FTS columns and the options of its CREATE statement.
        final Cursor _cursorSongsFts = frameworkDb.b(new b.u.a.a_2("PRAGMA table_info(`songsFts`)"));
        final HashSet<String> _existingColumnsSongsFts = new HashSet<String>();
        try {
            // This guard avoids asking for the "name" column on a cursor that has no columns. When
            // no column is read, the existing set stays empty and the comparison below decides.
            if (_cursorSongsFts.getColumnCount() > 0) {
                final int _nameIndex = _cursorSongsFts.getColumnIndex("name");
                while (_cursorSongsFts.moveToNext()) {
                    _existingColumnsSongsFts.add(_cursorSongsFts.getString(_nameIndex));
                }
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            _cursorSongsFts.close();
        }
        final Cursor _cursorSongsFtsSql = frameworkDb.b(new b.u.a.a_2("SELECT * FROM sqlite_master WHERE `name` = 'songsFts'"));
        final String _createSongsFtsSql;
        try {
            // moveToFirst is false when sqlite_master has no row named songsFts. That case gives a
            // fallback value instead of an exception, and the check goes on to the comparison.
            _createSongsFtsSql = _cursorSongsFtsSql.moveToFirst() ? _cursorSongsFtsSql.getString(_cursorSongsFtsSql.getColumnIndexOrThrow("sql")) : "";
        } finally {
            _cursorSongsFtsSql.close();
        }
        final Set<String> _optionsSongsFts = c_2.a(_createSongsFtsSql);
        final c_2 _existingSongsFts = new c_2("songsFts", _existingColumnsSongsFts, _optionsSongsFts);
        if (!_infoSongsFts.equals(_existingSongsFts)) {
            return new j.b_2(false, "songsFts(com.jalsanix.idrum.db.entity.SongsFtsEntity).\n"
                    + " Expected:\n" + _infoSongsFts + "\n"
                    + " Found:\n" + _existingSongsFts);
        }
        final HashMap<String, d.a_2> _columnsSheetmusic = new HashMap<String, d.a_2>(11);
        _columnsSheetmusic.put("s", new d.a_2("s", "INTEGER", true, 1, null, 1));
        // The numbers 1 and 2 give the positions of `s` and `seq` in PRIMARY KEY(`s`, `seq`).
        // Swapping the key order in a() requires swapping them here.
        _columnsSheetmusic.put("seq", new d.a_2("seq", "INTEGER", true, 2, null, 1));
        _columnsSheetmusic.put("hand_1_Sound", new d.a_2("hand_1_Sound", "TEXT", false, 0, null, 1));
        _columnsSheetmusic.put("hand_1_Length", new d.a_2("hand_1_Length", "INTEGER", true, 0, null, 1));
        _columnsSheetmusic.put("hand_2_Sound", new d.a_2("hand_2_Sound", "TEXT", false, 0, null, 1));
        _columnsSheetmusic.put("hand_2_Length", new d.a_2("hand_2_Length", "INTEGER", true, 0, null, 1));
        _columnsSheetmusic.put("unitBeatDuration", new d.a_2("unitBeatDuration", "INTEGER", true, 0, null, 1));
        _columnsSheetmusic.put("chord", new d.a_2("chord", "TEXT", false, 0, null, 1));
        _columnsSheetmusic.put("chordLength", new d.a_2("chordLength", "INTEGER", true, 0, null, 1));
        _columnsSheetmusic.put("bar_no", new d.a_2("bar_no", "INTEGER", true, 0, null, 1));
        _columnsSheetmusic.put("play_speed", new d.a_2("play_speed", "INTEGER", true, 0, null, 1));
        final HashSet<d.b_2> _foreignKeysSheetmusic = new HashSet<d.b_2>(0);
        final HashSet<d.d_2> _indicesSheetmusic = new HashSet<d.d_2>(0);
        final d _infoSheetmusic = new d("sheetmusic", _columnsSheetmusic, _foreignKeysSheetmusic, _indicesSheetmusic);
        final d _existingSheetmusic = d.a(_db, "sheetmusic");
        if (!_infoSheetmusic.equals(_existingSheetmusic)) {
            return new j.b_2(false, "sheetmusic(com.jalsanix.idrum.db.entity.SheetmusicEntity).\n"
                    + " Expected:\n" + _infoSheetmusic + "\n"
                    + " Found:\n" + _existingSheetmusic);
        }
        final HashMap<String, d.a_2> _columnsArtist = new HashMap<String, d.a_2>(7);
        _columnsArtist.put("id", new d.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsArtist.put("s", new d.a_2("s", "INTEGER", true, 0, null, 1));
        _columnsArtist.put("t", new d.a_2("t", "TEXT", false, 0, null, 1));
        _columnsArtist.put("aka", new d.a_2("aka", "TEXT", false, 0, null, 1));
        _columnsArtist.put("u", new d.a_2("u", "TEXT", false, 0, null, 1));
        _columnsArtist.put("icon", new d.a_2("icon", "TEXT", false, 0, null, 1));
        _columnsArtist.put("o", new d.a_2("o", "INTEGER", true, 0, null, 1));
        final HashSet<d.b_2> _foreignKeysArtist = new HashSet<d.b_2>(0);
        final HashSet<d.d_2> _indicesArtist = new HashSet<d.d_2>(0);
        final d _infoArtist = new d("artist", _columnsArtist, _foreignKeysArtist, _indicesArtist);
        final d _existingArtist = d.a(_db, "artist");
        if (!_infoArtist.equals(_existingArtist)) {
            return new j.b_2(false, "artist(com.jalsanix.idrum.db.entity.ArtistEntity).\n"
                    + " Expected:\n" + _infoArtist + "\n"
                    + " Found:\n" + _existingArtist);
        }
        final HashMap<String, d.a_2> _columnsGenre = new HashMap<String, d.a_2>(4);
        _columnsGenre.put("id", new d.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsGenre.put("s", new d.a_2("s", "INTEGER", true, 0, null, 1));
        _columnsGenre.put("t", new d.a_2("t", "TEXT", false, 0, null, 1));
        _columnsGenre.put("o", new d.a_2("o", "INTEGER", true, 0, null, 1));
        final HashSet<d.b_2> _foreignKeysGenre = new HashSet<d.b_2>(0);
        final HashSet<d.d_2> _indicesGenre = new HashSet<d.d_2>(0);
        final d _infoGenre = new d("genre", _columnsGenre, _foreignKeysGenre, _indicesGenre);
        final d _existingGenre = d.a(_db, "genre");
        if (!_infoGenre.equals(_existingGenre)) {
            return new j.b_2(false, "genre(com.jalsanix.idrum.db.entity.GenreEntity).\n"
                    + " Expected:\n" + _infoGenre + "\n"
                    + " Found:\n" + _existingGenre);
        }
        final HashMap<String, d.a_2> _columnsSonggenres = new HashMap<String, d.a_2>(4);
        _columnsSonggenres.put("id", new d.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsSonggenres.put("s", new d.a_2("s", "INTEGER", true, 0, null, 1));
        _columnsSonggenres.put("g", new d.a_2("g", "INTEGER", true, 0, null, 1));
        _columnsSonggenres.put("o", new d.a_2("o", "INTEGER", true, 0, null, 1));
        final HashSet<d.b_2> _foreignKeysSonggenres = new HashSet<d.b_2>(0);
        final HashSet<d.d_2> _indicesSonggenres = new HashSet<d.d_2>(0);
        final d _infoSonggenres = new d("songgenres", _columnsSonggenres, _foreignKeysSonggenres, _indicesSonggenres);
        final d _existingSonggenres = d.a(_db, "songgenres");
        if (!_infoSonggenres.equals(_existingSonggenres)) {
            return new j.b_2(false, "songgenres(com.jalsanix.idrum.db.entity.SonggenresEntity).\n"
                    + " Expected:\n" + _infoSonggenres + "\n"
                    + " Found:\n" + _existingSonggenres);
        }
        final HashMap<String, d.a_2> _columnsPlaylist = new HashMap<String, d.a_2>(5);
        _columnsPlaylist.put("id", new d.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsPlaylist.put("s", new d.a_2("s", "INTEGER", true, 0, null, 1));
        _columnsPlaylist.put("t", new d.a_2("t", "TEXT", false, 0, null, 1));
        // `d` is the only nullable INTEGER here, matching its declaration without NOT NULL in a().
        // The same applies to `d` in coinhistory and instrument.
        _columnsPlaylist.put("d", new d.a_2("d", "INTEGER", false, 0, null, 1));
        _columnsPlaylist.put("o", new d.a_2("o", "INTEGER", true, 0, null, 1));
        final HashSet<d.b_2> _foreignKeysPlaylist = new HashSet<d.b_2>(0);
        final HashSet<d.d_2> _indicesPlaylist = new HashSet<d.d_2>(1);
        // Mirrors the unique index created in a(). The name, the uniqueness flag and the column
        // list must all match it.
        _indicesPlaylist.add(new d.d_2("index_playlist_s", true, Arrays.asList("s")));
        final d _infoPlaylist = new d("playlist", _columnsPlaylist, _foreignKeysPlaylist, _indicesPlaylist);
        final d _existingPlaylist = d.a(_db, "playlist");
        if (!_infoPlaylist.equals(_existingPlaylist)) {
            return new j.b_2(false, "playlist(com.jalsanix.idrum.db.entity.PlaylistEntity).\n"
                    + " Expected:\n" + _infoPlaylist + "\n"
                    + " Found:\n" + _existingPlaylist);
        }
        final HashMap<String, d.a_2> _columnsAlbum = new HashMap<String, d.a_2>(6);
        _columnsAlbum.put("id", new d.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsAlbum.put("s", new d.a_2("s", "INTEGER", true, 0, null, 1));
        _columnsAlbum.put("t", new d.a_2("t", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("u", new d.a_2("u", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("icon", new d.a_2("icon", "TEXT", false, 0, null, 1));
        _columnsAlbum.put("o", new d.a_2("o", "INTEGER", true, 0, null, 1));
        final HashSet<d.b_2> _foreignKeysAlbum = new HashSet<d.b_2>(0);
        final HashSet<d.d_2> _indicesAlbum = new HashSet<d.d_2>(0);
        final d _infoAlbum = new d("album", _columnsAlbum, _foreignKeysAlbum, _indicesAlbum);
        final d _existingAlbum = d.a(_db, "album");
        if (!_infoAlbum.equals(_existingAlbum)) {
            return new j.b_2(false, "album(com.jalsanix.idrum.db.entity.AlbumEntity).\n"
                    + " Expected:\n" + _infoAlbum + "\n"
                    + " Found:\n" + _existingAlbum);
        }
        final HashMap<String, d.a_2> _columnsUser = new HashMap<String, d.a_2>(9);
        _columnsUser.put("id", new d.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("ggamesid", new d.a_2("ggamesid", "INTEGER", true, 0, null, 1));
        _columnsUser.put("overall_score", new d.a_2("overall_score", "INTEGER", true, 0, null, 1));
        _columnsUser.put("coins", new d.a_2("coins", "INTEGER", true, 0, null, 1));
        _columnsUser.put("u", new d.a_2("u", "TEXT", false, 0, null, 1));
        _columnsUser.put("n", new d.a_2("n", "TEXT", false, 0, null, 1));
        _columnsUser.put("url", new d.a_2("url", "TEXT", false, 0, null, 1));
        _columnsUser.put("icon", new d.a_2("icon", "TEXT", false, 0, null, 1));
        _columnsUser.put("lastsync_ver", new d.a_2("lastsync_ver", "INTEGER", true, 0, null, 1));
        final HashSet<d.b_2> _foreignKeysUser = new HashSet<d.b_2>(0);
        final HashSet<d.d_2> _indicesUser = new HashSet<d.d_2>(0);
        final d _infoUser = new d("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final d _existingUser = d.a(_db, "user");
        if (!_infoUser.equals(_existingUser)) {
            return new j.b_2(false, "user(com.jalsanix.idrum.db.entity.UserEntity).\n"
                    + " Expected:\n" + _infoUser + "\n"
                    + " Found:\n" + _existingUser);
        }
        final HashMap<String, d.a_2> _columnsCoinhistory = new HashMap<String, d.a_2>(4);
        _columnsCoinhistory.put("id", new d.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsCoinhistory.put("amount", new d.a_2("amount", "INTEGER", true, 0, null, 1));
        _columnsCoinhistory.put("reason", new d.a_2("reason", "TEXT", false, 0, null, 1));
        _columnsCoinhistory.put("d", new d.a_2("d", "INTEGER", false, 0, null, 1));
        final HashSet<d.b_2> _foreignKeysCoinhistory = new HashSet<d.b_2>(0);
        final HashSet<d.d_2> _indicesCoinhistory = new HashSet<d.d_2>(0);
        final d _infoCoinhistory = new d("coinhistory", _columnsCoinhistory, _foreignKeysCoinhistory, _indicesCoinhistory);
        final d _existingCoinhistory = d.a(_db, "coinhistory");
        if (!_infoCoinhistory.equals(_existingCoinhistory)) {
            return new j.b_2(false, "coinhistory(com.jalsanix.idrum.db.entity.CoinhistoryEntity).\n"
                    + " Expected:\n" + _infoCoinhistory + "\n"
                    + " Found:\n" + _existingCoinhistory);
        }
        final HashMap<String, d.a_2> _columnsInstrument = new HashMap<String, d.a_2>(8);
        _columnsInstrument.put("id", new d.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsInstrument.put("midiInstrumentCode", new d.a_2("midiInstrumentCode", "INTEGER", true, 0, null, 1));
        _columnsInstrument.put("shortName", new d.a_2("shortName", "TEXT", false, 0, null, 1));
        _columnsInstrument.put("name", new d.a_2("name", "TEXT", false, 0, null, 1));
        _columnsInstrument.put("desc", new d.a_2("desc", "TEXT", false, 0, null, 1));
        _columnsInstrument.put("status", new d.a_2("status", "INTEGER", true, 0, null, 1));
        _columnsInstrument.put("d", new d.a_2("d", "INTEGER", false, 0, null, 1));
        _columnsInstrument.put("o", new d.a_2("o", "INTEGER", true, 0, null, 1));
        final HashSet<d.b_2> _foreignKeysInstrument = new HashSet<d.b_2>(0);
        final HashSet<d.d_2> _indicesInstrument = new HashSet<d.d_2>(0);
        final d _infoInstrument = new d("instrument", _columnsInstrument, _foreignKeysInstrument, _indicesInstrument);
        final d _existingInstrument = d.a(_db, "instrument");
        if (!_infoInstrument.equals(_existingInstrument)) {
            return new j.b_2(false, "instrument(com.jalsanix.idrum.db.entity.InstrumentEntity).\n"
                    + " Expected:\n" + _infoInstrument + "\n"
                    + " Found:\n" + _existingInstrument);
        }
        // Reached only when every one of the eleven tables checked above matched.
        // room_master_table is not part of this check.
        return new j.b_2(true, null);
    }
}
