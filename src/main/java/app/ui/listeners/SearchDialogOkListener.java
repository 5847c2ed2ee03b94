package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.music.dao.GenreDao;
import c.d.b.b.h0.h;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.SearchActivity;

/**
 * Buys a song with coins after the user confirms in the search screen's dialog.
 */
public class SearchDialogOkListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final Dialog dialog;
    public final GenreDao.SongItem item;
    public final int position;

    public SearchDialogOkListener(SearchActivity activity, Dialog dialog, GenreDao.SongItem item, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes before the purchase runs, so it is already gone if a message follows.
        dialog.dismiss();
        String msg = SearchActivity.buySongWithCoins(activity, item.id, item.coinCost, position);

        // An empty message means there is nothing to report. Any other text goes to h.showSnackbar with the
        // parent view and the OK label.
        if (!msg.equals("")) {
            Context context = activity.getApplicationContext();
            h.showSnackbar(context, activity.parentView, msg, activity.getString(R.string.action_ok));

        }
    }
}
