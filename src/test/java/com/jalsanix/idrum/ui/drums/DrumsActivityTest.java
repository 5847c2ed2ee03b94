/*
 * Drives the drum screen through Robolectric: each test saves preferences, builds DrumsActivity
 * (mostly through start, which waits for the loop list), then taps pads, buttons and dialog
 * sliders. It checks the MIDI bytes the activity's driver recorded, the static
 * DrumsActivity.mediaPlayer and the saved preferences. SpeedShadow takes over MediaPlayer's speed
 * calls so the applied tempo can be read back. setUp gives every audio source a 3000 ms length, so
 * a loop's end can be reached by idling the main looper. Tests share state through statics, so
 * setUp resets them before each one.
 */
package com.jalsanix.idrum.ui.drums;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.HomeActivity;
import com.jalsanix.idrum.ui.learn.LearnActivityTest;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.ui2.PreferenceHelper;
import testutil.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DrumsActivityTest.SpeedShadow.class)
public class DrumsActivityTest {
    /** The framework's playback-speed calls are native; this keeps what was set and, as a device
     *  does, refuses a player that has no source. */
    @Implements(MediaPlayer.class)
    public static class SpeedShadow extends ShadowMediaPlayer {
        /**
         * Starts at normal speed, so a test can expect 1 before any tempo has been applied.
         */
        PlaybackParams params = new PlaybackParams().setSpeed(1f);
        @Implementation protected PlaybackParams getPlaybackParams() { return params; }
        @Implementation protected void setPlaybackParams(PlaybackParams p) {
            // Only a player still in IDLE, with no data source yet, is refused; in any later state
            // the new params are kept for speed() to read.
            if (getState() == State.IDLE) throw new IllegalStateException();
            params = p;
        }
    }

    /**
     * PADS, NOTES, KEYS and SLIDERS are parallel: index i gives a pad, the note it sends, the
     * suffix of its volume preference and its volume slider. The three bass pads all send note 35
     * and use the bass volume.
     */
    static final int[] PADS = {R.id.drum_bass, R.id.drum_bass_pedal, R.id.drum_bass_hammer_1, R.id.drum_snare,
            R.id.drum_HIGH_FLOOR_TOM, R.id.drum_LOW_TOM, R.id.drum_HIGH_TOM, R.id.drum_PEDAL_HI_HAT,
            R.id.drum_CRASH_CYMBAL_1, R.id.drum_RIDE_CYMBAL_1, R.id.drum_CRASH_CYMBAL_2, R.id.drum_CHINESE_CYMBAL};
    static final int[] NOTES = {35, 35, 35, 38, 43, 45, 48, 44, 49, 51, 54, 52};
    static final String[] KEYS = {"ACOUSTIC_BASS", "", "", "ACOUSTIC_SNARE", "HIGH_FLOOR_TOM", "LOW_TOM",
            "HIGH_TOM", "PEDAL_HI_HAT", "CRASH_CYMBAL_1", "RIDE_CYMBAL_1", "CRASH_CYMBAL_2", "CHINESE_CYMBAL"};
    /**
     * A 0 marks a pad with no slider of its own; the volume test skips those.
     */
    static final int[] SLIDERS = {R.id.vol_slider_ACOUSTIC_BASS, 0, 0, R.id.vol_slider_ACOUSTIC_SNARE,
            R.id.vol_slider_HIGH_FLOOR_TOM, R.id.vol_slider_LOW_TOM, R.id.vol_slider_HIGH_TOM, R.id.vol_slider_HI_HAT,
            R.id.vol_slider_CRASH_CYMBAL_1, R.id.vol_slider_RIDE_CYMBAL_1, 0, R.id.vol_slider_CHINESE_CYMBAL};

    final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStatics();
        DrumsActivity.mediaPlayer = null; // a screen of an earlier test is never stopped
        // Every data source reports a 3000 ms duration and no preparation delay, so players
        // prepare at once and a loop ends after 3 s of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /**
     * Advances the main looper in 100 ms steps, tenths times, so idle(10) is one second; the short
     * real sleep between steps lets work on other threads finish and post back.
     */
    static void idle(int tenths) throws InterruptedException {
        for (int i = 0; i < tenths; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    DrumsActivity start(String layout) throws InterruptedException {
        // The layout is read when the activity is created, so it must be saved before building.
        PreferenceHelper.putStringPref(ctx, "drumPlayLayout", layout);
        DrumsActivity a = Robolectric.buildActivity(DrumsActivity.class).setup().get();
        // Polls for up to 300 steps (30 s of looper time) until the loop list has loaded.
        for (int i = 0; i < 300 && a.loopAdapter.songs == null; i++) idle(1);
        return a;
    }

    static byte[] touch(DrumsActivity a, View v, int action) {
        // A single event at (1, 1) with no meta state; the pad's listener acts on the action
        // alone.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
        // Returns the newest recorded message, so a touch that wrote nothing would return an older
        // one.
        List<byte[]> w = a.midiPlayer.driver.written;
        return w.get(w.size() - 1);
    }

    static byte[] noteOn(int note, int velocity) {
        // 0x99 is the MIDI note-on status for channel 10; a release is checked as the same message
        // with velocity 0.
        return new byte[]{(byte) 0x99, (byte) note, (byte) velocity};
    }

    /** A drag on the slider as its listener sees it: start, move, lift. */
    static void drag(Dialog d, int id, int progress) {
        SeekBar s = d.findViewById(id);
        // The listener is called directly around setProgress, so code that acts on the start or
        // end of tracking runs as it would during a real drag.
        shadowOf(s).getOnSeekBarChangeListener().onStartTrackingTouch(s);
        s.setProgress(progress);
        shadowOf(s).getOnSeekBarChangeListener().onStopTrackingTouch(s);
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static float speed() {
        // Reads the params SpeedShadow last accepted for the current static player.
        return ((SpeedShadow) shadowOf(DrumsActivity.mediaPlayer)).params.getSpeed();
    }

    /**
     * True when the two cymbal pads share a row (the same grandparent view), which is how the top
     * layout arranges them.
     */
    static boolean isTopLayout(DrumsActivity a) {
        // each pad stands over its caption; the pads' rows hold those pairs
        return a.findViewById(R.id.drum_CHINESE_CYMBAL).getParent().getParent() == a.findViewById(R.id.drum_CRASH_CYMBAL_1).getParent().getParent();
    }

    @Test
    public void tapEachPadPlaysItsNoteAtItsSavedVolumeAndShowsThePressInBothLayouts() throws Exception {
        // Pad i's volume is saved as 60 + i, so each note-on's velocity shows which preference was
        // read; every bass pad expects 60, the bass volume.
        for (int i = 0; i < KEYS.length; i++) PreferenceHelper.putIntPref(ctx, "INSTRUMENT_" + KEYS[i], 60 + i);
        for (String layout : new String[]{"drumTop", "drumFront"}) {
            DrumsActivity a = start(layout);
            assertEquals(layout.equals("drumTop"), isTopLayout(a));
            for (int i = 0; i < PADS.length; i++) {
                View pad = a.findViewById(PADS[i]);
                boolean bass = NOTES[i] == 35;
                assertArrayEquals(layout + NOTES[i], noteOn(NOTES[i], bass ? 60 : 60 + i), touch(a, pad, MotionEvent.ACTION_DOWN));
                // Bass pads dim the shared bassButton instead of themselves and hide bassHammer1
                // while held.
                assertEquals(0.5f, (bass ? a.bassButton : pad).getAlpha(), 0f);
                assertEquals(bass ? View.GONE : View.VISIBLE, a.bassHammer1.getVisibility());
                // Release sends the same note with velocity 0 and shows the hammer again.
                assertArrayEquals(noteOn(NOTES[i], 0), touch(a, pad, MotionEvent.ACTION_UP));
                assertEquals(View.VISIBLE, a.bassHammer1.getVisibility());
                // After 400 ms of looper time the pressed pad is back to full alpha.
                idle(4);
                assertEquals(1f, pad.getAlpha(), 0f);
            }
        }
    }

    @Test
    public void playPauseStartsAndStopsTheLoopAndTheProgressFollows() throws Exception {
        DrumsActivity a = start("drumTop");
        View play = a.findViewById(R.id.playPauseButton);
        // With no song saved, the default loop is loaded.
        assertEquals("sound/drums/pop_music_1.mp3", a.audioPath);
        play.performClick();
        idle(10);
        assertTrue(DrumsActivity.mediaPlayer.isPlaying());
        int progress = a.songProgress.getProgress();
        assertTrue(progress > 3000 && progress < 4000);
        // Pausing freezes the progress bar: half a second later it has not moved, while after
        // resuming it advances again.
        play.performClick();
        assertFalse(DrumsActivity.mediaPlayer.isPlaying());
        progress = a.songProgress.getProgress();
        idle(5);
        assertEquals(progress, a.songProgress.getProgress());
        play.performClick();
        idle(5);
        assertTrue(a.songProgress.getProgress() > progress);
    }

    @Test
    public void aPauseWithoutAStopKeepsThePlayingLoopUnderThePlayButton() throws Exception {
        // Built without start(), so it does not wait for the loop list.
        ActivityController<DrumsActivity> c = Robolectric.buildActivity(DrumsActivity.class).setup();
        View play = c.get().findViewById(R.id.playPauseButton);
        play.performClick();
        MediaPlayer loop = DrumsActivity.mediaPlayer;
        // An activity pause and resume with no stop must leave the same player running, and the
        // next click must pause that same player.
        c.pause().resume();
        assertTrue(loop.isPlaying());
        play.performClick();
        assertFalse(loop.isPlaying());
    }

    @Test
    public void pickALoopFromTheSongsDialogSavesAndPlaysIt() throws Exception {
        DrumsActivity a = start("drumFront");
        a.findViewById(R.id.current_song_list).performClick();
        idle(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.recyclerViewSongLoop);
        assertEquals(4, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(1);
        assertEquals("Funk Groove", ((TextView) row.findViewById(R.id.song_title)).getText().toString());
        // Picking a row closes the dialog and saves its title; after 1.2 s the path built from the
        // title, funk_groove.mp3, is loaded and playing.
        row.findViewById(R.id.song_play_container).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Funk Groove", PreferenceHelper.getStringPref(ctx, "playingNowSong", null));
        idle(12);
        assertEquals("sound/drums/funk_groove.mp3", a.audioPath);
        assertTrue(DrumsActivity.mediaPlayer.isPlaying());
    }

    @Test
    public void theSongStopsAtItsEndUnlessLoopRepeatIsOn() throws Exception {
        DrumsActivity a = start("drumTop");
        View play = a.findViewById(R.id.playPauseButton), loop = a.findViewById(R.id.current_looping);
        play.performClick();
        // 3.5 s is past the 3000 ms clip length from setUp, so without repeat the player stops and
        // playState returns to 0.
        idle(35);
        assertFalse(DrumsActivity.mediaPlayer.isPlaying());
        assertEquals(0, a.playState);
        // With repeat on, the same wait leaves it playing; a second click turns repeat off.
        loop.performClick();
        assertTrue(DrumsActivity.mediaPlayer.isLooping());
        play.performClick();
        idle(35);
        assertTrue(DrumsActivity.mediaPlayer.isPlaying());
        loop.performClick();
        assertFalse(DrumsActivity.mediaPlayer.isLooping());
    }

    @Test
    public void tempoDialogSavesTempoAndApplyAndCloseSetTheSpeed() throws Exception {
        DrumsActivity a = start("drumTop");
        // Playback starts first, so the player is past IDLE when the tempo is applied.
        a.findViewById(R.id.playPauseButton).performClick();
        a.findViewById(R.id.current_tempo).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("100", text(dialog, R.id.viz_keys_current));
        // The three tested points lie on 70 + 2.1 × progress, shown as the tempo and saved divided
        // by 100: progress 100 gives 280 and 2.8, 50 gives 175, 0 gives 70 and speed 0.7.
        drag(dialog, R.id.tempoSlider, 100);
        assertEquals("280", text(dialog, R.id.viz_keys_current));
        assertEquals(2.8f, PreferenceHelper.getFloatPref(ctx, "tempoV", 0), 0.01f);
        dialog.findViewById(R.id.btn_submit_bottom).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2.8f, speed(), 0.01f);

        a.findViewById(R.id.current_tempo).performClick();
        dialog = ShadowDialog.getLatestDialog();
        drag(dialog, R.id.tempoSlider, 0);
        // Close applies the dragged tempo as well, not only submit.
        dialog.findViewById(R.id.bt_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0.7f, speed(), 0.01f);
    }

    @Test
    public void aTempoSetWhilePausedAppliesWhenPlaybackStarts() throws Exception {
        DrumsActivity a = start("drumTop");
        a.findViewById(R.id.current_tempo).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        drag(dialog, R.id.tempoSlider, 50);
        assertEquals("175", text(dialog, R.id.viz_keys_current));
        // Submitting while nothing plays leaves the speed at 1; the saved tempo is applied only
        // when play is pressed.
        dialog.findViewById(R.id.btn_submit_bottom).performClick();
        assertEquals(1f, speed(), 0f);
        a.findViewById(R.id.playPauseButton).performClick();
        assertEquals(1.75f, speed(), 0.01f);
    }

    @Test
    public void volumeDialogSavesSongMidiAndPadVolumesThatTakeEffect() throws Exception {
        DrumsActivity a = start("drumFront");
        a.findViewById(R.id.current_volume).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Song volume 25 is saved as 0.25 and set on the player at once.
        drag(dialog, R.id.songVolumeSlider, 25);
        assertEquals(0.25f, PreferenceHelper.getFloatPref(ctx, "songMonoVol", 0), 0f);
        assertEquals(0.25f, shadowOf(DrumsActivity.mediaPlayer).getLeftVolume(), 0f);
        // MIDI volume 50 is saved and sent as controller 7, channel volume, on channel 1 (status
        // 0xB0).
        drag(dialog, R.id.volumeSlider, 50);
        assertEquals(50, PreferenceHelper.getIntPref(ctx, "pianoVolumeV", 0));
        List<byte[]> written = a.midiPlayer.driver.written;
        assertArrayEquals(new byte[]{(byte) 0xB0, 7, 50}, written.get(written.size() - 1));
        for (int i = 0; i < PADS.length; i++) {
            if (SLIDERS[i] == 0) continue;
            // Each pad slider saves its value under that pad's volume key, and the pad's next hit
            // uses it as velocity.
            drag(dialog, SLIDERS[i], 20 + i);
            assertEquals(20 + i, PreferenceHelper.getIntPref(ctx, "INSTRUMENT_" + KEYS[i], 0));
            assertArrayEquals(noteOn(NOTES[i], 20 + i), touch(a, a.findViewById(PADS[i]), MotionEvent.ACTION_DOWN));
        }
        dialog.findViewById(R.id.btn_submit_bottom).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void leavingResetsTheLoopAndClosesTheMidiDriver() throws Exception {
        PreferenceHelper.putStringPref(ctx, "playingNowSong", "Rock Beat");
        DrumsActivity a = start("drumTop");
        assertEquals("sound/drums/rock_beat.mp3", a.audioPath);
        // Back resets the saved loop to the default name rather than keeping Rock Beat, releases
        // the MIDI driver and static player, and returns to HomeActivity.
        a.onBackPressed();
        assertEquals("pop_music_1", PreferenceHelper.getStringPref(ctx, "playingNowSong", null));
        assertNull(a.midiPlayer.driver);
        assertNull(DrumsActivity.mediaPlayer);
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownLayoutFallsBackToTopAndAMissingSongIsReported() throws Exception {
        PreferenceHelper.putStringPref(ctx, "playingNowSong", " No Such Song.wav");
        // drumSide is no known layout, so the top one is used; the leading space, capitals and
        // .wav in the saved name still map to sound/drums/no_such_song.mp3.
        DrumsActivity a = start("drumSide");
        assertTrue(isTopLayout(a));
        assertTrue(LearnActivityTest.shows(a.getWindow().getDecorView(), "Cannot load audio file: sound/drums/no_such_song.mp3"));
        // With no audio loaded, play leaves playState at 0 and creates no player.
        a.findViewById(R.id.playPauseButton).performClick();
        assertEquals(0, a.playState);
        assertNull(DrumsActivity.mediaPlayer);
    }
}
