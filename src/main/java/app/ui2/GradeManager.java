package app.ui2;

import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.data.song.SongData;
import app.music.dao.GenreDao;
import app.music.dao.UserDao;
import app.music.dao.UserLoader;
import androidx.room.RoomSQLiteQuery;
import app.viewmodel.NoteViewModel;
import app.viewmodel.SongViewModel;

import common.text.StringUtils;

/**
 * Loads user and song grades from the database and stores them in the preferences.
 */
public class GradeManager {

    /**
     * Shared by every load on this instance; each user or song emission starts it afresh.
     */
    private String gradesBuffer = "";
    private NoteViewModel userGradeViewModel;
    private SongViewModel songGradeRepository;

    public GradeManager() {

    }

    /**
     * Initializes the user view model and observes the user with the given id; its grades are
     * written to the preferences once loaded.
     *
     * @return  {@link String} the grades collected so far
     */
    public String loadUserGrades(Context ctx, ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner, int title) {

        // Each emission of the observed user stores its three values afresh, so the coins read
        // back from field 1 follow the user row.
        userGradeViewModel = new ViewModelProvider(viewModelStoreOwner).get(NoteViewModel.class);
        UserDao userDao = (UserDao) userGradeViewModel.repository.userDao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user WHERE id = ?", 1);
        query.bindLong(1, title);
        userDao.db.getInvalidationTracker().createLiveData(new String[]{"user"}, false, new UserLoader(userDao, query)).observe(lifecycleOwner, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {

                SongData userGrade = (SongData) o;
                gradesBuffer = "";

                try {
                    if(userGrade != null) {
                        appendGrade(GradeManager.this, userGrade.id);
                        appendGrade(GradeManager.this, userGrade.coins);
                        String grades = appendGrade(GradeManager.this, userGrade.overallScore);
                        // showOverallGrade reads field 1, so the overall grade must be the second
                        // value stored. Example: id 4, overall 80, total 240 gives "4|80|240|".
                        PreferenceHelper.putStringPref(ctx, "grades_overall", grades);
                    }
                } catch (Exception e) {
                    c.d.b.b.h0.h.h(StringUtils.builder("UtilGradeManager:getSongGrades - ").append(e.getMessage()).toString());
                }
            }
        });

        // The observer runs when the query result arrives, which may be after this return, so the
        // returned string can lack these grades.
        return gradesBuffer;
    }

    public static String appendGrade(GradeManager manager, int grade) {
        // Appends the grade and a trailing '|'. Example: buffer "3|" plus 7 gives "3|7|".
        return manager.gradesBuffer = manager.gradesBuffer + grade + "|";
    }

    public static void showOverallGrade(Context context, TextView textView){
        String grades = PreferenceHelper.getStringPref(context, "grades_overall", "0|0|0|");
        // The default splits into three fields, so field 1 exists before any grades are stored; a
        // value with fewer fields throws.
        String scores[] = grades.split("[|]");

        // A non-numeric field 1 throws NumberFormatException.
        int average = Integer.valueOf(scores[1]);

        textView.setText(String.valueOf(average));
    }

    /**
     * Initializes the song object and make a call to retrieve from its data all the required grades.
     *
     * @return  {@link String}
     */
    public String loadSongGrades(Context ctx, ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner, int title) {

        songGradeRepository = new ViewModelProvider(viewModelStoreOwner).get(SongViewModel.class);
        songGradeRepository.getSongWithArtist(title).observe(lifecycleOwner, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {

                GenreDao.SongItem bdg = (GenreDao.SongItem) o;
                // No song row matches the id: there are no grades to store.
                if (bdg == null) return;
                gradesBuffer = "";

                try {
                    // Grades go in order first to ninth, landing at fields 0 to 8 of the buffer
                    // each emission starts afresh.
                    appendGrade(GradeManager.this, bdg.scoreP);
                    appendGrade(GradeManager.this, bdg.scorePEasy);
                    appendGrade(GradeManager.this, bdg.scorePMedium);
                    appendGrade(GradeManager.this, bdg.scorePHard);
                    appendGrade(GradeManager.this, bdg.scorePInfinity);
                    appendGrade(GradeManager.this, bdg.scoreL);
                    appendGrade(GradeManager.this, bdg.scoreLEasy);
                    appendGrade(GradeManager.this, bdg.scoreLMedium);
                    String grades = appendGrade(GradeManager.this, bdg.scoreLHard);
                    PreferenceHelper.putStringPref(ctx, "grades_song", grades);

                } catch (IndexOutOfBoundsException e) {
                    StringUtils.logException(e, StringUtils.builder("UtilGradeManager:getSongGrades - "));
                }

            }
        });

        return gradesBuffer;
    }

}
