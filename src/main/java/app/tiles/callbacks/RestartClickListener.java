package app.tiles.callbacks;

import android.app.Dialog;
import android.view.View;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.tiles.TilesActivity;

public class RestartClickListener implements View.OnClickListener {
    private final TilesActivity activity;
    private final Dialog dialog;

    public RestartClickListener(TilesActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Puts back the play icon and resets the tiles before restarting, so the new game starts from a
     * stopped state.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.playPauseButton.setImageDrawable(activity.getDrawable(R.drawable.ic_baseline_play_circle_filled_36));
        activity.resetTiles();
        TilesActivity.startOrLoadSong(activity,true);
    }
}
