package app.tiles.callbacks;

import com.jalsanix.idrum.ui.tiles.TilesActivity;

/**
 * Calls TilesActivity.loadCurrentSongStatic with true, for use as a posted or delayed callback.
 */
public class ApplyStateRunnable implements Runnable {

    private final TilesActivity activity;

    public ApplyStateRunnable(TilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TilesActivity.loadCurrentSongStatic(activity, true);
    }
}
