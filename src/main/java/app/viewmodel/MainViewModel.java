/*
 * AndroidViewModel that builds one ProjectRepository from the application at construction and
 * exposes it through the public repository field.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.repository.ProjectRepository;

public class MainViewModel extends AndroidViewModel {

	public ProjectRepository repository;

	public MainViewModel(@NonNull Application application) {
		super(application);
		repository = new ProjectRepository(application);
	}
}
