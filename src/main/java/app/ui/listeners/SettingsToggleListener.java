package app.ui.listeners;

import android.view.View;

import com.jalsanix.idrum.ui.SettingsGroupedActivity;

/**
 * Forwards every click to the static showAdsFreeDialog with the owning activity.
 */
public class SettingsToggleListener implements View.OnClickListener{
    public final SettingsGroupedActivity activity;

    @Override
    public void onClick(View v) {
        SettingsGroupedActivity.showAdsFreeDialog(activity);
    }

    public SettingsToggleListener(SettingsGroupedActivity activity) {
        this.activity = activity;
    }
}
