/*
 * Builds the dialog that offers a song in exchange for watching a reward video on the search
 * screen. The close and bottom submit buttons both just dismiss the dialog, while the unlock
 * button hands the song to UnlockSongRewardListener, which leads to the reward ad screen. Unlike
 * the coin dialog, no balance is read, so the unlock action is always wired.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.music.dao.GenreDao;
import app.ui.SongListAdapter;
import common.text.StringUtils;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.SearchActivity;

public class RewardsVideoDialogListener implements SongListAdapter.SongActionListener {

    public final SearchActivity activity;

    @Override
    public void showRewardsDialog(View view, GenreDao.SongItem songItem) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rewards_video_for_song);
        StringUtils.prepareDialog(0, dialog.getWindow(), dialog, true, R.id.bt_close).setOnClickListener(new SearchDialogDismissListener(activity,dialog));

        ((TextView)dialog.findViewById(R.id.dialog_title)).setText(activity.getString(R.string.text_exchange_rewards_video));

        ((TextView)dialog.findViewById(R.id.song_exchange_title)).setText(songItem.title);

        dialog.findViewById(R.id.btn_submit_bottom).setOnClickListener(new SearchSubmitDialogListener(activity,dialog));

        TextView unlockSongTextView = (TextView) dialog.findViewById(R.id.btn_unlock_song);

        unlockSongTextView.setOnClickListener(
                    new UnlockSongRewardListener(activity, dialog, songItem));
        dialog.show();

        // The adapter is told to redraw only after the dialog is showing, the same order
        // CoinsDialogListener uses.
        activity.resultsAdapter.notifyDataSetChanged();


    }

    public RewardsVideoDialogListener(SearchActivity activity) {
        this.activity = activity;
    }
}
