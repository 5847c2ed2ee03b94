/*
 * Tests the level chooser against the shipped database, reaching it through the song list's row
 * buttons or directly for song 3. Every test starts and ends by resetting the database and
 * deleting its file, and clears userPreference so no level or mode is stored yet. Helpers find the
 * list, join text views, report section visibility and click a level button, asserting the chooser
 * finishes and returning the intent it started. Tests compare the target screen, the song id and
 * the tutorialPlayingLevel and isPlayingOrWatching prefs each button leaves. The last test answers
 * the connectivity probe from a loopback socket.
 */
package com.jalsanix.idrum.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.repository.ProjectRepository;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.learn.LearnActivity;
import com.jalsanix.idrum.ui.song.SongsActivity;
import com.jalsanix.idrum.ui.tiles.TilesActivity;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.AppTestSupport;

/** The level chooser, opened from the song list's Play and Learn buttons on the shipped data. */
@RunWith(RobolectricTestRunner.class)
public class ChooserActivityTest {

    SharedPreferences prefs;

    @Before
    public void setUp() {
        shippedData();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("userPreference", 0);
        // The whole file is cleared, not single keys, so openFromSongList can wait for grades_song
        // to appear.
        prefs.edit().clear().commit();
    }

    /** Scores written by a test stay in the database file: start and leave with the shipped data. */
    @After
    public void shippedData() {
        AppTestSupport.resetDatabase();
        RuntimeEnvironment.getApplication().deleteDatabase("syntaxia_idrum");
    }

    /**
     * Depth-first search for the first RecyclerView under v, or null; the loop condition stops at
     * views that are not ViewGroups, so leaves end the recursion.
     */
    static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = findList(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    /** Taps a button of the song list's first row (song 1, free) and opens the chooser it starts. */
    ChooserActivity openFromSongList(int button) throws Exception {
        SongsActivity songs = Robolectric.buildActivity(SongsActivity.class).setup().get();
        RecyclerView list = null;
        // Up to 200 rounds of 100 ms virtual time plus 10 ms real sleep, ending once grades_song
        // is stored by the background grade load.
        for (int i = 0; i < 200 && !prefs.contains("grades_song"); i++) { // the song's grades load after the tap
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep gives database threads time to run, which advancing the looper clock
            // alone does not.
            Thread.sleep(10);
            // The list is searched until found, then reused on later rounds.
            list = list != null ? list : findList(songs.getWindow().getDecorView());
            // The tap repeats each round until the grades arrive, but not once songs is finishing,
            // so a late tap cannot start a second screen.
            if (list != null && list.getChildCount() > 0 && !songs.isFinishing()) list.getChildAt(0).findViewById(button).performClick();
        }
        // The intent is read after the loop; it must name the chooser, which is then built from
        // it.
        Intent next = shadowOf(songs).getNextStartedActivity();
        assertEquals(ChooserActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ChooserActivity.class, next).setup().get();
    }

    /**
     * Each text is appended after a space and the whole trimmed, e.g. views showing 40 and 10 give
     * "40 10".
     */
    static String texts(ChooserActivity c, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) b.append(' ').append(((TextView) c.findViewById(id)).getText());
        return b.toString().trim();
    }

    static String sections(ChooserActivity c) {
        // Joins the two section visibilities as ints, e.g. View.VISIBLE (0) and View.GONE (8) give
        // "0 8".
        return c.findViewById(R.id.section_play_piano_tile).getVisibility() + " " + c.findViewById(R.id.section_learn_piano).getVisibility();
    }

    static Intent click(ChooserActivity c, int id) {
        c.findViewById(id).performClick();
        // Every level button must finish the chooser before its started intent is read.
        assertTrue(c.isFinishing());
        return shadowOf(c).getNextStartedActivity();
    }

    @Test
    public void playButtonShowsTheTileGradesAndStartsTiles() throws Exception {
        // Writes song 1's tile scores straight through the open helper before the list opens, so
        // the chooser must read them from the database.
        new ProjectRepository(RuntimeEnvironment.getApplication()).database.getOpenHelper().getWritableDatabase()
                .execSQL("UPDATE song SET score_p = 40, score_p_easy = 10, score_p_medium = 20, score_p_hard = 4, score_p_infinity = 6 WHERE id = 1");
        ChooserActivity c = openFromSongList(R.id.song_play_container);
        assertEquals("Rock Beat Studio Band 40 10 20 4 6", texts(c, R.id.song_title, R.id.song_artist, R.id.song_grade_overall,
                R.id.song_grade_easy_tile, R.id.song_grade_medium_tile, R.id.song_grade_hard_tile, R.id.song_grade_infinity_tile));
        // Play shows only the tile section.
        assertEquals(View.VISIBLE + " " + View.GONE, sections(c));

        Intent tiles = click(c, R.id.play_piano_tile_infinity);
        assertEquals(TilesActivity.class.getName(), tiles.getComponent().getClassName());
        assertEquals(1, tiles.getIntExtra("playingNowSongId", 0));
        assertEquals(7, prefs.getInt("tutorialPlayingLevel", 0));
    }

    @Test
    public void learnButtonOffersTheLearnLevelsAndStartsLearnInWatchMode() throws Exception {
        ChooserActivity c = openFromSongList(R.id.song_learn_container);
        assertEquals(View.GONE + " " + View.VISIBLE, sections(c));
        // Clicking the watch radio stores 2 at once, before any level is picked.
        c.findViewById(R.id.radioButton_is_watch).performClick();
        assertEquals(2, prefs.getInt("isPlayingOrWatching", 0));

        Intent learn = click(c, R.id.learn_piano_hard);
        assertEquals(LearnActivity.class.getName(), learn.getComponent().getClassName());
        assertEquals(1, learn.getIntExtra("playingNowSongId", 0));
        assertEquals(15, prefs.getInt("tutorialPlayingLevel", 0));
    }

    /**
     * Opens the chooser directly for song 3, skipping the song list, with no scores written for
     * that song.
     */
    ChooserActivity chooser() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChooserActivity.class).putExtra("playingNowSongId", 3);
        return Robolectric.buildActivity(ChooserActivity.class, i).setup().get();
    }

    @Test
    public void eachLevelButtonStoresItsLevelAndOpensItsScreen() {
        int[] ids = {R.id.play_piano_tile_easy, R.id.play_piano_tile_medium, R.id.play_piano_tile_hard,
                R.id.learn_piano_easy, R.id.learn_piano_medium};
        // Runs parallel to ids: the first three are tile buttons opening Tiles, the last two learn
        // buttons opening Learn; easy, medium and hard store 5, 10 and 15 in both sections.
        int[] levels = {5, 10, 15, 5, 10};
        for (int k = 0; k < ids.length; k++) {
            // Preset to 2 each round so the last check shows that the click left it alone.
            prefs.edit().putInt("isPlayingOrWatching", 2).commit();
            Intent next = click(chooser(), ids[k]);
            assertEquals((k < 3 ? TilesActivity.class : LearnActivity.class).getName(), next.getComponent().getClassName());
            assertEquals(3, next.getIntExtra("playingNowSongId", 0));
            assertEquals(levels[k], prefs.getInt("tutorialPlayingLevel", 0));
            assertEquals(2, prefs.getInt("isPlayingOrWatching", 0)); // no radio checked: the choice stays
        }
    }

    @Test
    public void checkedPlayRadioStoresPlayAndNoStoredGradesShowZeros() {
        ChooserActivity c = chooser();
        // Song 3 has no stored scores, so the overall and infinity views read 0.
        assertEquals("0 0", texts(c, R.id.song_grade_overall, R.id.song_grade_infinity_tile));
        c.findViewById(R.id.radioButton_is_play).performClick();
        click(c, R.id.learn_piano_easy);
        // The checked play radio stores 1.
        assertEquals(1, prefs.getInt("isPlayingOrWatching", 0));
    }

    /** The check asks the URL that the setting names: only an empty 204 answer counts as online. */
    boolean onlineWhenServerAnswers(String status) throws Exception {
        String before = System.getProperty("idrum.connectivityCheckUrl");
        // A loopback server on a free port with backlog 1 takes the one request the chooser makes;
        // the property is set before the chooser is built, so its check connects here.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("idrum.connectivityCheckUrl", "http://127.0.0.1:" + server.getLocalPort() + "/generate_204");
            // accept waits at most 10 s for the chooser's request before throwing a timeout.
            server.setSoTimeout(10000);
            ChooserActivity c = chooser();
            try (Socket s = server.accept()) {
                // Reads the request once, up to 4096 bytes, before sending the given status with
                // an empty body.
                s.getInputStream().read(new byte[4096]);
                s.getOutputStream().write(("HTTP/1.1 " + status + "\r\nContent-Length: 0\r\n\r\n").getBytes());
            }
            // Polls up to 30 times every 20 ms, about 0.6 s, for the check to finish; a false
            // result after that counts as offline.
            for (int i = 0; i < 30 && !c.internetAvailable; i++) Thread.sleep(20);
            return c.internetAvailable;
        } finally {
            System.setProperty("idrum.connectivityCheckUrl", before);
        }
    }

    @Test
    public void connectivityCheckAsksTheConfiguredUrl() throws Exception {
        // Only a 204 counts as online; a 200 with the same empty body does not.
        assertTrue(onlineWhenServerAnswers("204 No Content"));
        assertFalse(onlineWhenServerAnswers("200 OK"));
    }
}
