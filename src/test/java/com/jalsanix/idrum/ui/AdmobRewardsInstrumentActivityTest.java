package com.jalsanix.idrum.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.ui2.AdManager;

import com.jalsanix.idrum.R;

import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdmobRewardsInstrumentActivityTest {
    AdmobRewardsInstrumentActivity a;

    /** Opens the screen as the instruments screen's video button does from Learn, and runs it ms. */
    void start(Intent intent, long ms) {
        a = Robolectric.buildActivity(AdmobRewardsInstrumentActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Before
    public void setUp() {
        AdManager.rewardedAd = null; // a static that keeps the listener of the screen that made it
        RuntimeEnvironment.getApplication().getSharedPreferences("userPreference", 0).edit().putInt("unlockSongRewardVideo", 3).commit();
        start(new Intent(RuntimeEnvironment.getApplication(), AdmobRewardsInstrumentActivity.class)
                .putExtra("pageBackToFromIntent", "learnPage"), 0);
    }

    @Test
    public void noVideoRetriesOnceThenOffersRetryOrGoBack() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Video was not loaded - retry?", ((TextView) dialog.findViewById(R.id.song_exchange_title)).getText());
        dialog.findViewById(R.id.btn_unlock_song).performClick();
        Intent retry = shadowOf(a).getNextStartedActivity();
        assertEquals("learnPage", retry.getStringExtra("pageBackToFromIntent"));

        start(retry, 7000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_unlock_song_go_back).performClick();
        Intent back = shadowOf(a).getNextStartedActivity();
        assertEquals(".ui.learn.LearnActivity", back.getComponent().getShortClassName());
        assertEquals(3, back.getIntExtra("playingNowSongId", 0));
    }

    @Test
    public void aLoadedVideoIsShownAndTheRewardReturnsToLearn() {
        a.rewardedAd.reportLoaded(new com.google.android.gms.ads.reward.RewardItem() { });
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(".ui.learn.LearnActivity", shadowOf(a).getNextStartedActivity().getComponent().getShortClassName());
        assertTrue(a.isFinishing());
    }
}
