/*
 * Only the activity is kept; the clicked view is ignored, so every view with this listener opens
 * the same tempo dialog.
 */
package app.drums.listeners;

import android.view.View;

import com.jalsanix.idrum.ui.drums.DrumsActivity;

/**
 * Forwards reset clicks to DrumsActivity.showTempoDialog for the captured activity.
 */
public class DrumsResetClickListener implements View.OnClickListener {
    private final DrumsActivity activity;

    public DrumsResetClickListener(DrumsActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        DrumsActivity.showTempoDialog(activity);
    }
}
