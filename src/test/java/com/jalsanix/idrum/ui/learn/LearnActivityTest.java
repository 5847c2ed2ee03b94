/*
 * Exercises the piano lesson screen through Robolectric. start saves the mode and level, opens
 * song 1 and waits for its first note; tests then press keys through KeyColorPainter's static key
 * layouts and read the activity's fields, the MIDI bytes its driver recorded, the userPreference
 * store and the activities it starts. until polls the main looper for work done off the main
 * thread, such as the notes query and the score save, and shows searches a view tree for a text.
 * expectedKey, open and next read the field a, so start or a direct build must run first.
 */
package com.jalsanix.idrum.ui.learn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.view.*;
import android.widget.*;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.DefaultTaskExecutor;

import app.piano.midi.KeyColorPainter;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.db.ProjectDatabase;
import com.jalsanix.idrum.ui.song.SongsActivityTest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.billthefarmer.mididriver.MidiDriver;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import piano.keys.*;

import testutil.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class LearnActivityTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The preference file the tests seed with mode, level and settings and read grades and choices
     * back from.
     */
    final SharedPreferences prefs = app.getSharedPreferences("userPreference", 0);
    LearnActivity a;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStatics();
    }

    /** Opens song 1 as the chooser does (1 play, 2 watch; level 10); waits for its first note. */
    void start(int mode) throws InterruptedException {
        prefs.edit().putInt("isPlayingOrWatching", mode).putInt("tutorialPlayingLevel", 10).commit();
        a = Robolectric.buildActivity(LearnActivity.class,
                new Intent(app, LearnActivity.class).putExtra("playingNowSongId", 1)).setup().get();
        // Fails unless currentNotePosition leaves 777 within until's 300 polls.
        assertTrue(until(() -> a.currentNotePosition != 777));
    }

    public static boolean until(BooleanSupplier done) throws InterruptedException {
        // Up to 300 steps of 100 ms looper time, each with a 5 ms real sleep for other threads;
        // the last check is returned rather than thrown, so callers assert on it.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        return done.getAsBoolean();
    }

    static void tap(View v, float x) {
        // Both events go at y = 2 and the given x, so a seek bar sees where along it the tap fell.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 2, 0));
    }

    static void press(int key) {
        // Keys numbered up to 52 are looked up among the white key layouts, higher ones among the
        // black; the tap lands 2 px from the key's left edge.
        tap(key > 52 ? KeyColorPainter.blackKeyLayouts.get(key) : KeyColorPainter.whiteKeyLayouts.get(key), 2);
    }

    int expectedKey() {
        // The key the lesson is waiting for: the position of the note at sequenceIndex.
        return a.syntaxiaNotes.get(a.sequenceIndex).getPosition();
    }

    Dialog open(int buttonId) {
        a.findViewById(buttonId).performClick();
        // Idling lets the click's posted work show the dialog before it is fetched.
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    String next() {
        // Short names are relative to the app package, such as .ui.ResultActivity.
        return shadowOf(a).getNextStartedActivity().getComponent().getShortClassName();
    }

    public static boolean shows(View v, String text) {
        // Idles at every level so a message posted by the last action is on screen, then searches
        // depth-first for a TextView with exactly this text.
        shadowOf(getMainLooper()).idle();
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void playModeWaitsForTheRightKeyThenSavesTheGradeAndOpensResults() throws Exception {
        start(1);
        // Any key other than the expected one is a miss and leaves sequenceIndex at 0.
        int wrong = expectedKey() + 1;
        press(wrong);
        assertEquals(0, a.sequenceIndex);
        // Level 10: a miss costs 4 while the note's allowance of 10 lasts, so the third is free.
        assertEquals(-4f, a.scoreTotal, 0);
        press(wrong);
        press(wrong);
        assertEquals(-8f, a.scoreTotal, 0);
        // At most 20 rounds: each waits for the next note or the end and presses the right key,
        // stopping once the activity finishes.
        for (int n = 0; n < 20 && !a.isFinishing(); n++) {
            assertTrue(until(() -> a.currentNotePosition != 777 || a.isFinishing()));
            if (!a.isFinishing()) press(expectedKey());
        }
        assertEquals(".ui.ResultActivity", next());
        // 10 notes (the rest scores by itself) x 10 points, less 8.
        assertTrue(prefs.getString("tutorialLastPlayedGradeRemark", "").startsWith("1|Rock Beat|Studio Band|92|92|"));
        // The score is written in the background, so the query is polled until it shows 92.
        assertTrue(until(() -> SongsActivityTest.dbInt("SELECT score_l_medium FROM song WHERE id = 1") == 92));
    }

    @Test
    public void watchModePlaysTheChartByItselfAndIgnoresTheKeys() throws Exception {
        start(2);
        MidiDriver driver = a.midiPlayer.driver;
        int written = driver.written.size();
        // In watch mode a key press sends nothing to the driver.
        press(a.currentNotePosition + 1);
        assertEquals(written, driver.written.size());
        assertTrue(until(() -> a.isFinishing()));
        // 11 first-hand notes (with a chord of three) and 3 second-hand ones.
        assertEquals(14, driver.written.stream().filter(m -> (m[0] & 0xF0) == 0x90).count());
        assertEquals(".ui.ResultActivity", next());
        assertEquals("1|Rock Beat|Studio Band|0|0|0|0|0|10|0", prefs.getString("tutorialLastPlayedGradeRemark", ""));
    }

    @Test
    public void everyFourthGameAsksForAnInterstitialBeforeTheResults() throws Exception {
        // The counter set to 4 makes this game one that asks for an interstitial.
        prefs.edit().putInt("chanceToDisplayAds", 4).commit();
        start(2);
        assertTrue(until(() -> a.isFinishing()));
        assertEquals(".ui.ResultActivity", next());
        // Only the ad path gives the touch back, after the last note took it away.
        assertEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void instrumentDialogSetsTheProgramOrOpensTheInstrumentsScreen() throws Exception {
        start(1);
        // Choosing the organ saves program 19 and sends it as the first driver message, a program
        // change (status 0xC0) on channel 1.
        open(R.id.current_instrument).findViewById(R.id.instr_c_organ).performClick();
        assertEquals(19, prefs.getInt("currInstr", 0));
        assertArrayEquals(new byte[]{(byte) 0xC0, 19}, a.midiPlayer.driver.written.get(0));
        // Choosing the current instrument again only shows the already-current message.
        open(R.id.current_instrument).findViewById(R.id.instr_c_organ).performClick();
        assertTrue(shows(a.getWindow().getDecorView(), app.getString(R.string.instrument_current_already)));

        // The more option opens the instruments screen, telling it to return to the lesson page.
        open(R.id.current_instrument).findViewById(R.id.instr_more_main_container).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(".ui.InstrumentsActivity", next.getComponent().getShortClassName());
        assertEquals("learnPage", next.getStringExtra("pageBackToFromIntent"));
    }

    @Test
    public void volumeDialogSavesTheVolumeAndKeysPlayAtIt() throws Exception {
        start(1);
        SeekBar bar = open(R.id.current_volume).findViewById(R.id.volumeSlider);
        // A tap at the bar's middle sets its progress; the value is saved and sent at once as
        // channel volume, controller 7.
        tap(bar, bar.getWidth() / 2f);
        int volume = bar.getProgress();
        assertNotEquals(88, volume);
        assertEquals(volume, prefs.getInt("pianoVolumeV", 0));
        MidiDriver driver = a.midiPlayer.driver;
        assertArrayEquals(new byte[]{(byte) 0xB0, 7, (byte) volume}, driver.written.get(driver.written.size() - 1));
        // A key pressed afterwards uses that value as its velocity, the third byte.
        press(a.currentNotePosition + 1);
        assertEquals(volume, driver.written.get(driver.written.size() - 1)[2]);
    }

    @Test
    public void keyLabelChoiceIsSavedAndShownOnEveryKey() throws Exception {
        start(1);
        int[] choices = {R.id.radioButton_doremi, R.id.radioButton_none, R.id.radioButton_abcd};
        String[] saved = {"doReMi", "noKey", "ABCD_Style"}, shown = {"do", null, "C4"};
        for (int i = 0; i < 3; i++) {
            Dialog d = open(R.id.current_key_label);
            d.findViewById(choices[i]).performClick();
            d.findViewById(R.id.btn_submit_bottom).performClick();
            assertTrue(until(() -> a.currentNotePosition != 777));
            assertEquals(saved[i], prefs.getString("keyLabel", ""));
            // The none choice hides all 52 white-key labels; the others show them, and key 24
            // reads do or C4.
            for (int k = 1; k <= 52; k++) {
                TextView label = KeyColorPainter.whiteKeyLayouts.get(k).findViewById(R.id.key_label);
                assertEquals(shown[i] == null ? View.INVISIBLE : View.VISIBLE, label.getVisibility());
                if (k == 24 && shown[i] != null) assertEquals(shown[i], label.getText().toString());
            }
        }
    }

    @Test
    public void noteSymbolChoiceIsSavedAndRestylesTheNotes() throws Exception {
        start(1);
        open(R.id.current_notes_symbol).findViewById(R.id.symbol_tile_container).performClick();
        assertEquals("symbolStyleTiles", prefs.getString("symbolStyle", ""));
        // The tile style tints the first note orange_700; choosing it again only shows the
        // already-in-use message.
        assertEquals(app.getColor(R.color.orange_700), a.syntaxiaNotes.get(0).getBackgroundTintList().getDefaultColor());
        open(R.id.current_notes_symbol).findViewById(R.id.symbol_tile_container).performClick();
        assertTrue(shows(a.getWindow().getDecorView(), app.getString(R.string.already_using_symbol)));
    }

    @Test
    public void backArrowOffersRestartHomeAndSongList() throws Exception {
        start(1);
        press(expectedKey());
        // The navigation button is found as the toolbar's ImageButton child.
        View back = null;
        for (int i = 0; i < a.toolbar.getChildCount(); i++)
            if (a.toolbar.getChildAt(i) instanceof ImageButton) back = a.toolbar.getChildAt(i);
        // Restart loads the song again from its first note, undoing the one right press.
        back.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.result_gotoRestart).performClick();
        assertTrue(until(() -> a.currentNotePosition != 777));
        assertEquals(0, a.sequenceIndex);
        int[] buttons = {R.id.result_gotoContinue, R.id.result_gotoSongList};
        String[] screens = {".ui.HomeActivity", ".ui.song.SongsActivity"};
        // The other two choices leave for their screens: continue to HomeActivity, song list to
        // SongsActivity.
        for (int i = 0; i < 2; i++) {
            back.performClick();
            ShadowDialog.getLatestDialog().findViewById(buttons[i]).performClick();
            assertEquals(screens[i], next());
        }
    }

    @Test
    public void visibleKeysSettingSetsTheKeyCountAndWidth() throws Exception {
        prefs.edit().putInt("visKeys", 8).commit();
        start(1);
        assertEquals(8, a.visibleKeys);
        // 320 dp / 8 = 40 px, less the code's (width % 4) - 4.
        assertEquals(36, KeyColorPainter.whiteKeyLayouts.get(24).getLayoutParams().width);
    }

    @Test
    public void restWithSecondHandNotesWaitsForItsKeyAndBlackKeysSoundTheirOwnNote() throws Exception {
        // Gives the sheetmusic row with seq 6 of song 1 a second-hand sound, c3.
        ProjectDatabase.INSTANCE.getOpenHelper().getWritableDatabase()
                .execSQL("UPDATE sheetmusic SET hand_2_Sound = 'c3' WHERE s = 1 AND seq = 6");
        start(1);
        // Black key 95 sits between white keys 43 and 44 (offsets 73 and 75): note 74 + 20.
        press(95);
        MidiDriver driver = a.midiPlayer.driver;
        // Note 94 is sent and 95 is not, so a black key's number is not its note.
        assertTrue(driver.written.stream().anyMatch(m -> m[0] == (byte) 0x90 && m[1] == 94));
        assertFalse(driver.written.stream().anyMatch(m -> m[0] == (byte) 0x90 && m[1] == 95));
        // Five right presses, each followed by a wait for the next note, advance to sequenceIndex
        // 5.
        for (int n = 0; n < 5; n++) {
            press(expectedKey());
            assertTrue(until(() -> a.currentNotePosition != 777));
        }
        // The sixth note rests in hand one but plays c3 in hand two: it waits for its key.
        assertEquals(5, a.sequenceIndex);
        press(expectedKey());
        assertEquals(6, a.sequenceIndex);
    }

    @Test
    public void wrongKeysStartOneSecondsCounterThatStopsWithTheLesson() throws Exception {
        start(1);
        int wrong = expectedKey() + 1;
        press(wrong);
        press(wrong);
        press(wrong);
        // Three misses, then 2.5 s of looper time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        // One counter, ticking at 0, 1 and 2 s.
        assertEquals(3f, a.elapsedSeconds, 0);
        // Leaving stops the counter: three more seconds add nothing.
        a.onBackPressed();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3f, a.elapsedSeconds, 0);
    }

    @Test
    public void backBeforeTheNotesHaveLoadedOpensTheSongList() throws Exception {
        // The notes' query never runs, as on a device that is still reading them.
        ArchTaskExecutor.getInstance().setDelegate(new DefaultTaskExecutor() {
            // Dropping every disk task keeps the notes' query from ever running.
            @Override
            public void executeOnDiskIO(Runnable runnable) {
            }
        });
        try {
            a = Robolectric.buildActivity(LearnActivity.class,
                    new Intent(app, LearnActivity.class).putExtra("playingNowSongId", 1)).setup().get();
            a.onBackPressed();
            assertEquals(".ui.song.SongsActivity", next());
        } finally {
            // Restores the default executor so later tests run their disk work again.
            ArchTaskExecutor.getInstance().setDelegate(null);
        }
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void recycledKeysShowAgainAllRowsShareTheDefaultWidthAndTouchesWaitForAHandler() {
        // The adapters are bound by hand into a bare parent with no activity behind them, so no
        // touch handler is ever set.
        FrameLayout row = new FrameLayout(app);
        BlackKeyAdapter black = new BlackKeyAdapter(app);
        BlackTopKeyAdapter blackTop = new BlackTopKeyAdapter(app);
        black.keyCodes = blackTop.keyCodes = new ArrayList<>(Arrays.asList(53, 54));
        BlackKeyAdapter.BlackKeyViewHolder b = black.onCreateViewHolder(row, 0);
        BlackTopKeyAdapter.BlackTopKeyViewHolder bt = blackTop.onCreateViewHolder(row, 0);
        // 54 has no black key; the holder is then bound to 53, which has one.
        for (int i : new int[]{1, 0}) {
            black.onBindViewHolder(b, i);
            blackTop.onBindViewHolder(bt, i);
        }
        // Both holders must be visible once bound to key 53, even after an earlier binding to 54.
        assertEquals(View.VISIBLE, b.grandLayout.getVisibility());
        assertEquals(View.VISIBLE, bt.grandLayout.getVisibility());

        // No width saved: 90 dp is 270 px here, and each black key with its margins spans one.
        WhiteKeyAdapter white = new WhiteKeyAdapter(app);
        WhiteTopKeyAdapter whiteTop = new WhiteTopKeyAdapter(app);
        white.keyCodes = whiteTop.keyCodes = new ArrayList<>(Arrays.asList(1));
        WhiteKeyAdapter.WhiteKeyViewHolder w = white.onCreateViewHolder(row, 0);
        WhiteTopKeyAdapter.WhiteTopKeyViewHolder wt = whiteTop.onCreateViewHolder(row, 0);
        white.onBindViewHolder(w, 0);
        whiteTop.onBindViewHolder(wt, 0);
        ViewGroup.MarginLayoutParams key = (ViewGroup.MarginLayoutParams) b.grandLayout.getLayoutParams();
        assertEquals(270, key.leftMargin + key.width + key.rightMargin);
        assertEquals(270, w.grandLayout.getLayoutParams().width);
        assertEquals(270, wt.grandLayout.getLayoutParams().width);

        // No touch handler yet: a touch is left unhandled.
        tap(b.grandLayout, 2);
        // The test passes as long as neither tap throws.
        tap(w.grandLayout, 2);
    }
}
