/*
 * Click listener that dismisses the dialog it was built with and does nothing else, so the game
 * state is left as it was.
 */
package app.tiles.callbacks;

import android.app.Dialog;
import android.view.View;

import com.jalsanix.idrum.ui.tiles.TilesActivity;

public class CancelDialogListener implements View.OnClickListener
{
    private final TilesActivity activity;
    private final Dialog dialog;

    public CancelDialogListener(TilesActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
