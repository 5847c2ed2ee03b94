package app.ui.listeners;

import android.view.View;

import com.jalsanix.idrum.ui.SettingsGroupedActivity;

/**
 * Forwards every click to the static displayConsentForm with the owning activity.
 */
public class SettingsActionListener implements View.OnClickListener{
    public final SettingsGroupedActivity activity;

    @Override
    public void onClick(View v) {
        SettingsGroupedActivity.displayConsentForm(activity);
    }

    public SettingsActionListener(SettingsGroupedActivity activity) {
        this.activity = activity;
    }
}
