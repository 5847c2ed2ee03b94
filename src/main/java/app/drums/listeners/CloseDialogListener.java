/*
 * Closes the dialog it was constructed with when the attached view is clicked, without changing
 * playback, volumes or preferences.
 */
package app.drums.listeners;

import android.app.Dialog;
import android.view.View;

import com.jalsanix.idrum.ui.drums.DrumsActivity;

public class CloseDialogListener implements View.OnClickListener {
    private final DrumsActivity activity;
    private final Dialog dialog;

    public CloseDialogListener(DrumsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
