/*
 * Concrete Room database for schema version 3. It builds the SQLite open helper around a schema
 * delegate and sets up change tracking over ten tables, with the FTS table mapped onto song. It
 * can wipe every table, and it creates DAO implementations on first use. RoomOpenHelper drives
 * create, migrate, destructive-migration and open events into the delegate, which forwards them to
 * registered callbacks. Each of the six DAO getters uses double-checked locking on a volatile
 * field, so each database object hands out a single instance per DAO.
 */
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

import jalsanix.idrum.db.schema.ProjectDatabaseSchemaDelegate;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class ProjectDatabase_Impl extends ProjectDatabase {
  /**
   * Backs songDao(). Volatile so the lock-free read in the getter sees a fully constructed object.
   */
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
    // Schema version 3, created and validated by ProjectDatabaseSchemaDelegate. On open,
    // RoomOpenHelper compares the hash stored in room_master_table with the hashes passed at the
    // end of this constructor. It then creates, migrates or validates the database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new ProjectDatabaseSchemaDelegate(this, 3) {
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `song`");
        _db.execSQL("DROP TABLE IF EXISTS `songsFts`");
        _db.execSQL("DROP TABLE IF EXISTS `instrument`");
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `sheetmusic`");
        _db.execSQL("DROP TABLE IF EXISTS `artist`");
        _db.execSQL("DROP TABLE IF EXISTS `genre`");
        _db.execSQL("DROP TABLE IF EXISTS `songgenres`");
        _db.execSQL("DROP TABLE IF EXISTS `playlist`");
        _db.execSQL("DROP TABLE IF EXISTS `album`");
        _db.execSQL("DROP TABLE IF EXISTS `coinhistory`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Room has just created the tables; registered callbacks run now.
        // ProjectDatabase.ftsCallback, when added to the builder, would build songsFts at this
        // point.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the tracker is set up and before callbacks run, so both see an open
        // database.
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
        // Drops the triggers that keep FTS tables in step before migration statements alter the
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

    }, "63d0738f68fecf7813ffcfc63aac2e8e", "63d0738f68fecf7813ffcfc63aac2e8e");
    // The configured factory builds the helper with the database name and the RoomOpenHelper
    // callback, so every open, create and upgrade goes through the delegate above.
    final SupportSQLiteOpenHelper _sqliteOpenHelper = configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build());
    final SupportSQLiteOpenHelper _helper = _sqliteOpenHelper;
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(3);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Maps songsFts to its content table, so an observer of songsFts is notified when song
    // changes.
    _shadowTablesMap.put("songsFts", "song");
    // Ten tables are tracked; songsFts is absent because it is covered through its mapping to
    // song.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "song","instrument","user","sheetmusic","artist","genre","songgenres","playlist","album","coinhistory");
  }

  @Override
  public void clearAllTables() {
    // Room refuses to run this on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eleven deletes share one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `song`");
      _db.execSQL("DELETE FROM `songsFts`");
      _db.execSQL("DELETE FROM `instrument`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `sheetmusic`");
      _db.execSQL("DELETE FROM `artist`");
      _db.execSQL("DELETE FROM `genre`");
      _db.execSQL("DELETE FROM `songgenres`");
      _db.execSQL("DELETE FROM `playlist`");
      _db.execSQL("DELETE FROM `album`");
      _db.execSQL("DELETE FROM `coinhistory`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full checkpoint writes the WAL back into the main file. VACUUM then shrinks the file,
      // but only outside a transaction, because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TrackDao songDao() {
    // Fast path: once created, the DAO is returned without taking the lock.
    if (songDaoHelper != null) {
      return songDaoHelper;
    } else {
      synchronized(this) {
        // Checked again under the lock, since another thread may have created the DAO between the
        // first check and acquiring the lock.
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
          // The SongCacheMarker returned here is a UserDao instance.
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
