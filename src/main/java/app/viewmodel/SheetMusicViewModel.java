package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import app.music.dao.SequenceDaoImpl;
import app.music.dao.SequenceLoader;
import app.data.song.SheetMusic;
import app.repository.ProjectRepository;

import java.util.List;

public class SheetMusicViewModel extends AndroidViewModel {
	public ProjectRepository repository;

	public SheetMusicViewModel(@NonNull Application application) {
		super(application);
		repository = new ProjectRepository(application);
	}

	/**
	 * Returns live sheet music rows whose s equals songId. The query reruns whenever the
	 * sheetmusic table is invalidated.
	 */
	public LiveData<List<SheetMusic>> getSheetMusicList(int songId) {
		// Throws ClassCastException if songDao is not a SequenceDaoImpl.
		SequenceDaoImpl dao = (SequenceDaoImpl) repository.songDao;
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM sheetmusic WHERE s = ?", 1);
		query.bindLong(1, songId);
		return dao.database.getInvalidationTracker().createLiveData(new String[]{"sheetmusic"}, false, new SequenceLoader(dao, query));
	}
}
