/*
 * Checks the bundled project database from start to finish. It opens and answers a full-text
 * query, the song list and the chart come back through the view models, and a coin write lands in
 * the user table. Every test starts from a reset database, so a write in one test cannot change
 * what another test counts.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testutil.AppTestSupport.await;

import android.app.Application;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import app.data.song.NoteEntry;
import app.music.dao.GenreDao;
import app.piano.midi.NoteMaps;
import app.ui2.UiHelper;
import app.viewmodel.SheetMusicViewModel;
import app.viewmodel.SongViewModel;

import com.jalsanix.idrum.db.ProjectDatabase;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class ProjectRepositoryTest {
    private Application app;

    @Before
    public void setUp() {
        // Reset before anything opens the database, so every repository and view model built below
        // sees the shipped rows and not rows written by an earlier test.
        AppTestSupport.resetDatabase();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void opensTheShippedDatabaseAndValidatesItsSchema() {
        ProjectRepository repository = new ProjectRepository(app);
        // Asking the open helper for a writable database forces the file open, so any failure to
        // open or validate shows up here; the MATCH query then expects exactly one full-text hit.
        try (Cursor c = repository.database.getOpenHelper().getWritableDatabase().query("SELECT count(*) FROM songsFts WHERE songsFts MATCH 'groove'")) {
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
        }
    }

    @Test
    public void songListHoldsTheVisibleSongsWithTheirArtist() throws Exception {
        List<GenreDao.SongItem> songs = await(new SongViewModel(app).getSongs());
        assertEquals(4, songs.size());
        GenreDao.SongItem first = songs.get(0);
        assertEquals("Rock Beat", first.title);
        assertEquals("Studio Band", first.artistName);
        assertEquals(0, first.coinCost);
        assertEquals(777777, songs.get(2).coinCost);
    }

    @Test
    public void chartComesBackInSeqOrderAndParsesAsTheGamesParseIt() throws Exception {
        List<NoteEntry> chart = await(new SheetMusicViewModel(app).getSheetMusicList(1));
        assertEquals(10, chart.size());
        for (int i = 0; i < chart.size(); i++) {
            assertEquals(i + 1, chart.get(i).seq);
        }
        assertEquals("c4", chart.get(0).hand1Sound);
        // getNoteNumber gives an index into scaleNotes; for c in octave 4, that entry plus 20 must
        // be 60, the MIDI number of middle C.
        assertEquals(60, NoteMaps.scaleNotes.get(UiHelper.getNoteNumber("4", "c")) + 20);
        assertEquals("f_sharp4", chart.get(7).hand1Sound);
        // The parse gives f_sharp the same number as plain f, and the two spellings d_sharp and
        // e_flat one shared number; rest falls one below c.
        assertEquals(UiHelper.getNoteNumber("4", "f"), UiHelper.getNoteNumber("4", "f_sharp"));
        assertEquals("e_flat4", chart.get(8).hand1Sound);
        assertEquals(UiHelper.getNoteNumber("4", "d_sharp"), UiHelper.getNoteNumber("4", "e_flat"));
        assertEquals("rest", chart.get(5).hand1Sound);
        assertEquals(UiHelper.getNoteNumber("4", "c") - 1, UiHelper.getNoteNumber("4", "rest"));
    }

    @Test
    public void coinUpdateIsStored() throws Exception {
        ProjectRepository repository = new ProjectRepository(app);
        // get() blocks until the write executor has run the update, so the query sees the stored
        // coins, and an exception in the write fails the test.
        ProjectDatabase.databaseWriteExecutor.submit(() -> repository.updateRewards(1, 321)).get();
        try (Cursor c = repository.database.getOpenHelper().getWritableDatabase().query("SELECT coins FROM user WHERE id = 1")) {
            assertTrue(c.moveToFirst());
            assertEquals(321, c.getInt(0));
        }
    }
}
