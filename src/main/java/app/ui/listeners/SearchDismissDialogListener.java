/*
 * Click handler that only dismisses the given dialog; onClick never reads the SearchActivity
 * reference it keeps.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.jalsanix.idrum.ui.SearchActivity;

public class SearchDismissDialogListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final Dialog dialog;

    public SearchDismissDialogListener(SearchActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
