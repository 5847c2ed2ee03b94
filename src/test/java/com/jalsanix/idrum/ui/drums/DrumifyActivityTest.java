/*
 * Checks the drum game screen. It loads a song's ten-note chart, runs the notes as an animation
 * with the backing track, turns pad touches into instrument messages and scores, and handles
 * pausing, the pause dialog, lifecycle changes, the volume dialog and the end of a run. until()
 * moves the main looper's clock in 20 ms steps, while settle() waits in real time for database
 * threads. The run and the backing track live in DrumifyActivity's static animatorSet and
 * mediaPlayer, which the tests read directly. The choreographer is paused so that frames follow
 * the clock, and every player reports a 3000 ms length.
 */
package com.jalsanix.idrum.ui.drums;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimatorSet;
import android.app.*;
import android.content.*;
import android.database.Cursor;
import android.media.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.db.ProjectDatabase;
import com.jalsanix.idrum.ui.ResultActivity;
import com.jalsanix.idrum.ui.song.SongsActivity;

import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import testutil.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DrumifyActivityTest.SpeedShadow.class)
public class DrumifyActivityTest {

    /** Robolectric's player has no playback params; the app sets the tempo through them. */
    @Implements(MediaPlayer.class)
    public static class SpeedShadow extends ShadowMediaPlayer {
        @Implementation
        protected PlaybackParams getPlaybackParams() {
            // Returns new, unconfigured params on every call, so nothing set earlier is read back.
            return new PlaybackParams();
        }

        /** As on a device, a player that has loaded nothing refuses playback params. */
        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            // Calls made after the player has loaded a source are accepted and ignored.
            if (getState() == State.IDLE) throw new IllegalStateException();
        }
    }

    private final Context ctx = RuntimeEnvironment.getApplication();
    private ActivityController<DrumifyActivity> ctl;
    private DrumifyActivity a;

    @Before
    public void setUp() {
        AppTestSupport.resetDatabase();
        ShadowChoreographer.setPaused(true); // frames follow the clock, so notes travel in time
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    static boolean until(BooleanSupplier cond, int ms) {
        // Takes ms/20 steps at most: 600 gives 30 steps of 20 ms, and a value under 20 takes no
        // step at all. It stops early as soon as the condition holds.
        for (int i = 0; i < ms / 20 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return cond.getAsBoolean();
    }

    /** Waits in real time for Room's threads, without moving the clock. */
    static boolean settle(BooleanSupplier cond) throws InterruptedException {
        // Gives up after about ten seconds of real time, in 1000 rounds of 10 ms, and returns the
        // final check.
        for (int i = 0; i < 1000 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return cond.getAsBoolean();
    }

    static void touch(View v, int action, float x) {
        // The event's y is fixed at 5 and its down time at 0, so x alone selects the touch point.
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 5, 0));
    }

    static void tap(View v, float x) {
        touch(v, MotionEvent.ACTION_DOWN, x);
        touch(v, MotionEvent.ACTION_UP, x);
    }

    static String next(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Opens the game for a song as the song list (or the result's replay) does; waits for its chart. */
    private void open(String layout, int song, boolean restart) throws InterruptedException {
        PreferenceHelper.putStringPref(ctx, "drumifyPlayLayout", layout);
        Intent in = new Intent(ctx, DrumifyActivity.class).putExtra("playingNowSongId", song).putExtra("restartSongGame", restart);
        ctl = Robolectric.buildActivity(DrumifyActivity.class, in).setup();
        a = ctl.get();
        loaded();
    }

    private void loaded() throws InterruptedException {
        // A condition that never holds makes until() run the full 600 ms of clock.
        until(() -> false, 600); // the layout runnable loads the chart 400 ms after the first layout
        // The ten note views, the grade stats and the player stats all exist only once the chart
        // has loaded.
        assertTrue(settle(() -> a.noteViews.size() == 10 && a.gradeStats != null && a.playerStats != null));
    }

    private String score() {
        return ((TextView) a.findViewById(R.id.song_grade_overall)).getText().toString();
    }

    private byte[] lastMidi() {
        List<byte[]> w = a.instrumentPlayer.driver.written;
        // Returns the last message the instrument driver wrote, so each check needs a touch right
        // before it.
        return w.get(w.size() - 1);
    }

    /** Plays the run until the first note (blue, the bass) is the one to hit. */
    private void playToFirstNote() {
        a.findViewById(R.id.playPauseButton).performClick();
        assertTrue(until(() -> a.activeNote != null, 2000));
        assertEquals(1, a.activeNote.getSequencePosition());
    }

    private void scoresOnlyTheMatchingPad(int bass, int snare) {
        // The colours come from the chart's data (sheetmusic.chord).
        assertEquals("blue", a.noteViews.get(0).getColor());
        assertEquals("grey", a.noteViews.get(1).getColor());
        playToFirstNote();
        touch(a.findViewById(snare), MotionEvent.ACTION_DOWN, 1);
        // The snare sends its own note at volume 100 but scores nothing, because the active note
        // is the blue bass note.
        assertArrayEquals(new byte[]{(byte) 0x99, 38, 100}, lastMidi());
        assertEquals("0", score());
        touch(a.findViewById(bass), MotionEvent.ACTION_DOWN, 1);
        assertArrayEquals(new byte[]{(byte) 0x99, 35, 100}, lastMidi());
        touch(a.findViewById(bass), MotionEvent.ACTION_UP, 1);
        // Lifting the finger resends the bass note with volume 0.
        assertArrayEquals(new byte[]{(byte) 0x99, 35, 0}, lastMidi());
        assertEquals("10", score());
        tap(a.findViewById(bass), 1); // the note is used up
        assertEquals("10", score());
    }

    @Test
    public void playsTheChartAndScoresTheMatchingPadInTheTopLayout() throws Exception {
        open("drumifyTop", 1, false);
        scoresOnlyTheMatchingPad(R.id.drum_bass_box, R.id.drum_snare_box);
    }

    @Test
    public void playsTheChartAndScoresTheMatchingPadInTheFrontLayout() throws Exception {
        open("drumifyFront", 1, false);
        scoresOnlyTheMatchingPad(R.id.drum_bass, R.id.drum_snare);
    }

    @Test
    public void playPauseButtonPausesAndResumesNotesAndBackingTrack() throws Exception {
        open("drumifyTop", 1, false);
        View button = a.findViewById(R.id.playPauseButton);
        button.performClick();
        // The run plays for 200 ms. After the pause, a further second of clock must leave the
        // first note's x unchanged.
        until(() -> false, 200);
        button.performClick();
        assertTrue(DrumifyActivity.animatorSet.isPaused());
        assertFalse(DrumifyActivity.mediaPlayer.isPlaying());
        float x = a.noteViews.get(0).getX();
        until(() -> false, 1000);
        assertEquals(x, a.noteViews.get(0).getX(), 0.01);

        button.performClick();
        assertTrue(DrumifyActivity.mediaPlayer.isPlaying());
        assertTrue(until(() -> a.activeNote != null, 400)); // 200 + 300 ms of travel
    }

    /** Its only trigger is the end of a looping run while a set runs (DrumifyActivity:651): opened directly. */
    private void pauseDialogButton(int id) {
        a.showPauseDialog();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void pauseDialogContinuesStopsRestartsAndLeaves() throws Exception {
        open("drumifyTop", 1, false);
        playToFirstNote();
        a.findViewById(R.id.playPauseButton).performClick();
        pauseDialogButton(R.id.result_gotoContinue);
        assertFalse(DrumifyActivity.animatorSet.isPaused());
        assertTrue(DrumifyActivity.mediaPlayer.isPlaying());

        pauseDialogButton(R.id.result_gotoStop);
        assertNull(DrumifyActivity.mediaPlayer); // it fades out off the shared field
        assertFalse(DrumifyActivity.animatorSet.isStarted());

        pauseDialogButton(R.id.result_gotoRestart);
        assertTrue(until(() -> DrumifyActivity.animatorSet.isRunning(), 2500)); // by itself after 2 s
        assertTrue(DrumifyActivity.mediaPlayer.isPlaying());

        pauseDialogButton(R.id.result_gotoSongList);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Leaving for the song list also clears the shared run.
        assertNull(DrumifyActivity.animatorSet);
        assertEquals(SongsActivity.class.getName(), next(a));
    }

    @Test
    public void restartWhileTheSongPlaysGivesTheNewRunItsMusic() throws Exception {
        open("drumifyTop", 1, false);
        playToFirstNote();
        pauseDialogButton(R.id.result_gotoRestart);
        until(() -> false, 3500); // the new run starts after 2 s, the old song fades for 3 s
        assertTrue(DrumifyActivity.animatorSet.isRunning());
        assertTrue(DrumifyActivity.mediaPlayer != null && DrumifyActivity.mediaPlayer.isPlaying());
    }

    @Test
    public void aSongWithoutItsFilePlaysItsRunWithoutMusic() throws Exception {
        // The song name stored here has no file, so the run must still reach its first note with
        // no player at all.
        PreferenceHelper.putStringPref(ctx, "playingNowSong", "No Such Song");
        open("drumifyTop", 1, false);
        playToFirstNote();
        assertNull(DrumifyActivity.mediaPlayer);
    }

    @Test
    public void leavingMidRunCancelsItAndReturningLoadsAFreshOne() throws Exception {
        open("drumifyTop", 1, false);
        playToFirstNote();
        AnimatorSet run = DrumifyActivity.animatorSet;
        MediaPlayer song = DrumifyActivity.mediaPlayer;
        // After resume there is a new run and a new player. The old ones stay referenced so the
        // test can check that the run stopped and the player was released.
        ctl.pause().resume(); // e.g. partly covered: the run and its song are not left behind
        assertFalse(run.isStarted());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(song).getState());
        loaded();
        playToFirstNote();

        ctl.pause().stop();
        // Stopped, the screen must neither save a result nor start the result screen, even with
        // time to spare.
        until(() -> false, 15000); // longer than the run and its 3 s to the result
        assertEquals("", PreferenceHelper.getStringPref(ctx, "tutorialLastPlayedGradeRemark", ""));
        assertNull(shadowOf(a).getNextStartedActivity());
        ctl.restart().resume();
        loaded();
        playToFirstNote();
    }

    @Test
    public void eachPadPlaysItsOwnNoteAtItsOwnVolume() throws Exception {
        // Each top-layout pad paired with the note number it must send.
        int[][] pads = {{R.id.drum_snare_box, 38}, {R.id.drum_HIGH_FLOOR_TOM_box, 43}, {R.id.drum_LOW_TOM_box, 45},
                {R.id.drum_HIGH_TOM_box, 48}, {R.id.drum_PEDAL_HI_HAT_box, 44}, {R.id.drum_CRASH_CYMBAL_1_box, 49},
                {R.id.drum_RIDE_CYMBAL_1_box, 51}, {R.id.drum_CRASH_CYMBAL_2_box, 57}, {R.id.drum_splash_cymbal_box, 55}};
        String[] prefs = {"ACOUSTIC_SNARE", "HIGH_FLOOR_TOM", "LOW_TOM", "HIGH_TOM", "PEDAL_HI_HAT", "CRASH_CYMBAL_1",
                "RIDE_CYMBAL_1", "CRASH_CYMBAL_2", "SPLASH_CYMBAL"};
        // The volumes are set to 20, 21 and so on, in the same order as the pads, so the pad at
        // index i must send volume 20 + i.
        for (int i = 0; i < prefs.length; i++) PreferenceHelper.putIntPref(ctx, "INSTRUMENT_" + prefs[i], 20 + i);
        open("drumifyTop", 1, false);
        for (int i = 0; i < pads.length; i++) {
            touch(a.findViewById(pads[i][0]), MotionEvent.ACTION_DOWN, 1);
            assertArrayEquals(new byte[]{(byte) 0x99, (byte) pads[i][1], (byte) (20 + i)}, lastMidi());
        }
        ctl.pause().stop().destroy();
        open("drumifyFront", 1, false); // the front layout's pads go through the listener classes
        // The front layout has only the first seven of these pads; each must send the same note
        // and volume as the top pad at the same index.
        int[] front = {R.id.drum_snare, R.id.drum_HIGH_FLOOR_TOM, R.id.drum_LOW_TOM, R.id.drum_HIGH_TOM,
                R.id.drum_PEDAL_HI_HAT, R.id.drum_CRASH_CYMBAL_1, R.id.drum_RIDE_CYMBAL_1};
        for (int i = 0; i < front.length; i++) {
            touch(a.findViewById(front[i]), MotionEvent.ACTION_DOWN, 1);
            assertArrayEquals(new byte[]{(byte) 0x99, (byte) pads[i][1], (byte) (20 + i)}, lastMidi());
        }
    }

    /** Drags a slider of the dialog to the given fraction of its width. */
    private static int slide(Dialog d, int id, float fraction) {
        View bar = d.findViewById(id);
        // Taps inside the padding: with fraction 0.5, the tap lands at paddingLeft + 0.5 × (width
        // − paddings). The returned progress is whatever the SeekBar took from that tap.
        tap(bar, bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()));
        return ((SeekBar) bar).getProgress();
    }

    @Test
    public void volumeDialogSavesAndAppliesItsVolumes() throws Exception {
        open("drumifyTop", 1, false);
        a.findViewById(R.id.current_volume).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Before layout the slider's width is 0, and slide() would tap only at its padding.
        until(() -> d.findViewById(R.id.songVolumeSlider).getWidth() > 0, 500);
        assertEquals(40, a.songVolumeSlider.getProgress());
        int song = slide(d, R.id.songVolumeSlider, 0.5f);
        int bass = slide(d, R.id.vol_slider_ACOUSTIC_BASS, 0.3f);
        int piano = slide(d, R.id.volumeSlider, 0.25f);
        d.findViewById(R.id.btn_submit_bottom).performClick();
        assertFalse(d.isShowing());

        assertEquals(bass, PreferenceHelper.getIntPref(ctx, "INSTRUMENT_ACOUSTIC_BASS", 0));
        // The song volume is stored as a fraction of 100, e.g. progress 50 is saved as 0.5f.
        assertEquals(song / 100f, PreferenceHelper.getFloatPref(ctx, "songMonoVol", 0), 0.001);
        assertEquals(piano, PreferenceHelper.getIntPref(ctx, "pianoVolumeV", 0));
        // Submitting also applies the piano volume at once, as a message that ends with the new
        // value.
        assertArrayEquals(new byte[]{(byte) 0xB0, 7, (byte) piano}, lastMidi());
        touch(a.findViewById(R.id.drum_bass_box), MotionEvent.ACTION_DOWN, 1);
        assertArrayEquals(new byte[]{(byte) 0x99, 35, (byte) bass}, lastMidi());
    }

    private static int queryInt(String sql) {
        // Reads through Room's open helper; each query must return at least one row, since the
        // first column of the first row is read.
        try (Cursor c = ProjectDatabase.INSTANCE.getOpenHelper().getReadableDatabase().query(sql)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void finishedRunSavesTheScoresAndOpensTheResultAfterThreeSeconds() throws Exception {
        PreferenceHelper.putIntPref(ctx, "tutorialPlayingLevel", 15);
        open("drumifyTop", 1, false);
        // Maps each note colour in the chart to the pad that scores it.
        Map<String, Integer> pads = Map.of("blue", R.id.drum_bass_box, "grey", R.id.drum_snare_box,
                "red", R.id.drum_HIGH_FLOOR_TOM_box, "orange", R.id.drum_LOW_TOM_box, "navy", R.id.drum_PEDAL_HI_HAT_box,
                "pink", R.id.drum_CRASH_CYMBAL_1_box, "white", R.id.drum_splash_cymbal_box);
        a.findViewById(R.id.playPauseButton).performClick();
        // Each note is hit on the pad of its colour; the last one arrives as the run ends.
        while (until(() -> a.activeNote != null || !DrumifyActivity.animatorSet.isStarted(), 1000)
                && DrumifyActivity.animatorSet.isStarted()) {
            tap(a.findViewById(pads.get(a.activeNote.getColor())), 1);
        }
        assertEquals("135", score());
        // The user's overall score of 1250 grows by this run's 135, to 1385.
        assertTrue(settle(() -> queryInt("SELECT overall_score FROM user WHERE id = 1") == 1250 + 135));
        // 135 points give one bonus coin on top of the 500 stored.
        assertEquals(501, queryInt("SELECT coins FROM user WHERE id = 1")); // a bonus coin per 100 points
        assertTrue(settle(() -> queryInt("SELECT score_p = 135 AND score_p_hard = 135 FROM song WHERE id = 1") == 1));
        assertNull(shadowOf(a).getNextStartedActivity());

        // The result screen is started only once this screen finishes, about three seconds after
        // the run ends.
        assertTrue(until(() -> a.isFinishing(), 3000));
        // id|title|artist|total|points|score %|accuracy %|speed %|level|bonus: 9 hits of 15 of (15+3)*10
        assertEquals("1|Rock Beat|Studio Band|135|135|75|90|99|15|1",
                PreferenceHelper.getStringPref(ctx, "tutorialLastPlayedGradeRemark", ""));
        // 135 of a possible 180 is 0.75, which gives the 75 in the score field.
        assertEquals(ResultActivity.class.getName(), next(a));
    }

    @Test
    public void restartExtraStartsTheRunByItselfAndLevelSevenRepeatsItWithoutGrading() throws Exception {
        // At level 7 the run loops: after note 10 comes note 1 again, and no result is written or
        // started.
        PreferenceHelper.putIntPref(ctx, "tutorialPlayingLevel", 7);
        open("drumifyTop", 1, true);
        assertTrue(until(() -> a.activeNote != null, 4000)); // starts 2 s after loading
        assertTrue(until(() -> a.activeNote.getSequencePosition() == 10, 7000));
        assertTrue(until(() -> a.activeNote.getSequencePosition() == 1, 2000));
        assertEquals("", PreferenceHelper.getStringPref(ctx, "tutorialLastPlayedGradeRemark", ""));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void hiddenStyleButtonOpensTheChartStyleScreenWhichSavesTheLayout() throws Exception {
        open("drumifyTop", 1, false);
        a.findViewById(R.id.current_drum_type).performClick();
        Intent style = shadowOf(a).getNextStartedActivity();
        DrumifyLayoutsActivity s = Robolectric.buildActivity(DrumifyLayoutsActivity.class, style).setup().get();
        // The next-layout button moves the choice from the top layout to the front one, and the
        // action button saves it and opens the game again.
        s.findViewById(R.id.btn_next).performClick();
        s.findViewById(R.id.btn_action).performClick();
        assertEquals("drumifyFront", PreferenceHelper.getStringPref(ctx, "drumifyPlayLayout", ""));
        assertEquals(DrumifyActivity.class.getName(), next(s));
    }
}
