package app.ui.song.listeners;

import android.app.Dialog;
import android.view.View;

import app.music.dao.GenreDao;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.song.SongsActivity;

/**
 * Unlocks the chosen song with coins after closing the dialog, showing any error text.
 */
public class SongsScoreClickListener implements View.OnClickListener {


    private final SongsActivity activity;
    private final Dialog dialog;
    private final GenreDao.SongItem songItem;
    private final int position;


    public SongsScoreClickListener(SongsActivity activity, Dialog dialog, GenreDao.SongItem item, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.songItem = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        // An empty string means the unlock went through; any other text is shown with an OK action.
        String errMsg = SongsActivity.unlockItem(activity, songItem.id, songItem.coinCost, position);

        if(!errMsg.equals(""))
            c.d.b.b.h0.h.showSnackbar( this.activity.getApplicationContext(), activity.parentView, errMsg, activity.getString(R.string.action_ok) );

    }
}
