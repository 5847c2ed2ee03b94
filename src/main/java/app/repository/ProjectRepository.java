package app.repository;

import android.app.Application;
import android.content.Context;

import b.s.i;

import app.music.dao.InstrumentDao;
import app.music.dao.InstrumentDaoImpl;
import app.music.dao.PlaylistDao;
import app.music.dao.PlaylistDaoImpl;
import app.music.dao.SequenceDaoImpl;
import app.data.dao.SessionDao;
import app.data.dao.SettingsDao;
import app.data.dao.SettingsDaoImpl;
import app.data.dao.SheetMusicDao;
import app.data.dao.SheetMusicDaoImpl;
import app.data.dao.SongDao;
import app.music.dao.SongDaoImpl;
import app.data.song.GameRecord;
import app.data.song.PlaylistEntry;

import com.jalsanix.idrum.db.ProjectDatabase;
import com.jalsanix.idrum.db.ProjectDatabase_Impl;

import java.util.ArrayList;
import java.util.Date;

/**
 * Entry point to the DAOs of the one shared ProjectDatabase. The field names do not match their
 * types: instrumentDao holds a SongDao, songDao a PlaylistDao, and so on, so check the type before
 * using a field.
 */
public class ProjectRepository {
    public final ProjectDatabase database;
    public SongDao instrumentDao;
    public PlaylistDao songDao;
    public SessionDao sessionDao;
    public SheetMusicDao settingDao;
    public SettingsDao rewardDao;
    public InstrumentDao scoreDao;

    public ProjectRepository(Application application) {

        // builds the shared database once, prepopulated from the bundled asset
        if (ProjectDatabase.INSTANCE == null) {
            // The outer null check skips locking once the database exists. The second check inside
            // the lock stops two threads that both saw null from each building a database.
            synchronized (ProjectDatabase.class) {
                if (ProjectDatabase.INSTANCE == null) {
                    Context applicationContext = application.getApplicationContext();
                    i.a_2 builder = new i.a_2<>(applicationContext, ProjectDatabase.class, "syntaxia_idrum");
                    builder.l = "db/syntaxia_idrum";
                    i.b_2 callback = ProjectDatabase.CALLBACK;
                    // The list may still be null here, so it is created before the callback is
                    // added.
                    if (builder.d == null) {
                        builder.d = new ArrayList<>();
                    }
                    builder.d.add(callback);
                    builder.a(ProjectDatabase.FIRST_MIGRATION);
                    builder.a(ProjectDatabase.SECOND_MIGRATION);
                    // The two migrations are added before b() is called, so they are part of the
                    // built instance.
                    ProjectDatabase.INSTANCE = (ProjectDatabase) builder.b();
                }
            }
        }

        database = ProjectDatabase.INSTANCE;

        // Assumes the built database is ProjectDatabase_Impl; any other type throws
        // ClassCastException here.
        ProjectDatabase_Impl databaseImpl = (ProjectDatabase_Impl) database;

        // The DAO is cached on the database under its own lock, so every repository gets the same
        // SongDaoImpl instance.
        SongDao cachedSongDao;
        if (databaseImpl._songDao != null) {
            cachedSongDao = databaseImpl._songDao;
        } else {
            synchronized (databaseImpl) {
                if (databaseImpl._songDao == null) {
                    databaseImpl._songDao = new SongDaoImpl(databaseImpl);
                }
                cachedSongDao = databaseImpl._songDao;
            }
        }
        instrumentDao = cachedSongDao;

        PlaylistDao cachedPlaylistDao;
        if (databaseImpl._playlistDao != null) {
            cachedPlaylistDao = databaseImpl._playlistDao;
        } else {
            synchronized (databaseImpl) {
                if (databaseImpl._playlistDao == null) {
                    databaseImpl._playlistDao = new PlaylistDaoImpl(databaseImpl);
                }
                cachedPlaylistDao = databaseImpl._playlistDao;
            }
        }
        songDao = cachedPlaylistDao;

        if (databaseImpl._sequenceDao == null) {
            synchronized (databaseImpl) {
                if (databaseImpl._sequenceDao == null) {
                    databaseImpl._sequenceDao = new SequenceDaoImpl(databaseImpl);
                }
            }
        }

        database.userDao();
        sessionDao = database.sessionDao();
        database.leaderboardDao();
        settingDao = database.sheetMusicDao();
        rewardDao = database.settingsDao();
        scoreDao = database.instrumentDao();
    }

    /**
     * Each delegate casts its field to the concrete Impl class. A different DAO implementation
     * throws ClassCastException on first use.
     */
    public void saveSession(PlaylistEntry session) {
        ((SheetMusicDaoImpl) settingDao).insert(session);
    }

    /**
     * Arguments are passed to updateStatus unchanged and in the same order.
     */
    public void recordScore(int playlistId, int availability , Date expiry) {
        ((InstrumentDaoImpl) scoreDao).updateStatus(playlistId , availability, expiry);
    }

    public void updateInstrumentOrder(int artistId, int priceCoin) {
        ((SongDaoImpl) instrumentDao).updateCoinCost(artistId, priceCoin);
    }

    public void insertPracticeEntry(GameRecord practice) { ((SongDaoImpl) instrumentDao).updateSong(practice); }

    public void updateRewards(int lastScoreId , int totalCoins) {
        ((SettingsDaoImpl) rewardDao).updateCoins(lastScoreId , totalCoins);
    }

    public void insertReward(int lastScoreId, int productId , int totalCoins) {
        ((SettingsDaoImpl) rewardDao).updateCoinsAndScore(lastScoreId, productId, totalCoins );
    }

}
