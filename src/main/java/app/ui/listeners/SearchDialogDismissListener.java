/*
 * Dismisses its dialog on tap; RewardsVideoDialogListener binds it to the reward dialog's close
 * button. Only the dialog is touched, and no song state changes.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.jalsanix.idrum.ui.SearchActivity;

public class SearchDialogDismissListener implements View.OnClickListener {

    public final SearchActivity activity;
    public final Dialog dialog;
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

    public SearchDialogDismissListener(SearchActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

}
