/*
 * Closes a dialog opened from the settings screen when the bound view is tapped; only the dialog
 * is touched and no setting is saved.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.jalsanix.idrum.ui.SettingsGroupedActivity;

public class SettingsDismissListener implements View.OnClickListener {

        public final SettingsGroupedActivity activity;
        public final Dialog dialog;
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }

        public SettingsDismissListener(SettingsGroupedActivity activity, Dialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }
}
