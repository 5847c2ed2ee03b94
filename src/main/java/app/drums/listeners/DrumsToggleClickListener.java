package app.drums.listeners;

import android.view.View;

import com.jalsanix.idrum.ui.drums.DrumsActivity;

/**
 * Forwards toggle clicks to DrumsActivity.togglePlaybackFor for the activity captured at
 * construction.
 */
public class DrumsToggleClickListener implements View.OnClickListener {
    private DrumsActivity activity;
    public DrumsToggleClickListener(DrumsActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        DrumsActivity.togglePlaybackFor(activity);
    }
}
