package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.jalsanix.idrum.ui.SettingsGroupedActivity;

public class SettingsResetDialogListener implements View.OnClickListener {
    public final SettingsGroupedActivity activity;
    public final Dialog dialog;
    @Override
    public void onClick(View v) {
        // The dialog closes before the reset, so it is gone whatever resetSettings does.
        dialog.dismiss();
        SettingsGroupedActivity.resetSettings(activity);

    }

    public SettingsResetDialogListener(SettingsGroupedActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

}
