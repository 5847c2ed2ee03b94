/*
 * Builds observable sheet-music queries. It reaches the DAO implementation through the
 * repository's database object and wraps a Room query in LiveData that reruns when the sheetmusic
 * table changes.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import app.music.dao.SequenceDaoImpl;
import app.music.dao.SequenceLoader;
import app.data.song.NoteEntry;
import app.repository.ProjectRepository;
import com.jalsanix.idrum.db.ProjectDatabase_Impl;

import java.util.List;

public class SheetMusicViewModel extends AndroidViewModel {
	public ProjectRepository repository;

	public SheetMusicViewModel(@NonNull Application application) {
		super(application);
		repository = new ProjectRepository(application);
	}

	public LiveData<List<NoteEntry>> getSheetMusicList(int songId) {
		// Both casts throw ClassCastException if the database or its playlistDaoImpl is of another
		// type.
		SequenceDaoImpl dao = (SequenceDaoImpl) ((ProjectDatabase_Impl) repository.database).playlistDaoImpl;
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM sheetmusic WHERE s = ?", 1);
		// Room bind indexes start at 1; songId fills the single placeholder in the s filter.
		query.bindLong(1, songId);
		return dao.db.getInvalidationTracker().createLiveData(new String[]{"sheetmusic"}, false, new SequenceLoader(dao, query));
	}
}
