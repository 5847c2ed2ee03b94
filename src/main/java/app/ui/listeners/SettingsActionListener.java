package app.ui.listeners;

import android.view.View;

import com.jalsanix.idrum.ui.SettingsGroupedActivity;

/**
 * Forwards every click to the static performSettingsAction with the owning activity.
 */
public class SettingsActionListener implements View.OnClickListener{
    public final SettingsGroupedActivity activity;

    @Override
    public void onClick(View v) {
        SettingsGroupedActivity.performSettingsAction(activity);
    }

    public SettingsActionListener(SettingsGroupedActivity activity) {
        this.activity = activity;
    }
}
