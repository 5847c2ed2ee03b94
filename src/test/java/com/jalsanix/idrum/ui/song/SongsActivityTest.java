/*
 * Drives the song list screen under Robolectric, one fresh database per test, and shares its
 * static helpers with other screens' tests. open() builds Home, waits until its toolbar shows the
 * 500 coins, clicks the song card, then builds SongsActivity from the intent Home started, so the
 * list gets the extras Home puts there. The main looper is only stepped by hand, so each check on
 * database writes, loaded rows or preferences goes through until. Tests cover the tabs and rows,
 * coin unlocking and refusal, the video unlock, the row menu and the sign-in result dialogs.
 */
package com.jalsanix.idrum.ui.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.repository.ProjectRepository;
import app.ui.songs.SongListFragment;
import app.ui2.PreferenceHelper;

import com.google.android.material.tabs.TabLayout;
import com.jalsanix.idrum.R;
import com.jalsanix.idrum.db.ProjectDatabase;
import com.jalsanix.idrum.ui.AdmobRewardsActivity;
import com.jalsanix.idrum.ui.HomeActivity;
import com.jalsanix.idrum.ui.ChooserActivity;
import com.jalsanix.idrum.ui.drums.DrumifyActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testutil.AppTestSupport;

/** The song list, reached from Home's song card, on the shipped songs (user 1 holds 500 coins). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1600dp")
public class SongsActivityTest {

    @Before
    public void setUp() throws Exception {
        freshDatabase();
    }

    /** Also opens this test's database at once, so that no late callback of an earlier test's
     *  activity opens it first under that test's data directory. */
    public static void freshDatabase() throws Exception {
        // Statics are reset before the repository is built, so the database it opens is this
        // test's and not one left from the earlier test; the repository object itself is thrown
        // away.
        AppTestSupport.resetStatics();
        new ProjectRepository(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper (bounded) until ok holds; answers whether it does. */
    public static boolean until(BooleanSupplier ok) throws Exception {
        // At most 300 rounds: each moves the looper clock 20 ms and then sleeps 10 ms of real time
        // so background work can post back, which is about 6 s of looper time and 3 s of wall
        // time. The final check is returned and not asserted, so callers that need it wrap it in
        // assertTrue.
        for (int i = 0; i < 300 && !ok.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        return ok.getAsBoolean();
    }

    public static int dbInt(String sql) {
        // Reads the first column of the first row, or -1 when the query yields no row; count(*)
        // always yields a row, so there 0 means none. The cursor is closed by the try block.
        try (Cursor c = ProjectDatabase.INSTANCE.getOpenHelper().getWritableDatabase().query(sql)) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    public static String text(View parent, int id) {
        // Throws if the id is not found in parent or names a view that is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.findViewById(android.R.id.content), id);
    }

    /** The row whose title is t among the laid-out children of the activity's list, or null. */
    public static View row(Activity a, int listId, String t) {
        RecyclerView rv = a.findViewById(listId);
        // Only children the RecyclerView has laid out are searched, so a row that was never bound
        // is not found; the null check lets this run on an activity without that list.
        for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
            if (t.equals(text(rv.getChildAt(i), R.id.title))) return rv.getChildAt(i);
        }
        return null;
    }

    /** Picks item (0 playlist, 1 leaderboard) of the row's overflow menu. */
    public static void menu(View row, int item) {
        row.findViewById(R.id.more).performClick();
        // The overflow button opens a popup whose content is a ListView; the item position is also
        // passed as its id.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(null, item, item);
        // Idling runs the work the item click posted, so callers can check toasts or started
        // activities straight away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity started the screen on song 1 with the extras it reads, and is leaving. */
    public static void assertPlaysRockBeat(Activity a, Class<?> screen, String by) {
        // getNextStartedActivity takes the intent off the queue, so each started screen can be
        // checked only once.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("playingNowSongId", 0));
        assertEquals(1, next.getIntExtra("playingNowIsPreloaded", 0));
        assertEquals("Rock Beat", next.getStringExtra("playingNowSong"));
        assertEquals(by, next.getStringExtra("playingNowSongBy"));
        assertTrue(a.isFinishing());
    }

    static SongsActivity open() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The result is not checked; if the coins never reach 500 the test carries on and fails
        // later on the coin checks.
        until(() -> "500".equals(text(home, R.id.toolbar_coins)));
        home.findViewById(R.id.page_btn_songlist).performClick();
        SongsActivity a = Robolectric.buildActivity(SongsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Latin Shuffle is the fourth and last shipped row, so its presence means the whole list
        // has loaded.
        until(() -> row(a, R.id.recyclerView, "Latin Shuffle") != null);
        return a;
    }

    static View row(SongsActivity a, String t) {
        return row(a, R.id.recyclerView, t);
    }

    @Test
    public void browseShowsTheTabTheSongsWithArtistAndPriceOrFreeMarksAndTheCoins() throws Exception {
        SongsActivity a = open();
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        // 5 tabs: ALL SONGS first, then one tab per shipped genre.
        assertEquals(5, tabs.getTabCount()); // then the shipped genres' tabs
        assertEquals("ALL SONGS", tabs.getTabAt(0).getText().toString());
        assertEquals("Rock", tabs.getTabAt(1).getText().toString());
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertEquals(4, list.getAdapter().getItemCount());
        // Each pair is a title and the expected price text: "0" for the free song, the coin price,
        // or "Video" for the song unlocked by a video.
        for (String[] m : new String[][]{{"Rock Beat", "0"}, {"Funk Groove", "100"}, {"Disco Night", "Video"}, {"Latin Shuffle", "1000"}}) {
            assertEquals("by Studio Band", text(row(a, m[0]), R.id.brief));
            assertEquals(m[1], text(row(a, m[0]), R.id.score_p));
        }
        assertEquals("500", text(a, R.id.toolbar_coins));
        // the video song's row, recycled for the priced Latin Shuffle, shows the price's own image
        View recycled = row(a, "Disco Night");
        // Binding position 3 (Latin Shuffle) into the holder that showed Disco Night proves the
        // adapter resets the coin image and its tint, and does not keep the video row's look.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(recycled), 3);
        ImageView coin = recycled.findViewById(R.id.score_p_coin);
        assertEquals("1000", text(recycled, R.id.score_p));
        assertEquals(R.drawable.ic_outline_grade_24, shadowOf(coin.getDrawable()).getCreatedFromResId());
        assertNull(coin.getImageTintList());
    }

    @Test
    public void cachedGenresBecomeTabsThatListTheirSongs() throws Exception {
        // Links song 2 to genre 7; the preference then supplies the single extra tab, so this
        // activity is built directly, without going through Home.
        ProjectDatabase.INSTANCE.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO songgenres (s, g, o) VALUES (2, 7, 1)");
        PreferenceHelper.putStringPref(RuntimeEnvironment.getApplication(), "genreList1", "Funk_7");
        SongsActivity a = Robolectric.buildActivity(SongsActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Funk", tabs.getTabAt(1).getText().toString());
        // Page 1 is the Funk tab's fragment, whose adapter loads its songs asynchronously, hence
        // the wait for one item.
        SongListFragment funk = (SongListFragment) ((SongsActivity.SongsPagerAdapter) a.viewPager.getAdapter()).getItem(1);
        assertTrue(until(() -> funk.adapter != null && funk.adapter.getItemCount() == 1));
        assertEquals("Funk Groove", funk.adapter.songs.get(0).title);
    }

    @Test
    public void aFreeSongTappedOnTheRowOpensDrumifyAndOnPlayOrLearnTheChooserWithItsExtras() throws Exception {
        // Each click finishes the activity, so a fresh one is opened for each target: the row body
        // leads to Drumify, play and learn lead to the chooser.
        for (int id : new int[]{R.id.grand_layout, R.id.song_play_container, R.id.song_learn_container}) {
            SongsActivity a = open();
            row(a, "Rock Beat").findViewById(id).performClick();
            assertPlaysRockBeat(a, id == R.id.grand_layout ? DrumifyActivity.class : ChooserActivity.class, "Studio Band");
        }
    }

    @Test
    public void unlockingWithCoinsFreesTheSongAndTakesTheCoins() throws Exception {
        SongsActivity a = open();
        // Funk Groove costs 100, so tapping it opens the unlock dialog with the 500 coins held.
        row(a, "Funk Groove").findViewById(R.id.grand_layout).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("500", text(d.getWindow().getDecorView(), R.id.coins_total));
        d.findViewById(R.id.btn_unlock_song).performClick();
        // After the unlock the row shows price 0 and the toolbar shows 500 - 100 = 400; the song's
        // price and the user's coins are then checked in the database.
        assertTrue(until(() -> "0".equals(text(row(a, "Funk Groove"), R.id.score_p))));
        assertEquals("400", text(a, R.id.toolbar_coins));
        assertEquals(0, dbInt("SELECT coin_cost FROM song WHERE id = 2"));
        assertTrue(until(() -> dbInt("SELECT coins FROM user WHERE id = 1") == 400));
        // the next coin dialog counts the coins left, once the user row's change reaches the grades
        assertTrue(until(() -> PreferenceHelper.getStringPref(a, "grades_overall", "").startsWith("1|400|")));
        // Latin Shuffle still costs 1000, so its play button opens the coin dialog again, now with
        // 400.
        row(a, "Latin Shuffle").findViewById(R.id.song_play_container).performClick();
        assertEquals("400", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.coins_total));
    }

    @Test
    public void tooFewCoinsAreRefused() throws Exception {
        SongsActivity a = open();
        row(a, "Latin Shuffle").findViewById(R.id.song_learn_container).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        TextView unlock = d.findViewById(R.id.btn_unlock_song);
        // The button shows the shortfall: 1000 price - 500 coins = 500; clicking it only closes
        // the dialog.
        assertEquals("500 more coins needed", unlock.getText().toString());
        unlock.performClick();
        assertTrue(!d.isShowing());
        // the unlock rule itself refuses a price above the coins and writes nothing
        assertEquals("Not enough coins", SongsActivity.unlockItem(a, 4, 1000, 999));
        // The toolbar, song 4's price and user 1's coins all keep their values after the refused
        // unlock.
        assertEquals("500", text(a, R.id.toolbar_coins));
        assertEquals(1000, dbInt("SELECT coin_cost FROM song WHERE id = 4"));
        assertEquals(500, dbInt("SELECT coins FROM user WHERE id = 1"));
    }

    @Test
    public void aVideoSongStoresItsIdAndOpensTheRewardsScreen() throws Exception {
        SongsActivity a = open();
        row(a, "Disco Night").findViewById(R.id.grand_layout).performClick();
        // The unlock button of a video song records song 3's id in preferences before the rewards
        // screen starts.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_unlock_song).performClick();
        assertEquals(3, PreferenceHelper.getIntPref(a, "unlockSongRewardVideo", 0));
        assertEquals(AdmobRewardsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowMenuAddsToThePlaylistOnceAndTheLeaderboardReportsTheRefusedSignIn() throws Exception {
        SongsActivity a = open();
        menu(row(a, "Rock Beat"), 0);
        assertEquals("Rock Beat has been added to playlist", ShadowToast.getTextOfLatestToast());
        // Waiting for the row in playlist before the second pick means the second add is checked
        // against a stored entry, which gives the already-in-playlist toast.
        assertTrue(until(() -> dbInt("SELECT count(*) FROM playlist WHERE s = 1") == 1));
        menu(row(a, "Rock Beat"), 0);
        assertEquals("Rock Beat is already in your playlist", ShadowToast.getTextOfLatestToast());

        menu(row(a, "Rock Beat"), 1);
        // Item 1 starts the sign-in screen for result with request code 100; answering it with
        // RESULT_CANCELED leads to the error alert.
        ShadowActivity.IntentForResult signIn = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(100, signIn.requestCode);
        shadowOf(a).receiveResult(signIn.intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals("Games login error: Games login failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void scoreSaveResultShowsItsDialog() throws Exception {
        SongsActivity a = open();
        // Request code 177 with RESULT_CANCELED and no data intent shows the save-failure alert.
        a.onActivityResult(177, Activity.RESULT_CANCELED, null);
        assertEquals("Games was unable to save your score, try again later.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
