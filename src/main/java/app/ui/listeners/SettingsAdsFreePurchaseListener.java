package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.jalsanix.idrum.ui.SettingsGroupedActivity;

/**
 * Click handler for a settings dialog button. It closes the held dialog, then passes the held
 * activity to the static openAdsFreePurchase. Both references are final and set by the constructor
 * below, so one listener always serves the same dialog.
 */
public class SettingsAdsFreePurchaseListener implements View.OnClickListener {
    public final SettingsGroupedActivity activity;
    public final Dialog dialog;
    @Override
    public void onClick(View v) {
        // The dialog closes before the purchase screen opens, so it is gone whatever openAdsFreePurchase does.
        dialog.dismiss();
        SettingsGroupedActivity.openAdsFreePurchase(activity);

    }

    public SettingsAdsFreePurchaseListener(SettingsGroupedActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

}
