/*
 * Builds the coin exchange dialog for a song on the search screen. It reads the coin balance from
 * the "grades_overall" preference, fills in the title, song name, balance and cost, and wires the
 * buttons. The unlock button goes to SearchDialogOkListener only when the balance covers the cost;
 * otherwise it just closes the dialog and shows how many coins are missing. After the dialog is
 * shown, the result list is refreshed.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.music.dao.GenreDao;
import app.ui.SongListAdapter;
import app.ui2.PreferenceHelper;
import common.text.StringUtils;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.SearchActivity;

public class CoinsDialogListener implements SongListAdapter.SongPlayListener {

    public final SearchActivity activity;

    @Override
    public void showCoinsDialog(View view, GenreDao.SongItem songItem) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_coins_for_song);
        StringUtils.prepareDialog(0, dialog.getWindow(), dialog, true, R.id.bt_close).setOnClickListener(new SearchDialogCloseListener(activity,dialog));

        activity.adHelper.loadUserGrades(activity, activity, activity, 1);

        // set dialog boxes content
        String[] genresFreeLevels = PreferenceHelper.getStringPref(
                activity.getApplicationContext(), "grades_overall", "0|0|0|").split("[|]");

        // The preference is "|"-separated and field 1 holds the coin count: "4|12|7|" gives 12,
        // and the default "0|0|0|" gives 0. A non-numeric field makes Integer.valueOf throw
        // NumberFormatException.
        int coinsTotal = Integer.valueOf(genresFreeLevels[1]);

        ((TextView)dialog.findViewById(R.id.dialog_title)).setText(activity.getString(R.string.text_exchange_coins));

        ((TextView)dialog.findViewById(R.id.song_exchange_title)).setText(songItem.title);

        ((TextView)dialog.findViewById(R.id.coins_total)).setText(coinsTotal + "");

        ((TextView)dialog.findViewById(R.id.coins_cost)).setText(StringUtils.builder("").append(songItem.coinCost).toString());

        dialog.findViewById(R.id.btn_submit_bottom).setOnClickListener(new SearchSubmitCloseListener(activity,dialog));

        // Set song unlock action and format buttons accordingly
        TextView unlockSongTextView = dialog.findViewById(R.id.btn_unlock_song);
        // A balance equal to the cost counts as affordable, so 10 coins unlock a 10-coin song.
        if (coinsTotal >= songItem.coinCost) {
            unlockSongTextView.setOnClickListener(
                    new SearchDialogOkListener(activity, dialog, songItem, coinsTotal));
        } else {

            dialog.findViewById(R.id.btn_unlock_song).setOnClickListener(new SearchDismissDialogListener(activity,dialog));
            unlockSongTextView.setCompoundDrawables(null, null, null, null);
            unlockSongTextView.setBackgroundTintList(
                    ColorStateList.valueOf(activity.getApplicationContext().getResources().getColor(R.color.colorRedDarker)));
            // This is reached only when the balance is below the cost, so the difference is
            // negative and the next line flips its sign: 3 coins against a cost of 10 gives -7,
            // shown as 7.
            int coinsNeeded = coinsTotal - songItem.coinCost;
            coinsNeeded = (coinsNeeded < 0 ? (coinsNeeded * -1) : coinsNeeded);
            unlockSongTextView.setText(coinsNeeded + " " + activity.getString(R.string.coins_more_needed));
        }

        dialog.show();

        activity.resultsAdapter.notifyDataSetChanged();


    }

    public CoinsDialogListener(SearchActivity activity) {
        this.activity = activity;
    }
}
