/*
 * Drives LeaderboardActivity under Robolectric: the intent extras carry a song, artist and score,
 * and the test checks they reach the toolbar title and the score card. Each button then starts
 * another activity for a result, the save button with request code 177 and the leaderboard button
 * with 100. answer() returns each of these as cancelled and reads the dialog the screen shows
 * next. Statics are reset before every test, so the screen opens against a fresh database and an
 * empty snackbar queue.
 */
package com.jalsanix.idrum.ui.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.learn.LearnActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import testutil.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStatics();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Feeds the sign-in screen's (failed) answer back and returns the message shown. */
    private static String answer(LeaderboardActivity a, int requestCode) {
        // Takes the next activity the screen started for a result; if the click started none, this
        // is null and the next line throws a NullPointerException.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(requestCode, asked.requestCode);
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_CANCELED, new Intent());
        // Reads whichever alert dialog was shown last, so a step that shows no dialog would read
        // the previous step's message instead.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void showsTheSongAndScoreAndShowsTheSignInAnswersForSaveAndLeaderboard() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), LeaderboardActivity.class)
                .putExtra("playingNowSong", "Rock Beat").putExtra("playingNowSongBy", "Studio Band")
                .putExtra("playingNowScore", 260);
        LeaderboardActivity a = Robolectric.buildActivity(LeaderboardActivity.class, in).setup().get();
        assertEquals("Leaderboard: Rock Beat", text(a, R.id.toolbar_page_title));
        assertEquals("Rock Beat", text(a, R.id.song_title));
        assertEquals("Studio Band", text(a, R.id.song_artist));
        assertEquals("260", text(a, R.id.save_score_score));

        a.findViewById(R.id.save_score_btn).performClick();
        // Checked before answer() runs, so the snackbar must appear on the click itself, before
        // any result comes back.
        assertTrue(LearnActivityTest.shows(a.getWindow().getDecorView(), "Could not save the score")); // the snackbar
        assertEquals("Could not save the score", answer(a, 177));

        a.findViewById(R.id.gotoLeaderboard_btn).performClick();
        assertEquals("Sign-in error: Sign-in failed", answer(a, 100));
    }
}
