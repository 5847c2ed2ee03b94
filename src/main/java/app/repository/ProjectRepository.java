/*
 * Opens the app's single Room database and exposes its DAOs through public fields, plus a few
 * write methods that cast those fields back to concrete DAO classes. The constructor first builds
 * the database under a class-level lock if no instance exists. It then fills the DAO cache fields
 * on ProjectDatabase_Impl under a lock on that object, and last reads the remaining DAOs from the
 * database's accessor methods. Every repository therefore shares one database and one set of
 * cached DAO objects. The write methods rely on the constructor having assigned the fields they
 * cast.
 */
package app.repository;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.music.dao.InstrumentDao;
import app.music.dao.InstrumentDaoImpl;
import app.music.dao.PlaylistDao;
import app.music.dao.PlaylistDaoImpl;
import app.music.dao.SequenceDaoImpl;
import app.music.dao.GenreDao;
import app.music.dao.PlaceholderDao;
import app.music.dao.SongCacheMarker;
import app.music.dao.TrackDao;
import app.music.dao.UserDao;
import app.music.dao.SongDaoImpl;
import app.data.song.GameRecord;
import app.data.song.PlaylistEntry;

import com.jalsanix.idrum.db.ProjectDatabase;
import com.jalsanix.idrum.db.ProjectDatabase_Impl;

import java.util.Date;

/**
 * Entry point to the DAOs of the one shared ProjectDatabase. songDao holds a SongDaoImpl,
 * playlistDao a PlaylistDaoImpl, userDao a UserDao and instrumentDao an InstrumentDaoImpl, each
 * typed as the interface it implements.
 */
public class ProjectRepository {
    public final ProjectDatabase database;
    public GenreDao songDao;
    public PlaylistDao playlistDao;
    public TrackDao sessionDao;
    public PlaceholderDao settingDao;
    public SongCacheMarker userDao;
    public InstrumentDao instrumentDao;

    public ProjectRepository(Application application) {

        // builds the shared database once, prepopulated from the bundled asset
        if (ProjectDatabase.INSTANCE == null) {
            // The outer null check skips locking once the database exists; the inner one, inside
            // the lock, stops two threads that both saw null from each building a database.
            synchronized (ProjectDatabase.class) {
                if (ProjectDatabase.INSTANCE == null) {
                    Context applicationContext = application.getApplicationContext();
                    // Room opens or creates the database file under this name; the application
                    // context is used so the database holds no reference to a shorter-lived
                    // component.
                    RoomDatabase.Builder<ProjectDatabase> builder = Room.databaseBuilder(applicationContext, ProjectDatabase.class, "syntaxia_idrum");
                    builder.createFromAsset("db/syntaxia_idrum");
                    RoomDatabase.Callback callback = ProjectDatabase.ftsCallback;
                    builder.addCallback(callback);
                    builder.addMigrations(ProjectDatabase.migration1To2);
                    builder.addMigrations(ProjectDatabase.migration2To3);
                    // The two migrations are added before build() is called, so they are part of
                    // the built instance.
                    ProjectDatabase.INSTANCE = builder.build();
                }
            }
        }

        database = ProjectDatabase.INSTANCE;

        // The cast requires the built database to be the generated ProjectDatabase_Impl class; any
        // other type throws ClassCastException here.
        ProjectDatabase_Impl databaseImpl = (ProjectDatabase_Impl) database;

        // The SongDaoImpl is created once and stored in the database object's songDaoImpl field,
        // so later repositories reuse it; the same check, lock, check pattern keeps concurrent
        // constructors from creating two.
        GenreDao cachedSongDao;
        if (databaseImpl.songDaoImpl != null) {
            cachedSongDao = databaseImpl.songDaoImpl;
        } else {
            synchronized (databaseImpl) {
                if (databaseImpl.songDaoImpl == null) {
                    databaseImpl.songDaoImpl = new SongDaoImpl(databaseImpl);
                }
                cachedSongDao = databaseImpl.songDaoImpl;
            }
        }
        songDao = cachedSongDao;

        PlaylistDao cachedPlaylistDao;
        // The field named userDaoImpl holds the PlaylistDaoImpl that saveSession later casts
        // playlistDao back to.
        if (databaseImpl.userDaoImpl != null) {
            cachedPlaylistDao = databaseImpl.userDaoImpl;
        } else {
            synchronized (databaseImpl) {
                if (databaseImpl.userDaoImpl == null) {
                    databaseImpl.userDaoImpl = new PlaylistDaoImpl(databaseImpl);
                }
                cachedPlaylistDao = databaseImpl.userDaoImpl;
            }
        }
        playlistDao = cachedPlaylistDao;

        // The SequenceDaoImpl is only cached on the database here; no field of this repository
        // keeps it.
        if (databaseImpl.playlistDaoImpl == null) {
            synchronized (databaseImpl) {
                if (databaseImpl.playlistDaoImpl == null) {
                    databaseImpl.playlistDaoImpl = new SequenceDaoImpl(databaseImpl);
                }
            }
        }

        database.userDao();
        sessionDao = database.songDao();
        database.playlistDao();
        settingDao = database.sheetMusicDao();
        userDao = database.settingsDao();
        instrumentDao = database.instrumentDao();
    }

    /**
     * This works because the constructor stored a PlaylistDaoImpl in playlistDao; any other
     * implementation would throw ClassCastException.
     */
    public void saveSession(PlaylistEntry session) {
        ((PlaylistDaoImpl) playlistDao).insert(session);
    }

    /**
     * The arguments pass to updateStatus in the same order; the cast requires
     * database.instrumentDao() to return an InstrumentDaoImpl.
     */
    public void recordScore(int playlistId, int availability , Date expiry) {
        ((InstrumentDaoImpl) instrumentDao).updateStatus(playlistId , availability, expiry);
    }

    public void updateInstrumentOrder(int artistId, int priceCoin) {
        ((SongDaoImpl) songDao).updateCoinCost(artistId, priceCoin);
    }

    public void insertPracticeEntry(GameRecord practice) { ((SongDaoImpl) songDao).updateSong(practice); }

    /**
     * userDao comes from database.settingsDao() and must be a UserDao for this cast, and the one
     * in insertReward, to succeed.
     */
    public void updateRewards(int lastScoreId , int totalCoins) {
        ((UserDao) userDao).updateCoins(lastScoreId , totalCoins);
    }

    public void insertReward(int lastScoreId, int productId , int totalCoins) {
        ((UserDao) userDao).updateCoinsAndScore(lastScoreId, productId, totalCoins );
    }

}
