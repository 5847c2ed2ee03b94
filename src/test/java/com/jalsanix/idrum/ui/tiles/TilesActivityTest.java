/*
 * Plays the falling-tile game on song 1 under Robolectric, with the choreographer paused so tile
 * animations move only as far as a test steps the looper clock. start writes the level preference,
 * builds TilesActivity with the song id the chooser passes, and waits until the static tile
 * animator is running and the hit zone is measured. Taps are raw down/up touch events, the score
 * is read from the grade text, and notes are checked as the bytes written to the piano manager's
 * driver. Each test runs between two calls of shippedData, which destroys any activity left open,
 * resets statics and deletes the database, so scores and the static animator set never leak
 * between tests.
 */
package com.jalsanix.idrum.ui.tiles;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.db.ProjectDatabase;
import com.jalsanix.idrum.ui.ResultActivity;
import com.jalsanix.idrum.ui.song.SongsActivity;
import com.jalsanix.idrum.ui.song.SongsActivityTest;
import com.jalsanix.idrum.views.ViewSyntaxia;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import testutil.AppTestSupport;

/** Falling tiles (song 1 of the shipped data: 10 notes, 3000 ms), opened as the chooser opens it. */
@RunWith(RobolectricTestRunner.class)
public class TilesActivityTest {

    /**
     * The "userPreference" file, emptied before each test.
     */
    SharedPreferences prefs;
    /**
     * Kept so teardown can destroy an activity a test left open; null when the test already
     * destroyed it.
     */
    ActivityController<TilesActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Teardown also runs first, so each test starts from the shipped data even if an earlier
        // run left a score behind.
        shippedData();
        // Animations advance with the looper clock instead of running to their end on the next idle.
        ShadowChoreographer.setPaused(true);
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("userPreference", 0);
        prefs.edit().clear().commit();
    }

    /** Scores written by a test stay in the database file, and the tile set is static: leave clean. */
    @After
    public void shippedData() throws Exception {
        // Lifecycle steps run in order pause, stop, destroy, so the activity's own cleanup runs
        // before statics are reset.
        if (controller != null) controller.pause().stop().destroy();
        AppTestSupport.resetStatics();
        RuntimeEnvironment.getApplication().deleteDatabase("syntaxia_idrum");
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 1500 rounds of 20 ms looper time (30 s) with a 2 ms sleep each; unlike until,
        // this fails the test by assertion when done never holds.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(2);
        }
        assertTrue(done.getAsBoolean());
    }

    TilesActivity start(int level) throws InterruptedException {
        // Written before the activity is built, so the level is in place when it is created.
        prefs.edit().putInt("tutorialPlayingLevel", level).commit();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TilesActivity.class).putExtra("playingNowSongId", 1);
        TilesActivity a = (controller = Robolectric.buildActivity(TilesActivity.class, i).setup()).get();
        // hitZoneTop > 0 means the hit zone has been measured; before that, tile positions cannot
        // be compared with it.
        idleUntil(() -> TilesActivity.tileAnimatorSet != null && TilesActivity.tileAnimatorSet.isRunning() && a.hitZoneTop > 0);
        return a;
    }

    static int screenY(ViewSyntaxia tile) {
        int[] xy = new int[2];
        tile.getLocationOnScreen(xy);
        return xy[1];
    }

    static void tap(ViewSyntaxia tile) {
        long now = SystemClock.uptimeMillis();
        // Down and up carry the same time and a point just inside the tile's corner, so this is a
        // tap with no movement.
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    static int score(TilesActivity a) {
        return Integer.parseInt(((TextView) a.findViewById(R.id.song_grade_overall)).getText().toString());
    }

    static Dialog clickFor(TilesActivity a, int id) {
        a.findViewById(id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void tappingTilesScoresPlaysTheNoteAndTheEndSavesTheScoreAndOpensTheResult() throws Exception {
        TilesActivity a = start(5);
        assertEquals(10, a.tiles.size());
        ViewSyntaxia first = a.tiles.get(0);
        // Waiting until the first tile's top lies inside the hit zone makes this an in-zone tap:
        // at level 5 it brings the score to 5 + 3 = 8.
        idleUntil(() -> screenY(first) > a.hitZoneTop && screenY(first) < a.hitZoneBottom);
        tap(first);
        assertEquals(5 + 3, score(a));
        // c4 (hand 1) and c3 (hand 2) as note-ons on channel 0 through the MIDI stand-in
        assertTrue(a.pianoManager.driver.written.stream().anyMatch(m -> m[0] == (byte) 0x90 && m[1] == 60));
        assertTrue(a.pianoManager.driver.written.stream().anyMatch(m -> m[0] == (byte) 0x90 && m[1] == 48));
        // lifting the finger releases the held hand-one note and ends the touch
        assertTrue(a.pianoManager.driver.written.stream().anyMatch(m -> m[0] == (byte) 0x80 && m[1] == 60));
        assertTrue(a.activeTouches.isEmpty());

        ViewSyntaxia last = a.tiles.get(9);
        // The last tile is still above the zone when tapped, yet it adds 5, for 13 in all.
        assertTrue(screenY(last) < a.hitZoneTop);
        tap(last);
        assertEquals(8 + 5, score(a));
        tap(last); // a tile scores once
        assertEquals(13, score(a));

        // The song's 3000 ms run ends on its own, which finishes the activity and starts the
        // result screen.
        idleUntil(a::isFinishing);
        assertEquals(ResultActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // songId|title|artist|song total|run score|...|level|bonus
        assertTrue(prefs.getString("tutorialLastPlayedGradeRemark", "").matches("1\\|Rock Beat\\|Studio Band\\|13\\|13\\|.*\\|5\\|0"));
        // Both song 1 scores are written asynchronously, hence the wait.
        idleUntil(() -> SongsActivityTest.dbInt("SELECT score_p = 13 AND score_p_easy = 13 FROM song WHERE id = 1") == 1);
    }

    @Test
    public void theSessionTimerStopsAfterTheScreenIsDestroyed() throws Exception {
        TilesActivity a = start(5);
        // Tapping first starts the timer, so there is something to stop.
        tap(a.tiles.get(0)); // the first tile starts the 240 s session timer
        controller.pause().stop().destroy();
        controller = null;
        // 245 s passes the 240 s session; if the counter still moves over the next 10 s, the timer
        // survived the destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(245));
        int ticks = a.elapsedSeconds;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(ticks, a.elapsedSeconds);
    }

    @Test
    public void aFlatInTheChartPlaysItsSharpAsInLearnMode() throws Exception {
        ProjectDatabase.INSTANCE.getOpenHelper().getWritableDatabase().execSQL(
                "UPDATE sheetmusic SET hand_1_Sound = ? WHERE s = 1 AND seq = 1", new Object[]{"e_flat4"});
        TilesActivity a = start(5);
        ViewSyntaxia first = a.tiles.get(0);
        idleUntil(() -> screenY(first) > a.hitZoneTop && screenY(first) < a.hitZoneBottom);
        tap(first);
        assertTrue(a.pianoManager.driver.written.stream().anyMatch(m -> m[0] == (byte) 0x90 && m[1] == 63));
    }

    @Test
    public void level7LoopsFasterInsteadOfEnding() throws Exception {
        TilesActivity a = start(7);
        tap(a.tiles.get(9));
        assertEquals(7, score(a));
        // The start delay of child animation 1 before the loop speeds up; with a delay of 1000 ms
        // it becomes 1000 - 200 = 800 once speedFactor is 4.
        long firstDelay = TilesActivity.tileAnimatorSet.getChildAnimations().get(1).getStartDelay();
        idleUntil(() -> a.speedFactor == 4);
        assertTrue(TilesActivity.tileAnimatorSet.isRunning());
        assertEquals(firstDelay - firstDelay / 5, TilesActivity.tileAnimatorSet.getChildAnimations().get(1).getStartDelay());
        // The loop length shrinks with the speed: 3000 / 4 = 750 ms.
        assertEquals(3000 / 4, TilesActivity.tileAnimatorSet.getDuration());
        assertFalse(a.isFinishing());
        tap(a.tiles.get(9)); // each pass can score the tile again
        assertTrue(score(a) > 7);
    }

    @Test
    public void pauseDialogContinuesRestartsAndLeavesForTheSongList() throws Exception {
        TilesActivity a = start(5);
        Dialog pause = clickFor(a, R.id.playPauseButton);
        // The pause button both opens the dialog and pauses the static animator set; Continue
        // resumes it.
        assertTrue(TilesActivity.tileAnimatorSet.isPaused());
        pause.findViewById(R.id.result_gotoContinue).performClick();
        assertFalse(TilesActivity.tileAnimatorSet.isPaused());

        ViewSyntaxia oldFirst = a.tiles.get(0);
        tap(oldFirst);
        clickFor(a, R.id.playPauseButton).findViewById(R.id.result_gotoRestart).performClick();
        idleUntil(() -> TilesActivity.tileAnimatorSet != null && TilesActivity.tileAnimatorSet.isRunning());
        // Restart builds new tile views and zeroes the score, so the tap on the old first tile
        // does not carry over.
        assertTrue(a.tiles.get(0) != oldFirst);
        assertEquals(0, score(a));
        tap(a.tiles.get(0)); // the rebuilt first tile scores again
        assertTrue(score(a) > 0);

        clickFor(a, R.id.playPauseButton).findViewById(R.id.result_gotoSongList).performClick();
        assertEquals(SongsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Leaving for the song list clears the static animator set.
        assertNull(TilesActivity.tileAnimatorSet);
    }

    @Test
    public void symbolDialogSavesTheStyleAndRedrawsTheTiles() throws Exception {
        TilesActivity a = start(5);
        // Tiles start square, width equal to height.
        assertEquals(a.tiles.get(0).getLayoutParams().width, a.tiles.get(0).getLayoutParams().height);
        // Picking the symbol already in use only shows a snackbar and changes nothing.
        clickFor(a, R.id.current_notes_symbol).findViewById(R.id.symbol_icon_container).performClick();
        idleUntil(() -> a.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("This symbol is already in use", ((TextView) a.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());

        clickFor(a, R.id.current_notes_symbol).findViewById(R.id.symbol_tile_container).performClick();
        assertEquals("symbolStyleTiles", prefs.getString("symbolStyle", ""));
        // tiles style: the height follows the note length (20 px a unit)
        assertEquals(20, a.tiles.get(0).getLayoutParams().height);
        // Tile 0 is one unit, 20 px, and tile 4 two units, 40 px.
        assertEquals(40, a.tiles.get(4).getLayoutParams().height);
    }
}
