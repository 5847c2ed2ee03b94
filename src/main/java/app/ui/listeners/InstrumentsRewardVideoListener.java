/*
 * Click handler for unlocking an instrument through a reward video. It dismisses the dialog and
 * records in preferences which song and instrument are waiting for the video. It then opens
 * AdmobRewardsInstrumentActivity with the current song id and back-page as extras, and finishes
 * the instruments screen. Finally it queues a database write that gives the instrument state 1
 * together with the click time.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.repository.ProjectRepository;
import app.data.song.SongDetails;
import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;
import app.viewmodel.SettingsViewModel;

import com.jalsanix.idrum.db.ProjectDatabase;
import com.jalsanix.idrum.ui.AdmobRewardsInstrumentActivity;
import com.jalsanix.idrum.ui.InstrumentsActivity;

import java.util.Date;

public class InstrumentsRewardVideoListener implements View.OnClickListener {
    public final InstrumentsActivity activity;
    public final Dialog dialog;
    public final SongDetails songDetails;

    public InstrumentsRewardVideoListener(InstrumentsActivity activity, Dialog dialog, SongDetails songDetails) {
        this.activity = activity;
        this.dialog = dialog;
        this.songDetails = songDetails;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        // currInstr receives the entry's artistId, whereas the unlock preference below uses the
        // entry's songId.
        PreferenceHelper.putIntPref(activity.getApplicationContext(), "currInstr", songDetails.artistId);

        Bundle bun = new Bundle();
        // These extras carry the activity's current song id and its pageBackTo value into the
        // rewards activity.
        bun.putInt("playingNowSongId", activity.playingNowSongId);
        bun.putString("pageBackToFromIntent", activity.pageBackTo);

        // Both ids are written before the intent is sent.
        PreferenceHelper.putIntPref(activity.getApplicationContext(), "unlockSongRewardVideo", activity.playingNowSongId);
        PreferenceHelper.putIntPref(activity.getApplicationContext(), "unlockInstrumentRewardVideo", songDetails.songId);

        Intent i = IntentHelper.createIntentWithExtras(activity.getApplicationContext(), AdmobRewardsInstrumentActivity.class, bun);
        activity.startActivity(i);//starting the activity
        activity.finish();

        SettingsViewModel settingsViewModel = activity.settingsViewModel;
        int instrumentId = songDetails.songId;
        // The date is captured at click time, before the executor runs, so a delayed write still
        // records the moment of the click.
        Date date = new Date();
        ProjectRepository repository = settingsViewModel.repository;
        // store state 1 with the current date on the database executor
        ProjectDatabase.databaseWriteExecutor.execute(() -> repository.recordScore(instrumentId, 1, date));

    }

}
