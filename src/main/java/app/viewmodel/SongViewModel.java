/*
 * Exposes songs as LiveData backed by Room queries, and sends song and score writes to
 * ProjectDatabase's write executor. Reads reach SongDaoImpl through the repository's songDao, and
 * each query is registered with the invalidation tracker, so observers get fresh results when a
 * listed table changes. Writes return at once and run later off the caller's thread.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import app.music.dao.GenreDao;
import app.music.dao.SingleSongQuery;
import app.music.dao.SongDaoImpl;
import app.music.dao.SongEntityQuery;
import app.music.dao.SongListQuery;
import app.data.song.GameRecord;
import app.repository.ProjectRepository;

import com.jalsanix.idrum.db.ProjectDatabase;

import java.util.Date;
import java.util.List;

public class SongViewModel extends AndroidViewModel {

	public ProjectRepository repository;

	public SongViewModel(@NonNull Application application) {
		super(application);
		repository = new ProjectRepository(application);
	}

	public LiveData<List<GenreDao.SongItem>> getSongs() {
		// Throws ClassCastException if songDao is not a SongDaoImpl.
		SongDaoImpl dao = (SongDaoImpl) repository.songDao;
		// The query takes no arguments, hence the count of 0. Only songs with s equal to 1 are
		// listed, each with its artist's t column as artistName.
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT song.*, artist.t as artistName FROM song JOIN artist ON (song.artist = artist.id) WHERE song.s = 1",
				0);
		// Listing both tables reruns the query when either changes; false means it is not run in a
		// transaction.
		return dao.database.getInvalidationTracker().createLiveData(new String[]{"song", "artist"}, false, new SongListQuery(dao, query));
	}
	public LiveData<GameRecord> getSong(int id) {
		SongDaoImpl dao = (SongDaoImpl) repository.songDao;
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from song WHERE id = ?", 1);
		query.bindLong(1, id);
		// Only the song table is tracked, since this query reads no artist data.
		return dao.database.getInvalidationTracker().createLiveData(new String[]{"song"}, false, new SongEntityQuery(dao, query));
	}
	public LiveData<GenreDao.SongItem> getSongWithArtist(int id) {
		SongDaoImpl dao = (SongDaoImpl) repository.songDao;
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT song.*, artist.t as artistName FROM song JOIN artist ON (song.artist = artist.id) WHERE song.id = ?",
				1);
		query.bindLong(1, id);
		return dao.database.getInvalidationTracker().createLiveData(new String[]{"song", "artist"}, false, new SingleSongQuery(dao, query));
	}

	public void setSongState(int stateId, int songId) {
		ProjectRepository repo = repository;
		// Calls updateInstrumentOrder with stateId and then songId, after this method has
		// returned.
		ProjectDatabase.databaseWriteExecutor.execute(() -> repo.updateInstrumentOrder(stateId, songId));
	}

	/**
	 * Unlocks the instrument: status 1 with the current date, on the write executor.
	 */
	public void unlockInstrument(int instrumentId) {
		ProjectRepository repo = repository;
		// The date is taken on the calling thread now, not when the executor runs the task.
		Date date = new Date();
		ProjectDatabase.databaseWriteExecutor.execute(() -> repo.recordScore(instrumentId, 1, date));
	}

	public void saveSong(GameRecord song) {
		ProjectRepository repo = repository;
		ProjectDatabase.databaseWriteExecutor.execute(() -> repo.insertPracticeEntry(song));
	}
}
