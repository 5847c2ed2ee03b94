/*
 * Tests the instrument picker opened for song 3, with Learn or the drums as the back target. setUp
 * resets statics and sets currInstr to 0. start builds the screen and waits for the adapter to
 * list 11 instruments in id order, so id n sits at position n-1. Tests tap rows, read each row's
 * preloaded status and use stored to read the instrument table once the write pool drains. They
 * check the current-instrument pref, the started intents, direct and video unlocks, and the relock
 * of old unlocks.
 */
package com.jalsanix.idrum.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.Cursor;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.repository.ProjectRepository;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.db.ProjectDatabase;
import com.jalsanix.idrum.ui.learn.LearnActivityTest;

import java.util.Date;
import java.util.concurrent.CyclicBarrier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import testutil.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class InstrumentsActivityTest {
    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = app.getSharedPreferences("userPreference", 0);
    InstrumentsActivity a;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStatics();
        prefs.edit().putInt("currInstr", 0).commit();
    }

    /** Opens the screen as the learn screen's "more" does (backTo "learnPage") or as from the drums. */
    void start(String backTo) throws InterruptedException {
        a = Robolectric.buildActivity(InstrumentsActivity.class, new Intent(app, InstrumentsActivity.class)
                .putExtra("playingNowSongId", 3).putExtra("pageBackToFromIntent", backTo)).setup().get();
        // The adapter fills after setup returns, so start polls for the 11 rows and fails if they
        // never appear.
        assertTrue(LearnActivityTest.until(() -> a.instrumentAdapter.getItemCount() == 11));
    }

    int status(int id) {
        // The preloaded value of row id - 1: the tests read 1 as unlocked and 0 as locked.
        return a.instrumentAdapter.instruments.get(id - 1).preloaded;
    }

    /** Taps the row of instrument id (rows are in id order). */
    void tap(int id) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Scrolling and running the looper binds the row first; findViewHolderForAdapterPosition
        // returns null for a row that is not laid out.
        list.scrollToPosition(id - 1);
        shadowOf(getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(id - 1).itemView.findViewById(R.id.lyt_parent).performClick();
    }

    /** status and d (-1 for NULL) of an instrument row, once the writes queued so far are done. */
    static long[] stored(int id) throws Exception {
        // Each of the write pool's 4 threads takes one of these only when its earlier task is done.
        CyclicBarrier all = new CyclicBarrier(5);
        // Four barrier tasks plus this thread make five parties, so await returns only after every
        // pool thread has reached its barrier task.
        for (int i = 0; i < 4; i++) ProjectDatabase.databaseWriteExecutor.execute(() -> {
            try { all.await(); } catch (Exception e) { throw new RuntimeException(e); }
        });
        all.await();
        try (Cursor c = ProjectDatabase.INSTANCE.getOpenHelper().getReadableDatabase()
                .query("SELECT status, ifnull(d, -1) FROM instrument WHERE id = " + id)) {
            c.moveToFirst();
            return new long[]{c.getLong(0), c.getLong(1)};
        }
    }

    Intent next() {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void pickingAnUnlockedInstrumentSavesItAndReturnsToLearn() throws Exception {
        start("learnPage");
        // Instrument 1 is already current under currInstr 0, so its tap only shows a message and
        // starts nothing.
        tap(1);
        assertNull(next());
        assertTrue(LearnActivityTest.shows(a.getWindow().getDecorView(), app.getString(R.string.instrument_current_already)));
        // Tapping instrument 2 stores currInstr 1 and returns to Learn for song 3.
        tap(2);
        assertEquals(1, prefs.getInt("currInstr", 0));
        Intent next = next();
        assertEquals(".ui.learn.LearnActivity", next.getComponent().getShortClassName());
        assertEquals(3, next.getIntExtra("playingNowSongId", 0));
    }

    @Test
    public void openedFromTheDrumsScreenBackReturnsThere() throws Exception {
        start(null);
        // With no back target, back goes to the drums screen.
        a.onBackPressed();
        assertEquals(".ui.drums.DrumsActivity", next().getComponent().getShortClassName());
    }

    @Test
    public void oddLockedInstrumentUnlocksThroughTheVideoScreen() throws Exception {
        start("learnPage");
        assertEquals(1, status(3)); // Electric Piano, the first-run program 2, is included
        // Locked odd id 9 asks first through a dialog; confirming starts the video screen, saves 9
        // as the pending reward and writes a time-stamped unlock already.
        tap(9);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Violin", ((TextView) dialog.findViewById(R.id.instrument_exchange_title)).getText());
        dialog.findViewById(R.id.btn_unlock_song).performClick();
        Intent next = next();
        assertEquals(".ui.AdmobRewardsInstrumentActivity", next.getComponent().getShortClassName());
        assertEquals("learnPage", next.getStringExtra("pageBackToFromIntent"));
        assertEquals(9, prefs.getInt("unlockInstrumentRewardVideo", 0));
        assertEquals(40, prefs.getInt("currInstr", 0));
        long[] saved = stored(9);
        assertEquals(1, saved[0]);
        assertTrue(Math.abs(saved[1] - System.currentTimeMillis()) < 60_000);
    }

    @Test
    public void evenLockedInstrumentUnlocksDirectlyForGood() throws Exception {
        start("learnPage");
        // Even id 4 unlocks with no dialog and no new screen, and its d stays NULL.
        tap(4);
        assertNull(next());
        assertTrue(LearnActivityTest.until(() -> status(4) == 1));
        assertArrayEquals(new long[]{1, -1}, stored(4));
    }

    @Test
    public void unlocksMoreThanSevenDaysOldAreRelockedOnLoad() throws Exception {
        ProjectRepository repository = new ProjectRepository(app);
        long now = System.currentTimeMillis(), day = 86_400_000L;
        // 9 is stamped 7 days ago and 11 is stamped 8 days ago, both unlocked; .get() waits for
        // the writes before the screen loads.
        ProjectDatabase.databaseWriteExecutor.submit(() -> {
            repository.recordScore(9, 1, new Date(now - 7 * day));
            repository.recordScore(11, 1, new Date(now - 8 * day));
        }).get();
        start("learnPage");
        // On load 11 is relocked with d reset to NULL, while 9, at 7 days, stays unlocked.
        assertTrue(LearnActivityTest.until(() -> status(11) == 0));
        assertEquals(1, status(9));
        assertEquals(0, status(7)); // the shipped Xylophone was unlocked on 2020-01-01
        assertArrayEquals(new long[]{0, -1}, stored(11));
        assertEquals(1, stored(9)[0]);
    }
}
