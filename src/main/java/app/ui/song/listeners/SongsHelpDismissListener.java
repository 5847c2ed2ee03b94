/*
 * Closes the help dialog supplied at construction when its button is clicked, with no further
 * effect on the songs screen or preferences.
 */
package app.ui.song.listeners;

import android.app.Dialog;
import android.view.View;

import com.jalsanix.idrum.ui.song.SongsActivity;

public class SongsHelpDismissListener implements View.OnClickListener {
    private final SongsActivity activity;
    private final Dialog dialog;

    public SongsHelpDismissListener(SongsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
