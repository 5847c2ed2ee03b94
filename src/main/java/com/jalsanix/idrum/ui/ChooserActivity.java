/*
 * Lets the user pick a difficulty for the song named in the intent, in play or learn mode, and
 * shows the stored grades for that mode. Every level tile and learn button gets a listener that is
 * given this activity and one shared Bundle holding playingNowSongId. onCreate clears the
 * pageToGoToAfterGame preference, and each onResume starts a connectivity check on a background
 * thread and increments the chanceToDisplayAds counter. While that preference is empty, onResume
 * may show an interstitial when the count it read is a positive multiple of 12. The toolbar
 * navigation, the back key and the close menu item all lead to SongsActivity.
 */
package com.jalsanix.idrum.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.ads.InterstitialAd;
import app.ui.listeners.ChooserAdListener;
import app.ui.listeners.ChooserHideRunnable;
import app.ui.listeners.ChooserLearnLevel10Listener;
import app.ui.listeners.ChooserLearnLevel15Listener;
import app.ui.listeners.ChooserLearnLevel5Listener;
import app.ui.listeners.ChooserTilesListener;
import app.ui.listeners.TutorialLevel10ClickListener;
import app.ui.listeners.TutorialLevel15ClickListener;
import app.ui.listeners.TutorialLevel7ClickListener;
import app.ui2.AdManager;
import app.ui2.GradeManager;
import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;
import app.ui2.UiHelper;
import app.viewmodel.LessonViewModel;
import app.viewmodel.RepositoryViewModel;
import app.viewmodel.SheetMusicViewModel;
import app.viewmodel.SongViewModel;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.song.SongsActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class ChooserActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public String playMode;
    public FrameLayout loadingFrame;
    public TextView loadingSettingUpText;
    public TextView songTitle;
    public TextView songArtist;
    public String playingNowSong;
    public String playingNowSongBy;
    public RadioButton playModeRadio;
    public RadioButton watchModeRadio;
    /**
     * Starts false and is set to true only by the background check in onResume, so a later failed
     * check does not clear it.
     */
    public boolean internetAvailable;
    public TextView songGradeOverall;
    public TextView songGradeEasy;
    public TextView songGradeMedium;
    public TextView songGradeHard;
    public TextView songGradeEasyTile;
    public TextView songGradeMediumTile;
    public TextView songGradeHardTile;
    public TextView songGradeInfinityTile;
    public LinearLayout playPianoTileEasy;
    public LinearLayout playPianoTileMedium;
    public LinearLayout playPianoTileHard;
    public LinearLayout playPianoTileInfinity;
    public LinearLayout sectionPlayPiano;
    public LinearLayout sectionLearnPiano;
    public LinearLayout learnPianoEasy;
    public LinearLayout learnPianoMedium;
    public LinearLayout learnPianoHard;
    public TextView toolbarTitle;
    public int playingNowSongId;
    public View parentView;
    public TextView coinsText;
    public GradeManager startupHelper;
    public AdManager adLoader;
    public Boolean adsFree;
    public Boolean usesGooglePlay;
    public InterstitialAd interstitialAd;
    /**
     * The counter as read in onResume before the stored preference is incremented.
     */
    public int chanceToDisplayAds;

    /**
     * Static form of the radio handling: it writes 1 when play is checked and 2 when watch is
     * checked, and leaves the preference unchanged when neither is checked.
     */
    public static void setPlayingOrWatchingMode(ChooserActivity ChooserActivity) {
        if (ChooserActivity.playModeRadio.isChecked()) {
            PreferenceHelper.putIntPref(ChooserActivity.getApplicationContext(), "isPlayingOrWatching", 1);
        } else if (ChooserActivity.watchModeRadio.isChecked()) {
            PreferenceHelper.putIntPref(ChooserActivity.getApplicationContext(), "isPlayingOrWatching", 2);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fullscreen and theme are applied before super.onCreate and setContentView so that the
        // inflated layout uses them.
        UiHelper.setFullscreen(getWindow());
        setTheme(UiHelper.getAppTheme(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);

        parentView = findViewById(R.id.parent_view);

        // Clearing this value enables the ad check in onResume, which runs after onCreate returns.
        PreferenceHelper.putStringPref(getApplicationContext(), "pageToGoToAfterGame", "");

        this.toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(false);


        playingNowSong = getIntent().getStringExtra("playingNowSong");
        playingNowSongBy = getIntent().getStringExtra("playingNowSongBy");
        this.toolbarTitle = this.findViewById(R.id.toolbar_page_title);
        this.toolbarTitle.setText(getString(R.string.chooser_choose));


        toolbar.setNavigationOnClickListener(v -> ChooserActivity.this.returnToSongs());
        this.coinsText = this.findViewById(R.id.toolbar_coins);
        adLoader = new AdManager();


        this.playModeRadio = this.findViewById(R.id.radioButton_is_play);
        this.watchModeRadio = this.findViewById(R.id.radioButton_is_watch);


        // This is the same view as coinsText, looked up again by the same id; onResume fills it
        // again on every resume.
        TextView coinsForCharts = this.findViewById(R.id.toolbar_coins);

        GradeManager.showOverallGrade(getApplicationContext(), coinsForCharts);

        this.playPianoTileEasy = this.findViewById(R.id.play_piano_tile_easy);
        this.playPianoTileMedium = this.findViewById(R.id.play_piano_tile_medium);
        this.playPianoTileHard = this.findViewById(R.id.play_piano_tile_hard);
        this.playPianoTileInfinity = this.findViewById(R.id.play_piano_tile_infinity);

        this.learnPianoEasy = this.findViewById(R.id.learn_piano_easy);
        this.learnPianoMedium = this.findViewById(R.id.learn_piano_medium);
        this.learnPianoHard = this.findViewById(R.id.learn_piano_hard);

        this.songTitle = this.findViewById(R.id.song_title);
        this.songArtist = this.findViewById(R.id.song_artist);
        this.songTitle.setText(playingNowSong);
        this.songArtist.setText(playingNowSongBy);


        Bundle playData = new Bundle();


        // Defaults to 0 when the extra is missing; this id is put into playData for every level
        // listener.
        this.playingNowSongId = getIntent().getIntExtra("playingNowSongId", 0);

        // Defaults to modePlay. A value that is neither modePlay nor modeLearn leaves both
        // sections at their layout visibility and the grade views unfilled.
        playMode = PreferenceHelper.getStringPref(getApplicationContext(), "modePLayOrLearn", "modePlay");

        // Pipe-separated grades: indexes 0 to 4 are for play mode (overall, easy, medium, hard,
        // infinity) and indexes 5 to 8 are for learn mode (overall, easy, medium, hard). The
        // stored string needs five fields for play mode and nine for learn mode; otherwise the
        // indexing below goes past the array.
        String gradesString = PreferenceHelper.getStringPref(getApplicationContext(), "grades_song", "0|0|0|0|0|0|0|0|0|");

        // The regex [|] matches a literal pipe; split drops the trailing empty field, so the
        // default string yields nine "0" entries.
        String[] songGrades = gradesString.split("[|]");
        this.songGradeOverall = this.findViewById(R.id.song_grade_overall);
        this.songGradeEasy = this.findViewById(R.id.song_grade_easy);
        this.songGradeMedium = this.findViewById(R.id.song_grade_medium);
        this.songGradeHard = this.findViewById(R.id.song_grade_hard);

        this.songGradeEasyTile = this.findViewById(R.id.song_grade_easy_tile);
        this.songGradeMediumTile = this.findViewById(R.id.song_grade_medium_tile);
        this.songGradeHardTile = this.findViewById(R.id.song_grade_hard_tile);
        this.songGradeInfinityTile = this.findViewById(R.id.song_grade_infinity_tile);

        this.sectionPlayPiano = this.findViewById(R.id.section_play_piano_tile);
        this.sectionLearnPiano = this.findViewById(R.id.section_learn_piano);


        if (playMode.equals("modePlay")) {
            this.songGradeOverall.setText(songGrades[0]);
            this.songGradeEasy.setText(songGrades[1]);
            this.songGradeEasyTile.setText(songGrades[1]);
            this.songGradeMedium.setText(songGrades[2]);
            this.songGradeMediumTile.setText(songGrades[2]);
            this.songGradeHard.setText(songGrades[3]);
            this.songGradeHardTile.setText(songGrades[3]);
            this.songGradeInfinityTile.setText(songGrades[4]);
            this.sectionLearnPiano.setVisibility(View.GONE);
            this.sectionPlayPiano.setVisibility(View.VISIBLE);
        } else if (playMode.equals("modeLearn")) {
            this.songGradeOverall.setText(songGrades[5]);
            this.songGradeEasy.setText(songGrades[6]);
            this.songGradeEasyTile.setText(songGrades[6]);
            this.songGradeMedium.setText(songGrades[7]);
            this.songGradeMediumTile.setText(songGrades[7]);
            this.songGradeHard.setText(songGrades[8]);
            this.songGradeHardTile.setText(songGrades[8]);

            this.sectionPlayPiano.setVisibility(View.GONE);
            this.sectionLearnPiano.setVisibility(View.VISIBLE);
        }


        // All seven listeners below receive this same Bundle instance along with this activity.
        playData.putInt("playingNowSongId", playingNowSongId);


        // tile click listeners
        playPianoTileEasy.setOnClickListener(new ChooserTilesListener(this, playData));
        playPianoTileMedium.setOnClickListener(new TutorialLevel10ClickListener(this, playData));
        playPianoTileHard.setOnClickListener(new TutorialLevel15ClickListener(this, playData));
        playPianoTileInfinity.setOnClickListener(new TutorialLevel7ClickListener(this, playData));

        learnPianoEasy.setOnClickListener(new ChooserLearnLevel5Listener(this, playData));
        learnPianoMedium.setOnClickListener(new ChooserLearnLevel10Listener(this, playData));
        learnPianoHard.setOnClickListener(new ChooserLearnLevel15Listener(this, playData));


        String initialText = getString(R.string.intro_starting_song);
        loadingFrame = this.findViewById(R.id.page_loading_frameLayout);
        loadingFrame.setVisibility(View.VISIBLE);
        loadingSettingUpText = this.findViewById(R.id.page_loading_setting_up);
        loadingSettingUpText.setVisibility(View.VISIBLE);
        loadingSettingUpText.setText(initialText);

        Handler handler = new Handler();
        // ChooserHideRunnable runs on the UI thread 3000 ms later and is given this activity.
        handler.postDelayed(new ChooserHideRunnable(this), 3000);

        SheetMusicViewModel sheetMusicViewModel = new ViewModelProvider(this).get(SheetMusicViewModel.class);
        int doClear = getIntent().getIntExtra("playingNowIsPreloaded", 0);


        SheetMusicViewModel song = new ViewModelProvider(this).get(SheetMusicViewModel.class);
        SongViewModel unlockedRewardsViewModel = new ViewModelProvider(this).get(SongViewModel.class);
        LessonViewModel lessonViewModel = new ViewModelProvider(this).get(LessonViewModel.class);
        RepositoryViewModel repositoryViewModel = new ViewModelProvider(this).get(RepositoryViewModel.class);
        startupHelper = new GradeManager();
        startupHelper.loadUserGrades(ChooserActivity.this, this, this, 1);
    }

    @Override
    public void onResume() {
        // Runs on every resume, including the first one after onCreate, so the coins text is
        // refreshed and the counter advances each time.
        super.onResume();
        GradeManager.showOverallGrade(getApplicationContext(), coinsText);
        // The check runs on its own thread because Android throws NetworkOnMainThreadException for
        // network access on the main thread.
        new Thread(new Runnable() {
            public void run() {
                boolean connectedToGoogle = false;
                try {
                    HttpURLConnection urlc = (HttpURLConnection)
                            // The system property idrum.connectivityCheckUrl (set by the build's test runs) overrides the URL.
                            (new URL(System.getProperty("idrum.connectivityCheckUrl", "http://clients3.google.com/generate_204"))
                                    .openConnection());
                    urlc.setRequestProperty("User-Agent", "Android");
                    urlc.setRequestProperty("Connection", "close");
                    // Only the connect timeout is set, at 1600 ms; reading the response uses the
                    // connection's default read timeout.
                    urlc.setConnectTimeout(1600);
                    urlc.connect();
                    // The connection counts as online only for status 204 with a zero content
                    // length; any other code or body length leaves the flag false.
                    if(urlc.getResponseCode() == 204 &&
                            urlc.getContentLength() == 0)
                        connectedToGoogle = true;
                } catch (IOException e) {
                    c.d.b.b.h0.h.h("Error checking internet connection - " + e);
                }
                // An IOException or a failed test leaves connectedToGoogle false, so the field
                // keeps its earlier value.
                if (connectedToGoogle) {
                    ChooserActivity.this.internetAvailable = true;
                }
            }
        }).start();
        // An interstitial is requested on every resume, before the ads-free and store checks
        // below.
        this.interstitialAd = this.adLoader.loadInterstitial(getApplicationContext());
        this.chanceToDisplayAds = PreferenceHelper.getIntPref(getApplicationContext(), "chanceToDisplayAds", 0);

        // The stored counter goes up by one on each resume, while the field keeps the value read
        // before the increment.
        PreferenceHelper.putIntPref(getApplicationContext(), "chanceToDisplayAds", this.chanceToDisplayAds + 1);

        // declare ads preferences
        adsFree = PreferenceHelper.getBooleanPref(getApplicationContext(), "com.jalsanix.idrum.adsfree", false);
        usesGooglePlay = PreferenceHelper.getAppStore(getApplicationContext()).equals("googlePlay");


        String pageToGoToAfterGame = PreferenceHelper.getStringPref(getApplicationContext(), "pageToGoToAfterGame", "");

        // Runs only while the preference is empty and sets it at once, so later resumes skip this
        // block until the value is cleared again, as onCreate does.
        if (pageToGoToAfterGame.equals("")) {
            PreferenceHelper.putStringPref(getApplicationContext(), "pageToGoToAfterGame", "adsServedIfNeeded");

            // display an ad every 12th time
            boolean shouldDisplayAds = this.chanceToDisplayAds > 0 && this.chanceToDisplayAds % 12 == 0;
            // No ad is shown when ads-free is on, the store is not googlePlay, or the count is not
            // a positive multiple of 12.
            if (adsFree || !usesGooglePlay || !shouldDisplayAds) {
                return;
            }
            this.interstitialAd = this.adLoader.loadInterstitial(getApplicationContext());
            // show() is called only if isLoaded is true at this moment; the ChooserAdListener,
            // given this activity, is attached afterwards either way.
            if (this.interstitialAd.isLoaded()) {
                this.interstitialAd.show();
            }
            this.interstitialAd.setAdListener(new ChooserAdListener(this));
            return;
        }
    }

    /**
     * Casts the clicked view to RadioButton, so it must only receive radio buttons. It writes 1
     * for play or 2 for watch, only when the clicked button is now checked; any other view id is
     * ignored.
     */
    public void isPlayOrWatchMode(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.radioButton_is_play:
                if (checked) {
                    // 1 means is_play, 2 means is_watch

                    PreferenceHelper.putIntPref(getApplicationContext(), "isPlayingOrWatching", 1);


                } else {
                    // do nothing
                }
                break;
            case R.id.radioButton_is_watch:
                if (checked) {
                    PreferenceHelper.putIntPref(getApplicationContext(), "isPlayingOrWatching", 2);
                } else {
                    // do nothing
                }
                break;

            default :
                // do nothing
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens SongsActivity instead of returning to whatever is below on the stack.
        ChooserActivity.this.returnToSongs();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_close_only, menu);
        UiHelper.tintToolbarIcons(this, toolbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only action_close is handled here; every other item goes to the superclass.
        switch (item.getItemId()) {
            case R.id.action_close:
                ChooserActivity.this.returnToSongs();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Starts SongsActivity with isLoading 1 and finishes this screen. The call with 0 and 0
     * follows startActivity and finish so that the switch plays no animation.
     */
    public void returnToSongs() {
        Bundle data = new Bundle();

        data.putInt("isLoading", 1);
        startActivity(IntentHelper.createIntentWithExtras(getApplicationContext(),  SongsActivity.class, data));
        finish();
        overridePendingTransition(0, 0);
    }

}
