package app.tiles.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui2.IntentHelper;

import com.jalsanix.idrum.ui.song.SongsActivity;
import com.jalsanix.idrum.ui.tiles.TilesActivity;

public class OpenSongListClickListener implements View.OnClickListener
{
    private final TilesActivity activity;
    private final Dialog dialog;
    private final Bundle songListBundle;

    public OpenSongListClickListener(TilesActivity activity, Dialog dialog, Bundle songListBundle) {
        this.activity = activity;
        this.dialog = dialog;
        this.songListBundle = songListBundle;
    }

    /**
     * Resets the tiles before leaving for the song list. The bundle is passed on as given. This
     * activity is not finished, so it stays on the back stack.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        TilesActivity.resetTilesStatic(activity);
        Intent intent = IntentHelper.createIntentWithExtras(activity.getApplicationContext(), SongsActivity.class, songListBundle);
        activity.startActivity(intent);
    }
}
