package app.tiles.callbacks;

import android.view.View;

import com.jalsanix.idrum.ui.tiles.TilesActivity;

/**
 * Sends the click to TilesActivity.showNotesSymbolDialog. This listener holds no state of its own.
 */
public class PlayClickListener implements View.OnClickListener {
    private final TilesActivity activity;

    public PlayClickListener(TilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TilesActivity.showNotesSymbolDialog(activity);
    }
}
