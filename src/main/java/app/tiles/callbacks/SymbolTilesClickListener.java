/*
 * Click listener for the tiles symbol style: it dismisses the dialog, then either reports that the
 * style is already in use or saves it and rebuilds the game.
 */
package app.tiles.callbacks;

import android.app.Dialog;
import android.view.View;

import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.tiles.TilesActivity;

public class SymbolTilesClickListener implements View.OnClickListener
{
    private final TilesActivity activity;
    private final Dialog dialog;

    public SymbolTilesClickListener(TilesActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        // symbolStyleTiles is also the fallback, so with no saved preference this branch runs and
        // only the message is shown.
        if(PreferenceHelper.getStringPref(activity.getApplicationContext(), "symbolStyle","symbolStyleTiles").equals("symbolStyleTiles")){
            String message = activity.getString(R.string.already_using_symbol);
            activity.getString(R.string.action_ok);
            activity.showSnackbar(message);
        }else{
            // The style is written first, so the reset and restarted song that follow already see
            // symbolStyleTiles.
            PreferenceHelper.putStringPref(activity.getApplicationContext(), "symbolStyle","symbolStyleTiles");
            TilesActivity.resetTilesStatic(activity);
            TilesActivity.startOrLoadSong(activity,true);
        }
    }
}
