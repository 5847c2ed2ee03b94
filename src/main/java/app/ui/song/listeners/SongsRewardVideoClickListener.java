/*
 * Unlocks a song through a rewarded video. It closes the dialog, lets the songs screen save its
 * state, records the chosen song id in preferences, then opens the rewards screen with an empty
 * extras bundle and finishes this activity.
 */
package app.ui.song.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.music.dao.GenreDao;
import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.ui.AdmobRewardsActivity;
import com.jalsanix.idrum.ui.song.SongsActivity;

public class SongsRewardVideoClickListener implements View.OnClickListener {
    private final SongsActivity activity;
    private final Dialog dialog;
    private final GenreDao.SongItem songItem;

    public SongsRewardVideoClickListener(SongsActivity activity, Dialog dialog, GenreDao.SongItem songItem) {
        this.activity = activity;
        this.dialog = dialog;
        this.songItem = songItem;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.prepareToLeave();

        //Show Rewarded Video Ad screen
        Bundle bundle = new Bundle();
        // The song id goes to preferences under "unlockSongRewardVideo" rather than into the
        // intent, so it is kept after this activity finishes.
        PreferenceHelper.putIntPref(activity.getApplicationContext(), "unlockSongRewardVideo", songItem.id);
        Intent intent = IntentHelper.createIntentWithExtras(activity.getApplicationContext(), AdmobRewardsActivity.class, bundle);
        activity.startActivity(intent);
        activity.finish();
    }
}
