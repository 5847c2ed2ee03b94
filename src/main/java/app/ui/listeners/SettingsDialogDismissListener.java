/*
 * Click handler that dismisses the settings dialog it holds; the settings activity reference is
 * kept but not used on click.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.jalsanix.idrum.ui.SettingsGroupedActivity;

public class SettingsDialogDismissListener implements View.OnClickListener{

    public final SettingsGroupedActivity activity;
    public final Dialog dialog;

    public SettingsDialogDismissListener(SettingsGroupedActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
