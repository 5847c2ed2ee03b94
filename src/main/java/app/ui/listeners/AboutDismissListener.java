/*
 * Closes the about screen's dialog when the bound view is tapped; the activity is only held
 * alongside the dialog and takes no part in the click.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.jalsanix.idrum.ui.AboutActivity;

public class AboutDismissListener implements View.OnClickListener {

        public final AboutActivity activity;
        public final Dialog dialog;
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }

        public AboutDismissListener(AboutActivity activity, Dialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }
}
