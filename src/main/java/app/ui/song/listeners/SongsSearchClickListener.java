package app.ui.song.listeners;

import android.view.View;

import com.jalsanix.idrum.ui.SearchActivity;
import com.jalsanix.idrum.ui.song.SongsActivity;

public class SongsSearchClickListener implements View.OnClickListener {
    private final SongsActivity activity;

    public SongsSearchClickListener(SongsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Releases the activity's resources before leaving for the search screen.
        activity.releaseResources();

        activity.navigator.switchActivity(activity, new SearchActivity());
    }
}
