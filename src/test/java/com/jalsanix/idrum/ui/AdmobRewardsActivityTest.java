/*
 * Tests the rewarded-video screen that unlocks the song id stored under "unlockSongRewardVideo".
 * It covers the loading text and its timeout, the retry dialog when no video loads, the return to
 * the song list by every route, and a reward that sets the song's coin cost to 0. Time is advanced
 * with runFor, and the database write is observed by polling, because it runs off the main thread.
 */
package com.jalsanix.idrum.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.repository.ProjectRepository;
import app.ui2.AdManager;
import app.ui2.PreferenceHelper;
import app.viewmodel.SongViewModel;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.song.SongsActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testutil.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class AdmobRewardsActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.resetDatabase();
        // the view-model factory keeps the first test's Application: open this test's database first
        new ProjectRepository(app);
        AdManager.rewardedAd = null; // shared static: each screen gets its own stand-in ad
        // the video song of the shipped data, as Songs leaves it before it opens this screen
        PreferenceHelper.putIntPref(app, "unlockSongRewardVideo", 3);
    }

    /**
     * Advances the main looper's clock in 100 ms slices, with a short real sleep between them so
     * background threads can answer; 5100 ms makes 51 slices.
     */
    private static void runFor(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }

    /**
     * Polls up to 30 times, 100 ms apart, and stops once the expected cost is read. It returns the
     * last value read, so a mismatch shows the actual cost.
     */
    private int coinCostOfSong3(int expected) throws InterruptedException {
        int cost = -1;
        for (int i = 0; i < 30 && cost != expected; i++) { // the write runs on the write executor
            Thread.sleep(100);
            cost = AppTestSupport.await(new SongViewModel(app).getSong(3)).coinCost;
        }
        return cost;
    }

    /**
     * Takes one started intent off the queue, so two calls in a row check two starts in order.
     */
    private static void assertOpened(AdmobRewardsActivity a, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void videoNeverLoadsSoItRetriesThenOffersRetryOrSongs() throws Exception {
        AdmobRewardsActivity a = Robolectric.buildActivity(AdmobRewardsActivity.class).setup().get();
        TextView loading = a.findViewById(R.id.page_loading_setting_up);
        assertEquals(a.getString(R.string.intro_loading_video), loading.getText().toString());
        assertEquals(View.VISIBLE, loading.getVisibility());
        // After 5100 ms the loading text is hidden, but no dialog is showing yet; it appears
        // within the next 2000 ms.
        runFor(5100);
        assertEquals(View.GONE, loading.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        runFor(2000);
        Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());
        assertEquals("Video was not loaded - retry?",
                ((TextView) retry.findViewById(R.id.song_exchange_title)).getText().toString());
        // A video that never loaded leaves the song's cost unchanged.
        assertEquals(777777, coinCostOfSong3(777777));

        retry.findViewById(R.id.btn_unlock_song).performClick(); // retry: this screen again
        assertFalse(retry.isShowing());
        assertOpened(a, AdmobRewardsActivity.class);
        // Clicked after the dialog was dismissed; the button still starts Songs, and this second
        // assertOpened reads that later intent.
        retry.findViewById(R.id.btn_unlock_song_go_back).performClick(); // go back: Songs
        assertOpened(a, SongsActivity.class);
    }

    @Test
    public void backNavigationAndGrandLayoutReturnToSongs() {
        AdmobRewardsActivity a = Robolectric.buildActivity(AdmobRewardsActivity.class).setup().get();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertOpened(a, SongsActivity.class);

        a = Robolectric.buildActivity(AdmobRewardsActivity.class).setup().get();
        // The toolbar's only ImageButton among its touchables is the navigation icon.
        for (View v : a.findViewById(R.id.toolbar).getTouchables()) {
            if (v instanceof ImageButton) v.performClick(); // the navigation icon
        }
        assertOpened(a, SongsActivity.class);

        a = Robolectric.buildActivity(AdmobRewardsActivity.class).setup().get();
        a.findViewById(R.id.grand_layout).performClick();
        assertOpened(a, SongsActivity.class);
    }

    @Test
    public void loadedVideosAreShownAndEachReturnsFromItsOwnScreen() throws Exception {
        AdmobRewardsActivity a = Robolectric.buildActivity(AdmobRewardsActivity.class).setup().get();
        // the stand-in reports a load: the listener only logs it; closed and failed only log too
        AdManager.rewardedAd.reportLoaded(new com.google.android.gms.ads.reward.RewardItem() { });
        a.onRewardedVideoAdClosed();
        a.onRewardedVideoAdFailedToLoad(3);
        assertFalse(a.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        runFor(5100); // the start runnable unlocks and shows; the reward opens Songs
        // Showing the video consumes the load.
        assertFalse(AdManager.rewardedAd.isLoaded());
        assertOpened(a, SongsActivity.class);
        // The reward has written a coin cost of 0 for song 3.
        assertEquals(0, coinCostOfSong3(0));

        // a second video in the same run, for song 4: its own screen returns to the list
        PreferenceHelper.putIntPref(app, "unlockSongRewardVideo", 4);
        AdmobRewardsActivity second = Robolectric.buildActivity(AdmobRewardsActivity.class).setup().get();
        AdManager.rewardedAd.reportLoaded(new com.google.android.gms.ads.reward.RewardItem() { });
        runFor(5100);
        assertOpened(second, SongsActivity.class);
    }

    @Test
    public void adsFreeUsersGetNoVideoButTheRetryDialog() throws Exception {
        PreferenceHelper.putBooleanPref(app, "com.jalsanix.idrum.adsfree", true);
        AdmobRewardsActivity a = Robolectric.buildActivity(AdmobRewardsActivity.class).setup().get();
        // 7100 ms covers the 5100 ms timeout plus the 2000 ms before the retry dialog; for
        // ads-free users no video object is ever created.
        runFor(7100);
        assertNull(a.rewardedVideoAd);
        assertEquals("Video was not loaded - retry?", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.song_exchange_title)).getText().toString());
    }
}
