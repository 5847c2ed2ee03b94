/*
 * Checks song search as reached from the song list. open() builds the song list, waits until its
 * overall grades preference has loaded, clicks the search button and builds the search screen from
 * the intent it started. A query can be submitted by the button or by the keyboard's search
 * action. Results arrive in recycler_results asynchronously, so result() polls for a row by title
 * before returning it. Each test starts from SongsActivityTest.freshDatabase(), and reuses that
 * class's helpers for polling, row lookup, text and the row menu.
 */
package com.jalsanix.idrum.ui;

import static com.jalsanix.idrum.ui.song.SongsActivityTest.dbInt;
import static com.jalsanix.idrum.ui.song.SongsActivityTest.menu;
import static com.jalsanix.idrum.ui.song.SongsActivityTest.row;
import static com.jalsanix.idrum.ui.song.SongsActivityTest.text;
import static com.jalsanix.idrum.ui.song.SongsActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.song.SongsActivity;
import com.jalsanix.idrum.ui.drums.DrumifyActivity;
import com.jalsanix.idrum.ui.song.SongsActivityTest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Song search, opened from the song list's header_search_btn (open() checks that job). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1600dp")
public class SearchActivityTest {

    @Before
    public void setUp() throws Exception {
        SongsActivityTest.freshDatabase();
    }

    static SearchActivity open() throws Exception {
        SongsActivity songs = Robolectric.buildActivity(SongsActivity.class).setup().get();
        // Waits until the song list has written its grades, beginning with "1|", so the search
        // opens only after that screen's load has finished.
        until(() -> PreferenceHelper.getStringPref(songs, "grades_overall", "").startsWith("1|"));
        songs.findViewById(R.id.header_search_btn).performClick();
        Intent next = shadowOf(songs).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, next).setup().get();
    }

    static View result(SearchActivity a, String title) throws Exception {
        // until() only reports whether a row appeared, so the row is looked up again to return it;
        // the result is null if it never showed.
        until(() -> row(a, R.id.recycler_results, title) != null);
        return row(a, R.id.recycler_results, title);
    }

    @Test
    public void aTitleSubmittedByButtonOrImeActionListsTheMatchingSongsOrNoResult() throws Exception {
        SearchActivity a = open();
        // The trailing space and lower case still match "Funk Groove", as the next assertion
        // shows.
        a.searchField.setText("funk ");
        a.findViewById(R.id.btn_submit_search).performClick();
        assertEquals("by Studio Band", text(result(a, "Funk Groove"), R.id.brief));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recycler_results)).getAdapter().getItemCount());
        // The old query's LiveData is kept so the test can check that it loses its observers once
        // a new query replaces it.
        LiveData<?> funk = a.searchResults;
        a.searchField.setText("disco");
        a.searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNotNull(result(a, "Disco Night"));
        assertNull(row(a, R.id.recycler_results, "Funk Groove"));
        assertEquals(View.GONE, a.noResultLayout.getVisibility());
        assertFalse(funk.hasObservers()); // a table change reruns the last query alone
        // the video song's row, recycled for the priced Funk Groove, shows the price's own image
        a.searchField.setText("funk");
        a.findViewById(R.id.btn_submit_search).performClick();
        ImageView coin = result(a, "Funk Groove").findViewById(R.id.score_p_coin);
        // The coin image must be built from ic_outline_grade_24 with no tint, so nothing left over
        // from the earlier row's binding shows.
        assertEquals(R.drawable.ic_outline_grade_24, shadowOf(coin.getDrawable()).getCreatedFromResId());
        assertNull(coin.getImageTintList());
        a.searchField.setText("zzz");
        a.findViewById(R.id.btn_submit_search).performClick();
        // The no-result layout appears only after the empty result arrives, so it is polled for
        // rather than read at once.
        assertTrue(until(() -> a.noResultLayout.getVisibility() == View.VISIBLE));
    }

    @Test
    public void anEmptyQueryIsRefused() throws Exception {
        SearchActivity a = open();
        // Whitespace alone counts as empty. The snackbar is the only reaction, and the progress
        // bar stays hidden because no search starts.
        a.searchField.setText("   ");
        a.findViewById(R.id.btn_submit_search).performClick();
        View decor = a.getWindow().getDecorView();
        int bar = com.google.android.material.R.id.snackbar_text;
        assertTrue(until(() -> decor.findViewById(bar) != null));
        assertEquals("Type something to search", text(decor, bar));
        assertEquals(View.GONE, a.progressBar.getVisibility());
    }

    @Test
    public void pastQueriesComeBackAsSuggestionsAndATapFillsTheField() throws Exception {
        SearchActivity first = open();
        first.searchField.setText("groove");
        first.findViewById(R.id.btn_submit_search).performClick();
        SearchActivity a = open();
        a.searchField.setText("g");
        // One typed letter brings back "groove", which was stored by the first screen's submit.
        assertTrue(until(() -> row(a, R.id.recyclerSuggestion, "groove") != null));
        row(a, R.id.recyclerSuggestion, "groove").findViewById(R.id.lyt_parent).performClick();
        assertEquals("groove", a.searchField.getText().toString());
        // Tapping a suggestion both fills the field and runs the search.
        assertNotNull(result(a, "Funk Groove"));
    }

    @Test
    public void aResultAddsToThePlaylistUnlocksWithCoinsOrVideoAndPlays() throws Exception {
        SearchActivity a = open();
        // "o" occurs in all three titles, so Rock Beat, Funk Groove and Disco Night are all
        // listed.
        a.searchField.setText("o");
        a.findViewById(R.id.btn_submit_search).performClick();
        menu(result(a, "Rock Beat"), 0);
        assertEquals("Rock Beat has been added to playlist", ShadowToast.getTextOfLatestToast());
        // The playlist table's s column holds the song id, 1 for Rock Beat.
        assertTrue(until(() -> dbInt("SELECT count(*) FROM playlist WHERE s = 1") == 1));
        menu(result(a, "Rock Beat"), 0);
        assertEquals("Rock Beat is already in your playlist", ShadowToast.getTextOfLatestToast());

        result(a, "Funk Groove").findViewById(R.id.song_play_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_unlock_song).performClick();
        // Unlocking with coins lowers the user's coins to 400, clears song 2's coin cost, and the
        // row rebinds to show a score of "0".
        assertTrue(until(() -> dbInt("SELECT coins FROM user WHERE id = 1") == 400));
        assertTrue(until(() -> dbInt("SELECT coin_cost FROM song WHERE id = 2") == 0));
        assertTrue(until(() -> "0".equals(text(row(a, R.id.recycler_results, "Funk Groove"), R.id.score_p))));

        result(a, "Disco Night").findViewById(R.id.song_learn_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_unlock_song).performClick();
        // Unlocking by video records song id 3 in unlockSongRewardVideo before it opens the reward
        // screen.
        assertEquals(3, PreferenceHelper.getIntPref(a, "unlockSongRewardVideo", 0));
        assertEquals(AdmobRewardsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        result(a, "Rock Beat").findViewById(R.id.grand_layout).performClick();
        SongsActivityTest.assertPlaysRockBeat(a, DrumifyActivity.class, "Studio Band");
        // the song's nine grades alone, though this screen's grade loader also holds the user's
        assertTrue(until(() -> "0|0|0|0|0|0|0|0|0|".equals(PreferenceHelper.getStringPref(a, "grades_song", ""))));
    }

    @Test
    public void gradesOfASongIdWithNoRowAreSkipped() throws Exception {
        SearchActivity a = open();
        // A single thread runs Room's disk work one task at a time, so the load for id 99, which
        // has no row, finishes before the load for id 1.
        ExecutorService io = Executors.newSingleThreadExecutor(); // Room answers the two loads in order
        ArchTaskExecutor.getInstance().setDelegate(new DefaultTaskExecutor() {
            @Override public void executeOnDiskIO(Runnable r) { io.execute(r); }
        });
        try {
            a.adHelper.loadSongGrades(a, a, a, 99);
            a.adHelper.loadSongGrades(a, a, a, 1);
            assertTrue(until(() -> "0|0|0|0|0|0|0|0|0|".equals(PreferenceHelper.getStringPref(a, "grades_song", ""))));
        } finally {
            // Clears the delegate even if an assertion fails, so later tests get the default
            // executor back.
            ArchTaskExecutor.getInstance().setDelegate(null);
            io.shutdown();
        }
    }
}
