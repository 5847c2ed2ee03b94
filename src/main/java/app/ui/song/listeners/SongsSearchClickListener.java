/*
 * Opens the search screen from the songs list through the activity's navigator, after the activity
 * has saved its current tab.
 */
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

        // Saves the current tab before leaving for the search screen.
        activity.prepareToLeave();

        activity.navigator.switchActivity(activity, new SearchActivity());
    }
}
