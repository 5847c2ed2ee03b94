/*
 * Drives the rewarded-video screen under Robolectric. setUp resets the database, relocks
 * instrument 3, clears the static rewarded ad, stores 3 as both pending reward ids, and starts the
 * screen with a Learn back target. Each test then advances the main looper's virtual clock past
 * the screen's load timeouts. It reads the dialogs the screen shows through ShadowDialog and the
 * intents it starts through the activity's shadow, and checks the rows left behind with
 * InstrumentsActivityTest.stored. The tests use field a, so they rely on setUp having already
 * called start once.
 */
package com.jalsanix.idrum.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import app.repository.ProjectRepository;
import app.ui2.AdManager;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.db.ProjectDatabase;

import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import testutil.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class AdmobRewardsInstrumentActivityTest {
    /**
     * Set by start to the screen it built; later calls to start replace it, so each read of
     * started intents refers to the newest screen.
     */
    AdmobRewardsInstrumentActivity a;

    /** Opens the screen as the instruments screen's video button does from Learn, and runs it ms. */
    void start(Intent intent, long ms) {
        // setup() runs create, start and resume in one go; idleFor then advances the paused main
        // looper by ms so delayed posts falling due run, and with 0 only work already due runs.
        a = Robolectric.buildActivity(AdmobRewardsInstrumentActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetDatabase();
        // instrument 3 locked again, as its id is also a song's: the reward must not touch song 3
        ProjectDatabase.databaseWriteExecutor.submit(() -> new ProjectRepository(RuntimeEnvironment.getApplication()).recordScore(3, 0, null)).get();
        AdManager.rewardedAd = null; // a static that keeps the listener of the screen that made it
        // Both keys hold 3, so a reward applied under the song key would land on song 3, whose
        // coin_cost the loaded-video test checks is unchanged.
        RuntimeEnvironment.getApplication().getSharedPreferences("userPreference", 0).edit()
                .putInt("unlockSongRewardVideo", 3).putInt("unlockInstrumentRewardVideo", 3).commit();
        start(new Intent(RuntimeEnvironment.getApplication(), AdmobRewardsInstrumentActivity.class)
                .putExtra("pageBackToFromIntent", "learnPage"), 0);
    }

    @Test
    public void noVideoRetriesOnceThenOffersRetryOrGoBack() {
        // Together with setUp's start this puts the screen 5 s into its load with no dialog yet;
        // the next 2 s bring the retry dialog, after one reload attempt as the test name says.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Video was not loaded - retry?", ((TextView) dialog.findViewById(R.id.song_exchange_title)).getText());
        // On this dialog btn_unlock_song is the retry button: it starts the same screen again, and
        // the new intent must keep the Learn back target.
        dialog.findViewById(R.id.btn_unlock_song).performClick();
        Intent retry = shadowOf(a).getNextStartedActivity();
        assertEquals("learnPage", retry.getStringExtra("pageBackToFromIntent"));

        // The retried screen is built from that intent and run 7 s so the dialog returns; this
        // time go-back must start Learn carrying song id 3.
        start(retry, 7000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_unlock_song_go_back).performClick();
        Intent back = shadowOf(a).getNextStartedActivity();
        assertEquals(".ui.learn.LearnActivity", back.getComponent().getShortClassName());
        assertEquals(3, back.getIntExtra("playingNowSongId", 0));
    }

    @Test
    public void aLoadedVideoUnlocksTheInstrumentAndTheRewardReturnsToLearn() throws Exception {
        // An empty RewardItem is passed to reportLoaded on the screen's ad, and 5 s of idling lets
        // the screen handle the load and the reward.
        a.rewardedAd.reportLoaded(new com.google.android.gms.ads.reward.RewardItem() { });
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(".ui.learn.LearnActivity", shadowOf(a).getNextStartedActivity().getComponent().getShortClassName());
        assertTrue(a.isFinishing());
        // stored first waits for every queued write, then reads instrument 3: status 1 and a d
        // within a minute of now mean a time-stamped unlock.
        long[] saved = InstrumentsActivityTest.stored(3);
        assertEquals(1, saved[0]);
        assertTrue(Math.abs(saved[1] - System.currentTimeMillis()) < 60_000);
        // group_concat joins every song row's coin_cost in one string, so a single comparison
        // shows that no song, song 3 included, changed.
        try (Cursor c = ProjectDatabase.INSTANCE.getOpenHelper().getReadableDatabase()
                .query("SELECT group_concat(coin_cost) FROM song")) {
            c.moveToFirst();
            assertEquals("0,100,777777,1000", c.getString(0));
        }
    }

    @Test
    public void adsFreeUsersGetNoVideoButTheScreenLivesAndOffersRetry() {
        // Set before a fresh screen is built, because setUp's screen was created while the flag
        // was still false.
        RuntimeEnvironment.getApplication().getSharedPreferences("userPreference", 0).edit()
                .putBoolean("com.jalsanix.idrum.adsfree", true).commit();
        // The controller is kept so the lifecycle can be driven step by step at the end.
        org.robolectric.android.controller.ActivityController<AdmobRewardsInstrumentActivity> c = Robolectric.buildActivity(
                AdmobRewardsInstrumentActivity.class, new Intent().putExtra("pageBackToFromIntent", "learnPage")).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(7000));
        // With ads-free no rewarded ad is made, yet after 7 s the same retry dialog is showing.
        assertNull(c.get().rewardedAd);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's base context must be this new screen, not setUp's screen or the
        // application.
        assertSame(c.get(), ((android.view.ContextThemeWrapper) dialog.getContext()).getBaseContext());
        assertEquals("Video was not loaded - retry?", ((TextView) dialog.findViewById(R.id.song_exchange_title)).getText());
        // Pausing, resuming, stopping and destroying with the dialog up and no ad checks that the
        // screen survives a full lifecycle.
        c.pause().resume().pause().stop().destroy();
        assertTrue(c.get().isDestroyed());
    }
}
