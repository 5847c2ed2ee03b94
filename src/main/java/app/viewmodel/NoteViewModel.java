/*
 * Holds a ProjectRepository built from the application, and saves notes through it on the database
 * write executor.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.repository.ProjectRepository;

import com.jalsanix.idrum.db.ProjectDatabase;

public class NoteViewModel extends AndroidViewModel {
	public ProjectRepository repository;

	public NoteViewModel(@NonNull Application application) {
		super(application);
		repository = new ProjectRepository(application);
	}

	public void saveNote(int songId, int octave, int note) {
		ProjectRepository repo = repository;
		// The insert runs on ProjectDatabase's write executor, so saveNote returns before the row
		// is written.
		ProjectDatabase.databaseWriteExecutor.execute(() -> repo.insertReward(songId, octave, note));
	}
}
