/*
 * Guards the rating dialog on the settings screen behind a network check. It opens the dialog
 * through the static showRatingDialog only when PreferenceHelper reports an active network.
 */
package app.ui.listeners;

import android.view.View;

import android.widget.Toast;

import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.SettingsGroupedActivity;

public class SettingsOfflineCheckListener implements View.OnClickListener{
    public final SettingsGroupedActivity activity;

    @Override
    public void onClick(View v) {
        // Offline clicks show an error and return. showRatingDialog runs only with an active
        // network.
        if (!PreferenceHelper.isNetworkActive(activity)) {
            // The short toast uses the activity as its context and leaves the screen unchanged, so
            // the user can tap again once back online.
            Toast.makeText(activity, activity.getString(R.string.device_offline_error), Toast.LENGTH_SHORT).show();
            return;
        }
        SettingsGroupedActivity.showRatingDialog(activity);
    }

    public SettingsOfflineCheckListener(SettingsGroupedActivity activity) {
        this.activity = activity;
    }
}
