/*
 * Click listener that only dismisses its dialog; it starts no activity and changes no game state,
 * so the screen beneath stays as it was.
 */
package app.tiles.callbacks;

import android.app.Dialog;
import android.view.View;

import com.jalsanix.idrum.ui.tiles.TilesActivity;

public class CloseDialogListener implements View.OnClickListener
{
    private final TilesActivity activity;
    private final Dialog dialog;

    public CloseDialogListener(TilesActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
