package app.ui2;

import android.content.Context;
import android.widget.TextView;

import b.o.a0;
import b.o.k;
import b.o.q;
import b.o.y;

import app.data.song.SongData;
import app.music.dao.GenreDao;
import app.music.dao.UserDao;
import app.music.dao.UserLoader;
import app.viewmodel.NoteViewModel;
import app.viewmodel.SongViewModel;

import common.text.StringUtils;

/**
 * Loads user and song grades from the database and stores them in the preferences.
 */
public class GradeManager {

    /**
     * Shared by every load on this instance and never cleared, so user and song grades pile into
     * one string.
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
    public String loadUserGrades(Context ctx, a0 viewModelStoreOwner, k lifecycleOwner, int title) {

        // Each emission of the observed user appends three more values, so repeated emissions
        // lengthen the stored string.
        userGradeViewModel = new y(viewModelStoreOwner).a(NoteViewModel.class);
        UserDao userDao = (UserDao) userGradeViewModel.repository.userDao;
        b.s.k query = b.s.k.c("SELECT * FROM user WHERE id = ?", 1);
        query.d(1, title);
        userDao.database.e.b(new String[]{"user"}, false, new UserLoader(userDao, query)).d(lifecycleOwner, new q() {
            @Override
            public void a(Object o) {

                SongData userGrade = (SongData) o;

                try {
                    if(userGrade != null) {
                        appendGrade(GradeManager.this, userGrade.id);
                        appendGrade(GradeManager.this, userGrade.overallGrade);
                        String grades = appendGrade(GradeManager.this, userGrade.totalGrade);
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
    public String loadSongGrades(Context ctx, a0 viewModelStoreOwner, k lifecycleOwner, int title) {

        songGradeRepository = new y(viewModelStoreOwner).a(SongViewModel.class);
        songGradeRepository.getSongWithArtist(title).d(lifecycleOwner, new q() {
            @Override
            public void a(Object o) {

                GenreDao.SongItem bdg = (GenreDao.SongItem) o;

                try {
                    // Grades go in order first to ninth, landing at fields 0 to 8 only when the
                    // buffer was empty beforehand.
                    appendGrade(GradeManager.this, bdg.firstGrade);
                    appendGrade(GradeManager.this, bdg.secondGrade);
                    appendGrade(GradeManager.this, bdg.thirdGrade);
                    appendGrade(GradeManager.this, bdg.fourthGrade);
                    appendGrade(GradeManager.this, bdg.fifthGrade);
                    appendGrade(GradeManager.this, bdg.sixthGrade);
                    appendGrade(GradeManager.this, bdg.seventhGrade);
                    appendGrade(GradeManager.this, bdg.eighthGrade);
                    String grades = appendGrade(GradeManager.this, bdg.ninthGrade);
                    PreferenceHelper.putStringPref(ctx, "grades_song", grades);

                } catch (IndexOutOfBoundsException e) {
                    StringUtils.logException(e, StringUtils.builder("UtilGradeManager:getSongGrades - "));
                }

            }
        });

        return gradesBuffer;
    }

}
