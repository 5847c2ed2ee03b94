/*
 * Takes a song from the reward video dialog to the reward ad screen. It dismisses the dialog,
 * stores the song id in the "unlockSongRewardVideo" int preference, starts AdmobRewardsActivity
 * and finishes the search activity.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.music.dao.GenreDao;
import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.ui.AdmobRewardsActivity;
import com.jalsanix.idrum.ui.SearchActivity;

public class UnlockSongRewardListener implements View.OnClickListener {

    public final SearchActivity activity;
    public final Dialog dialog;
    public final GenreDao.SongItem song;
    @Override
    public void onClick(View v) {
        dialog.dismiss();

        Bundle bundle = new Bundle();

        // The song id travels through preferences rather than the intent, whose bundle stays
        // empty.
        PreferenceHelper.putIntPref(activity.getApplicationContext(), "unlockSongRewardVideo", song.id);

        Intent intent = IntentHelper.createIntentWithExtras(activity.getApplicationContext(), AdmobRewardsActivity.class, bundle);
        activity.startActivity(intent);
        activity.finish();
    }

    public UnlockSongRewardListener(SearchActivity activity, Dialog dialog, GenreDao.SongItem song) {
        this.activity = activity;
        this.dialog = dialog;
        this.song = song;
    }

}
