/*
 * Constructs a ProjectRepository from the application and discards it at once; no repository is
 * kept or exposed.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.repository.ProjectRepository;

public class RepositoryViewModel extends AndroidViewModel {

	public RepositoryViewModel(@NonNull Application application) {
		super(application);
		new ProjectRepository(application);
	}
}
