/*
 * Keeps nothing but the activity reference; each click opens the loops dialog anew, whichever view
 * was clicked.
 */
package app.drums.listeners;

import android.view.View;

import com.jalsanix.idrum.ui.drums.DrumsActivity;

/**
 * Forwards show clicks to DrumsActivity.showLoopsDialog for the captured activity.
 */
public class DrumsShowClickListener implements View.OnClickListener {
    private final DrumsActivity activity;
    public DrumsShowClickListener(DrumsActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        DrumsActivity.showLoopsDialog(activity);
    }
}
