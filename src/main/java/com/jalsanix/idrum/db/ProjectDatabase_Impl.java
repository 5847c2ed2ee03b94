package com.jalsanix.idrum.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.FtsTableInfo;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.music.dao.GenreDao;
import app.music.dao.InstrumentDao;
import app.music.dao.InstrumentDaoImpl;
import app.music.dao.LeaderboardDao;
import app.music.dao.LeaderboardDaoImpl;
import app.music.dao.PlaceholderDao;
import app.music.dao.PlaceholderDaoImpl;
import app.music.dao.PlaylistDao;
import app.music.dao.PlaylistDaoImpl;
import app.music.dao.ScoreDao;
import app.music.dao.SequenceDao;
import app.music.dao.SongCacheMarker;
import app.music.dao.TrackDao;
import app.music.dao.TrackDaoImpl;
import app.music.dao.UserDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class ProjectDatabase_Impl extends ProjectDatabase {
  public volatile TrackDao songDaoHelper;

  public volatile SongCacheMarker settingsDaoImpl;

  public volatile PlaylistDao userDaoImpl;

  public volatile SequenceDao playlistDaoImpl;

  public volatile ScoreDao genreDaoImpl;

  public volatile LeaderboardDao playlistLinkDaoImpl;

  public volatile PlaceholderDao sheetMusicDaoImpl;

  public volatile InstrumentDao instrumentDaoImpl;

  public volatile GenreDao songDaoImpl;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 5. On open, RoomOpenHelper compares the hash stored in room_master_table with
    // the hashes passed at the end of this constructor. It then creates, migrates or validates the
    // database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types, NOT NULL flags and key order must stay identical to the song map in
        // onValidateSchema, or every open fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `song` (`id` INTEGER, `t` TEXT, `artists` TEXT, `genres` TEXT, `img` TEXT, `desc` TEXT, `lyrics` TEXT, `duration` INTEGER NOT NULL, `score` REAL NOT NULL, `base_easy_score` INTEGER NOT NULL, `e_link` TEXT, `tab_id` INTEGER NOT NULL, `v_id` INTEGER NOT NULL, `sample_id` TEXT, `leaderboard_l` TEXT, `leaderboard_p` TEXT, `coin_cost` INTEGER NOT NULL, `preloaded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // This must be the exact statement used in ProjectDatabase.ftsCallback and in the
        // FtsTableInfo below, so that validation sees one definition.
        _db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `songsFts` USING FTS4(`t` TEXT, content=`song`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `instrument` (`id` INTEGER, `inst_id` TEXT, `inst_ins` TEXT, `sound_pack_ids` TEXT, `inst_img` TEXT, `inst_disc` TEXT, `inst_pr` INTEGER NOT NULL, `kit` INTEGER NOT NULL, `order_by` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`userId` INTEGER, `title` TEXT, `desc` TEXT, `last_sync_v` INTEGER NOT NULL, `last_synced` INTEGER, `lastsync_ver` INTEGER NOT NULL, `ver_cancelled` INTEGER, PRIMARY KEY(`userId`))");
        // NO ACTION on both update and delete means removing a user leaves its leaderboard rows
        // pointing at a missing userId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `leaderboard` (`id` INTEGER, `user` INTEGER NOT NULL, `playlist` TEXT, `score` INTEGER NOT NULL, `leaderboard_v` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`user`) REFERENCES `user`(`userId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_leaderboard_user` ON `leaderboard` (`user`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sheetmusic` (`sheet_music_id` INTEGER, `song_id` INTEGER NOT NULL, `score_perfect` INTEGER NOT NULL, `score_good` INTEGER NOT NULL, `uniq_id` TEXT, `drum_file` TEXT, `drum_url` TEXT, `bar_no` INTEGER NOT NULL, `play_speed` INTEGER NOT NULL, `last_synced` INTEGER NOT NULL, PRIMARY KEY(`sheet_music_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_sheetmusic_song_id` ON `sheetmusic` (`song_id`)");
        // Row id 42 holds the schema identity hash. It must equal the hash passed to
        // RoomOpenHelper, or Room treats the schema as changed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '874c7f90cdab4bf43dde7c106362f437')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration. Every table is dropped, then each registered callback is
        // told through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `song`");
        _db.execSQL("DROP TABLE IF EXISTS `songsFts`");
        _db.execSQL("DROP TABLE IF EXISTS `instrument`");
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `leaderboard`");
        _db.execSQL("DROP TABLE IF EXISTS `sheetmusic`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // RoomOpenHelper runs createAllTables before this, so registered callbacks such as an FTS
      // backfill see existing tables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the invalidation tracker and user callbacks run, because
        // both may query through this database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers before any migration runs, so ALTER statements
        // on song do not fire them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the expected shape of each table with what the file actually contains. The first
      // mismatch returns a failure carrying both the expected and the found text, and Room then
      // refuses to open.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 18 equals the number of song columns listed below.
        final HashMap<String, TableInfo.Column> _columnsSong = new HashMap<String, TableInfo.Column>(18);
        // A primary key position of 1 marks the single key column, and 0 means not part of the
        // key. The id column is nullable because it is declared as an INTEGER PRIMARY KEY without
        // NOT NULL.
        _columnsSong.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSong.put("t", new TableInfo.Column("t", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSong.put("artists", new TableInfo.Column("artists", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSong.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSong.put("img", new TableInfo.Column("img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSong.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSong.put("lyrics", new TableInfo.Column("lyrics", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSong.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSong.put("score", new TableInfo.Column("score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSong.put("base_easy_score", new TableInfo.Column("base_easy_score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSong.put("e_link", new TableInfo.Column("e_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSong.put("tab_id", new TableInfo.Column("tab_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSong.put("v_id", new TableInfo.Column("v_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSong.put("sample_id", new TableInfo.Column("sample_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSong.put("leaderboard_l", new TableInfo.Column("leaderboard_l", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSong.put("leaderboard_p", new TableInfo.Column("leaderboard_p", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSong.put("coin_cost", new TableInfo.Column("coin_cost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSong.put("preloaded", new TableInfo.Column("preloaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSong = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSong = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSong = new TableInfo("song", _columnsSong, _foreignKeysSong, _indicesSong);
        final TableInfo _existingSong = TableInfo.read(_db, "song");
        if (! _infoSong.equals(_existingSong)) {
          return new RoomOpenHelper.ValidationResult(false, "song(app.music.bean.Song).\n"
                  + " Expected:\n" + _infoSong + "\n"
                  + " Found:\n" + _existingSong);
        }
        final HashSet<String> _columnsSongsFts = new HashSet<String>(1);
        _columnsSongsFts.add("t");
        // The creation SQL here has to match the statement at 125 character for character.
        final FtsTableInfo _infoSongsFts = new FtsTableInfo("songsFts", _columnsSongsFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `songsFts` USING FTS4(`t` TEXT, content=`song`)");
        final FtsTableInfo _existingSongsFts = FtsTableInfo.read(_db, "songsFts");
        if (! _infoSongsFts.equals(_existingSongsFts)) {
          return new RoomOpenHelper.ValidationResult(false, "songsFts(app.music.bean.SongFts).\n"
                  + " Expected:\n" + _infoSongsFts + "\n"
                  + " Found:\n" + _existingSongsFts);
        }
        final HashMap<String, TableInfo.Column> _columnsInstrument = new HashMap<String, TableInfo.Column>(9);
        _columnsInstrument.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstrument.put("inst_id", new TableInfo.Column("inst_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstrument.put("inst_ins", new TableInfo.Column("inst_ins", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstrument.put("sound_pack_ids", new TableInfo.Column("sound_pack_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstrument.put("inst_img", new TableInfo.Column("inst_img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstrument.put("inst_disc", new TableInfo.Column("inst_disc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstrument.put("inst_pr", new TableInfo.Column("inst_pr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstrument.put("kit", new TableInfo.Column("kit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstrument.put("order_by", new TableInfo.Column("order_by", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInstrument = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInstrument = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInstrument = new TableInfo("instrument", _columnsInstrument, _foreignKeysInstrument, _indicesInstrument);
        final TableInfo _existingInstrument = TableInfo.read(_db, "instrument");
        if (! _infoInstrument.equals(_existingInstrument)) {
          return new RoomOpenHelper.ValidationResult(false, "instrument(app.music.bean.Instrument).\n"
                  + " Expected:\n" + _infoInstrument + "\n"
                  + " Found:\n" + _existingInstrument);
        }
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(7);
        _columnsUser.put("userId", new TableInfo.Column("userId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("last_sync_v", new TableInfo.Column("last_sync_v", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("last_synced", new TableInfo.Column("last_synced", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("lastsync_ver", new TableInfo.Column("lastsync_ver", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("ver_cancelled", new TableInfo.Column("ver_cancelled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(app.music.bean.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsLeaderboard = new HashMap<String, TableInfo.Column>(5);
        _columnsLeaderboard.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaderboard.put("user", new TableInfo.Column("user", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaderboard.put("playlist", new TableInfo.Column("playlist", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaderboard.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaderboard.put("leaderboard_v", new TableInfo.Column("leaderboard_v", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLeaderboard = new HashSet<TableInfo.ForeignKey>(1);
        // This must mirror the foreign key clause at 128, including both NO ACTION rules.
        _foreignKeysLeaderboard.add(new TableInfo.ForeignKey("user", "NO ACTION", "NO ACTION", Arrays.asList("user"), Arrays.asList("userId")));
        final HashSet<TableInfo.Index> _indicesLeaderboard = new HashSet<TableInfo.Index>(1);
        // This must mirror the index created at 129: non-unique, on user, ascending.
        _indicesLeaderboard.add(new TableInfo.Index("index_leaderboard_user", false, Arrays.asList("user"), Arrays.asList("ASC")));
        final TableInfo _infoLeaderboard = new TableInfo("leaderboard", _columnsLeaderboard, _foreignKeysLeaderboard, _indicesLeaderboard);
        final TableInfo _existingLeaderboard = TableInfo.read(_db, "leaderboard");
        if (! _infoLeaderboard.equals(_existingLeaderboard)) {
          return new RoomOpenHelper.ValidationResult(false, "leaderboard(app.music.bean.Leaderboard).\n"
                  + " Expected:\n" + _infoLeaderboard + "\n"
                  + " Found:\n" + _existingLeaderboard);
        }
        final HashMap<String, TableInfo.Column> _columnsSheetmusic = new HashMap<String, TableInfo.Column>(10);
        _columnsSheetmusic.put("sheet_music_id", new TableInfo.Column("sheet_music_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheetmusic.put("song_id", new TableInfo.Column("song_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheetmusic.put("score_perfect", new TableInfo.Column("score_perfect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheetmusic.put("score_good", new TableInfo.Column("score_good", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheetmusic.put("uniq_id", new TableInfo.Column("uniq_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheetmusic.put("drum_file", new TableInfo.Column("drum_file", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheetmusic.put("drum_url", new TableInfo.Column("drum_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheetmusic.put("bar_no", new TableInfo.Column("bar_no", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheetmusic.put("play_speed", new TableInfo.Column("play_speed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheetmusic.put("last_synced", new TableInfo.Column("last_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSheetmusic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSheetmusic = new HashSet<TableInfo.Index>(1);
        // This must mirror the index created at 131 on song_id.
        _indicesSheetmusic.add(new TableInfo.Index("index_sheetmusic_song_id", false, Arrays.asList("song_id"), Arrays.asList("ASC")));
        final TableInfo _infoSheetmusic = new TableInfo("sheetmusic", _columnsSheetmusic, _foreignKeysSheetmusic, _indicesSheetmusic);
        final TableInfo _existingSheetmusic = TableInfo.read(_db, "sheetmusic");
        if (! _infoSheetmusic.equals(_existingSheetmusic)) {
          return new RoomOpenHelper.ValidationResult(false, "sheetmusic(app.music.bean.Placeholder).\n"
                  + " Expected:\n" + _infoSheetmusic + "\n"
                  + " Found:\n" + _existingSheetmusic);
        }
        // Reached only when all six tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "874c7f90cdab4bf43dde7c106362f437", "874c7f90cdab4bf43dde7c106362f437");
    // The helper is built from the configuration's factory with this database's name and callback.
    // A null name gives an in-memory database.
    final SupportSQLiteOpenHelper _sqliteOpenHelper = configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build());
    final SupportSQLiteOpenHelper _helper = _sqliteOpenHelper;
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Maps the FTS table to its content table, so an observer registered on songsFts is notified
    // when song changes.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(3);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    _shadowTablesMap.put("songsFts", "song");
    // Only these tables are tracked directly. songsFts is covered through the shadow map above.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "song","instrument","user","leaderboard","sheetmusic");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed when the database was
    // built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction, so the tables are either all cleared or none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `song`");
      _db.execSQL("DELETE FROM `songsFts`");
      _db.execSQL("DELETE FROM `instrument`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `leaderboard`");
      _db.execSQL("DELETE FROM `sheetmusic`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction. The WAL checkpoint flushes the deletions into the main file so
      // VACUUM can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside an open transaction, for example when an outer caller still holds one,
      // so it is skipped then.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TrackDao songDao() {
    // Double-checked lazy creation. The unlocked read is the fast path, and the volatile field
    // ensures a thread never sees a half-built DAO. The same pattern repeats in every accessor
    // below.
    if (songDaoHelper != null) {
      return songDaoHelper;
    } else {
      synchronized(this) {
        if(songDaoHelper == null) {
          songDaoHelper = new TrackDaoImpl(this);
        }
        return songDaoHelper;
      }
    }
  }

  @Override
  public LeaderboardDao playlistDao() {
    if (playlistLinkDaoImpl != null) {
      return playlistLinkDaoImpl;
    } else {
      synchronized(this) {
        if(playlistLinkDaoImpl == null) {
          playlistLinkDaoImpl = new LeaderboardDaoImpl(this);
        }
        return playlistLinkDaoImpl;
      }
    }
  }

  @Override
  public InstrumentDao instrumentDao() {
    if (instrumentDaoImpl != null) {
      return instrumentDaoImpl;
    } else {
      synchronized(this) {
        if(instrumentDaoImpl == null) {
          instrumentDaoImpl = new InstrumentDaoImpl(this);
        }
        return instrumentDaoImpl;
      }
    }
  }

  @Override
  public PlaylistDao userDao() {
    if (userDaoImpl != null) {
      return userDaoImpl;
    } else {
      synchronized(this) {
        if(userDaoImpl == null) {
          userDaoImpl = new PlaylistDaoImpl(this);
        }
        return userDaoImpl;
      }
    }
  }

  @Override
  public SongCacheMarker settingsDao() {
    if (settingsDaoImpl != null) {
      return settingsDaoImpl;
    } else {
      synchronized(this) {
        if(settingsDaoImpl == null) {
          settingsDaoImpl = new UserDao(this);
        }
        return settingsDaoImpl;
      }
    }
  }

  @Override
  public PlaceholderDao sheetMusicDao() {
    if (sheetMusicDaoImpl != null) {
      return sheetMusicDaoImpl;
    } else {
      synchronized(this) {
        if(sheetMusicDaoImpl == null) {
          sheetMusicDaoImpl = new PlaceholderDaoImpl(this);
        }
        return sheetMusicDaoImpl;
      }
    }
  }
}
