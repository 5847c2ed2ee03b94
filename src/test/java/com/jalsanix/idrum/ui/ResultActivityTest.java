/*
 * Checks the screen shown at the end of a run. Before the activity is built, the screen's input is
 * written to the tutorialLastPlayedGradeRemark preference as a pipe-separated line. The tests read
 * the parsed fields back from the views, wait for the points count-up and its looping sound by
 * advancing the main looper's clock, and then press the leaderboard, share, replay and song-list
 * buttons. setUp resets the database and gives every media player a 500 ms length, so the count-up
 * timing in the first test is predictable.
 */
package com.jalsanix.idrum.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.Looper;
import android.widget.TextView;

import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.drums.DrumifyActivity;
import com.jalsanix.idrum.ui.song.SongsActivity;

import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowMediaPlayer;

import testutil.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    /**
     * Fields, in order: id 3, title, artist, total 260, points 200, percent 85, accuracy 90, speed
     * 99, level 10, bonus 2. The first test checks total against song_grade_overall, points as the
     * count-up's end value and bonus as coins.
     */
    private static final String RUN = "3|Rock Beat|Studio Band|260|200|85|90|99|10|2";
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.resetDatabase();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** Opens the result as the game's end does: the grade string in tutorialLastPlayedGradeRemark. */
    private ResultActivity open(String remark) {
        // This must be written before setup(), because the activity reads it while it is being
        // created.
        PreferenceHelper.putStringPref(ctx, "tutorialLastPlayedGradeRemark", remark);
        return Robolectric.buildActivity(ResultActivity.class, new Intent(ctx, ResultActivity.class)).setup().get();
    }

    private static String text(ResultActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void idle(int ms) {
        // Moves the paused main looper's clock forward and runs whatever was posted for that span,
        // so timed count-up steps happen without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void showsTheParsedResultCountsTheScoreUpAndGivesItsRemark() {
        ResultActivity a = open(RUN);
        assertTrue(a.countdownPlayer.isPlaying() && a.countdownPlayer.isLooping()); // R.raw.countdown
        idle(500);
        // At 500 ms the count is partway, strictly between 0 and the 200 points. By 1100 ms it has
        // reached 200 and the looping player has been cleared.
        int halfway = Integer.parseInt(text(a, R.id.countdown_t));
        assertTrue(halfway > 0 && halfway < 200);
        idle(600);
        assertEquals("200", text(a, R.id.countdown_t));
        assertNull(a.countdownPlayer);
        assertEquals("Rock Beat", text(a, R.id.song_title));
        assertEquals("Studio Band", text(a, R.id.song_artist));
        assertEquals("(85%)", text(a, R.id.result_grade_percent));
        assertEquals("260", text(a, R.id.song_grade_overall));
        assertEquals("2", text(a, R.id.result_coins));
        assertEquals("Excellent!", text(a, R.id.result_remark));
        assertTrue(text(a, R.id.result_song_level).endsWith("(Medium)"));
    }

    @Test
    public void remarkTiersFollowThePercentageNoPointsSkipTheCountAndTheSave() {
        // Each pair fixes a boundary of the remark: 90 and up is "Superb!", 89 "Excellent!", 70
        // "Great work!", 50 to 69 "Well done!", 41 "Good try!", 1 to 40 "Could be better", and 0
        // gives no remark.
        String[][] tiers = {{"90", "Superb!"}, {"89", "Excellent!"}, {"70", "Great work!"}, {"69", "Well done!"},
                {"50", "Well done!"}, {"41", "Good try!"}, {"40", "Could be better"}, {"1", "Could be better"}, {"0", ""}};
        for (String[] tier : tiers) {
            // Zero points: the count-up sound never starts, the counter stays "0" and no activity
            // is started for a result.
            ResultActivity a = open("1|Rock Beat|Studio Band|0|0|" + tier[0] + "|0|0|5|0");
            assertEquals(tier[0], tier[1], text(a, R.id.result_remark));
            assertFalse(a.countdownPlayer.isPlaying());
            idle(1000);
            assertEquals("0", text(a, R.id.countdown_t));
            assertNull(shadowOf(a).getNextStartedActivityForResult()); // no leaderboard save of 0
        }
        // With submission switched off, even a run with 200 points starts nothing for a result.
        PreferenceHelper.putBooleanPref(ctx, "games_leaderboard_submit", false);
        assertNull(shadowOf(open(RUN)).getNextStartedActivityForResult());
    }

    @Test
    public void replaySongListShareAndLeaderboard() {
        PreferenceHelper.putStringPref(ctx, "modePLayOrLearn", "modePlay");
        ResultActivity a = open(RUN);
        // Auto-submit (games_leaderboard_submit, default on): not signed in, the stand-in asks for sign-in.
        assertEquals(177, shadowOf(a).getNextStartedActivityForResult().requestCode);
        // The mode is cleared here so the next assertion shows that the leaderboard button writes
        // "modePlay" back.
        PreferenceHelper.putStringPref(ctx, "modePLayOrLearn", "");
        a.findViewById(R.id.result_gotoLeaderBoard).performClick();
        assertEquals(100, shadowOf(a).getNextStartedActivityForResult().requestCode);
        assertEquals("modePlay", PreferenceHelper.getStringPref(ctx, "modePLayOrLearn", ""));

        a.findViewById(R.id.result_gotoShare).performClick();
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is "title - artist (percent%)" followed by the store link, wrapped in a
        // chooser, which is why the send intent is read from EXTRA_INTENT.
        assertEquals("Rock Beat - Studio Band (85%). Try this drum app: "
                + "https://play.google.com/store/apps/details?id=com.jalsanix.idrum", send.getStringExtra(Intent.EXTRA_TEXT));

        a.findViewById(R.id.result_gotoRestart).performClick();
        Intent replay = shadowOf(a).getNextStartedActivity();
        assertEquals(DrumifyActivity.class.getName(), replay.getComponent().getClassName());
        assertTrue(replay.getBooleanExtra("restartSongGame", false));
        // The replay carries the song id from RUN's first field and finishes this screen, so the
        // song-list button is pressed on a freshly opened result.
        assertEquals(3, replay.getIntExtra("playingNowSongId", 0));
        assertTrue(a.isFinishing());
        open(RUN).findViewById(R.id.result_gotoSongList).performClick();
        assertEquals(SongsActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
