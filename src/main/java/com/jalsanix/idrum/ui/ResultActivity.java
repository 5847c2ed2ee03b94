/*
 * Shows the outcome of the last played song and then moves the player on from it. onCreate parses
 * a '|'-separated remark stored in preferences into grade, title, artist, overall grade, points,
 * percentage, accuracy, speed, level and coins. It then animates the score with a looping
 * countdown sound, fills the labels and bars, submits the overall grade to a leaderboard and wires
 * the four action buttons. onResume counts visits in preferences and, unless an ad step was
 * already recorded, schedules showInterstitialAd five seconds later; onStop cancels that step and
 * releases the player and the ad. Back, the toolbar navigation and the close menu item all end in
 * goToSongs.
 */
package com.jalsanix.idrum.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ui.listeners.ResultAdListener;
import app.ui.listeners.ResultDrumifyClickListener;
import app.ui.listeners.ResultLeaderboardClickListener;
import app.ui.listeners.ResultProgressRunnable;
import app.ui.listeners.ResultScoreTimer;
import app.idrum.core.listener.ResultShareClickListener;
import app.ui.listeners.ResultSongsClickListener;
import app.ui2.AdManager;
import app.ui2.GradeManager;
import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;
import app.ui2.UiHelper;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.song.SongsActivity;

@SuppressWarnings("ConstantConditions")
public class ResultActivity extends AppCompatActivity {
    public GradeManager adHelper;
    public AdManager leaderboardHelper;
    public View parentView;
    public FrameLayout countdownContainer;
    public TextView countdownText;
    public String songTitle, songArtist;
    public Toolbar toolbar;
    public TextView titleView;
    public TextView coinsView;

    public MediaPlayer countdownPlayer;
    /**
     * Both flags are refreshed in every onResume and read by showInterstitialAd.
     */
    public Boolean playsOnGooglePlay;
    public Boolean adsFree;
    /**
     * This is the visit count as read from preferences before this visit's increment is stored. An
     * ad is due when it is a positive multiple of five.
     */
    public int chanceToDisplayAds;
    public int grade;
    public String modeName;

    public com.google.android.gms.ads.InterstitialAd interstitialAd;
    public final Handler adStepHandler = new Handler(); // the delayed ad step, removed at stop


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Go full screen
        UiHelper.setFullscreen(getWindow());
        setTheme(UiHelper.getAppTheme(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        parentView = findViewById(R.id.parent_view);

        adHelper = new GradeManager();
        adHelper.loadUserGrades(this, this, this, 1);

        countdownContainer = findViewById(R.id.countdown_container);
        countdownContainer.setVisibility(View.VISIBLE);

        leaderboardHelper = new AdManager();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar();

        // These extras are overwritten below by the title and artist held in the stored grade
        // remark.
        songTitle = getIntent().getStringExtra("playingNowSong");
        songArtist = getIntent().getStringExtra("playingNowSongBy");

        titleView = findViewById(R.id.toolbar_page_title);
        titleView.setText(getString(R.string.result_feedback));
        // The navigation icon leads to the song list, as back does.
        toolbar.setNavigationOnClickListener((View view)->goToSongs());

        coinsView = findViewById(R.id.toolbar_coins);

        // Created once per onCreate, and released in onStop or goToSongs.
        countdownPlayer = MediaPlayer.create(getApplicationContext(), R.raw.countdown);


        modeName = PreferenceHelper.getStringPref(getApplicationContext(), "modePLayOrLearn", "modeUndecided");

        TextView currCoins = findViewById(R.id.toolbar_coins);

        GradeManager.showOverallGrade(getApplicationContext(), currCoins);

        // The remark needs at least ten '|'-separated fields, with fields 0 and 3 to 9 holding
        // integers; fewer fields or a non-numeric one make the lines below throw. Example:
        // "80|Song|Band|120|400|80|75|30|10|5" gives grade 80, overall grade 120, 400 points at
        // 80%, accuracy 75, speed 30, level 10 and 5 coins.
        String gradeMessage = PreferenceHelper.getStringPref(getApplicationContext(), "tutorialLastPlayedGradeRemark", "");
        // split takes a regex, and a bare '|' is an alternation that matches the empty string.
        // Wrapping it in a character class makes it a literal separator.
        String [] gradeStrings = gradeMessage.split("[|]");
        grade = Integer.valueOf(gradeStrings[0]);
        songTitle = gradeStrings[1];
        songArtist = gradeStrings[2];
        String overallGrade = gradeStrings[3];
        int pointsToDesplay = Integer.valueOf(gradeStrings[4]);
        int pointsPercentageToDisplay = Integer.valueOf(gradeStrings[5]);
        int accuracy = Integer.valueOf(gradeStrings[6]);
        int speed = Integer.valueOf(gradeStrings[7]);
        int level = Integer.valueOf(gradeStrings[8]);
        int earnedCoins = Integer.valueOf(gradeStrings[9]);

        float updatedGrade = pointsToDesplay;
        float updatedGradePercentage = pointsPercentageToDisplay;

        countdownText = findViewById(R.id.countdown_t);
        ProgressBar progressBar = findViewById(R.id.countdown_grade_progress);

        // A positive score is counted up by ResultScoreTimer while the countdown sound loops
        // quietly. Zero or negative points skip the sound and hand the bar to
        // ResultProgressRunnable after one second.
        if (updatedGrade > 0) {
            countdownPlayer.setVolume(0.1f, 0.1f);
            countdownPlayer.setLooping(true);
            countdownPlayer.start();
            // Each one-element array holds one twentieth of its value, e.g. 400 points gives 20
            // and 80% gives 4. The timer receives both the arrays and these starting values.
            float[] resID = {updatedGrade / 20};
            float[] resIDD = {updatedGradePercentage / 20};
            ResultScoreTimer timer = new ResultScoreTimer(this, 1000, 50, progressBar,
                    resIDD, resID, resID[0], resIDD[0],
                    updatedGrade, updatedGradePercentage);
            timer.start();
        } else {
            Handler h = new Handler();
            h.postDelayed(new ResultProgressRunnable(this, updatedGrade, progressBar, updatedGradePercentage), 1000);
        }

        // These are floors for the progress bars only: accuracy of 0 or below shows as 10, and any
        // speed under 20 shows as 20, so speed 12 becomes 20.
        accuracy = (accuracy <= 0) ? 10 : accuracy;
        speed = (speed >= 20)? speed: 20;

        TextView coolrating = findViewById(R.id.song_title);
        TextView songBy = findViewById(R.id.song_artist);
        TextView tv = findViewById(R.id.result_grade);
        TextView per = findViewById(R.id.result_grade_percent);
        TextView speedView = findViewById(R.id.result_speed);
        TextView remarkView = findViewById(R.id.result_remark);
        TextView accuracyView = findViewById(R.id.result_accuracy);
        TextView levelView = findViewById(R.id.result_song_level);
        TextView overallTv = findViewById(R.id.song_grade_overall);
        TextView coinsTv = findViewById(R.id.result_coins);
        ProgressBar pProgressView = findViewById(R.id.result_grade_progress);
        ProgressBar sProgressView = findViewById(R.id.result_speed_progress);
        ProgressBar aProgressView = findViewById(R.id.result_accuracy_progress);

        String remark = "";
        // The bands are 90 and up, 80–89, 70–79, 50–69, 41–49 and 1–40, and 0 or below leaves no
        // remark. Example: 45% falls through to score_feedback_gt.
        int percent = pointsPercentageToDisplay;
        if(percent >= 90 ){
            remark = getApplicationContext().getResources().getString(R.string.score_feedback_s_ex);
        }else if(percent >= 80 ){
            remark = getApplicationContext().getResources().getString(R.string.score_feedback_ex);
        }else if(percent >= 70 ){
            remark = getApplicationContext().getResources().getString(R.string.score_feedback_gw);
        }else if(percent >= 50 ){
            remark = getApplicationContext().getResources().getString(R.string.score_feedback_wd);
        }else if(percent > 40 ){
            remark = getApplicationContext().getResources().getString(R.string.score_feedback_gt);
        }else if(percent >0){
            remark = getApplicationContext().getResources().getString(R.string.score_feedback_c_b_b);
        }
        else{
            remark = "";
        }
        tv.setText(String.valueOf(pointsToDesplay));
        // Shown in the form "(80%)".
        per.setText("(" + String.valueOf(pointsPercentageToDisplay) + "%)");
        coinsTv.setText(String.valueOf(earnedCoins));


        coolrating.setText(songTitle);
        songBy.setText(songArtist);
        remarkView.setText(remark);
        overallTv.setText(overallGrade);
        // The label is the mode label followed by the level in parentheses, e.g. level 10 gives
        // the mode followed by the score_level_medium text. Levels other than 5, 10, 15 and 7
        // leave the parentheses empty.
        String modeName2 = UiHelper.getScoreModeLabel(getApplicationContext(), modeName) +" (";
        String levelName = "";
        if(level == 5){
            levelName = getApplicationContext().getResources().getString(R.string.score_level_easy);
        }
        else if(level == 10){
            levelName = getApplicationContext().getResources().getString(R.string.score_level_medium);
        }
        else if(level == 15){
            levelName = getApplicationContext().getResources().getString(R.string.score_level_hard);
        }
        else if(level == 7){
            levelName = getApplicationContext().getResources().getString(R.string.score_level_infinity);
        }
        modeName2 += levelName +")";
        levelView.setText(modeName2);


        pProgressView.setProgress(pointsPercentageToDisplay);
        aProgressView.setProgress(accuracy);
        sProgressView.setProgress(speed);

        // The leaderboard id falls back to the leaderboard_dancehall_1 string when none is stored.
        String currLbId = PreferenceHelper.getStringPref(this, "currLbId", getString(R.string.leaderboard_dancehall_1));
        Boolean submitLbEnabled = PreferenceHelper.getBooleanPref(getApplicationContext(), "games_leaderboard_submit", true);
        // overallGrade must be numeric here too. Scores of 0 or less are never submitted, and
        // games_leaderboard_submit, which defaults to true, can turn submission off.
        int gradeOverallInt = Integer.valueOf(overallGrade);
        // submit score to leaderboards
        if(submitLbEnabled){
            if(gradeOverallInt > 0){
                leaderboardHelper.saveGameScore(this, currLbId, gradeOverallInt);
            }
        }

        // One empty bundle is shared by the restart listener and the song-list listener.
        Bundle bundle = new Bundle();

        ImageButton levelBtn = findViewById(R.id.result_gotoRestart);
        levelBtn.setOnClickListener(new ResultDrumifyClickListener(this, bundle));

        ImageButton songListBtn = findViewById(R.id.result_gotoSongList);
        songListBtn.setOnClickListener(new ResultSongsClickListener(this, bundle));

        ImageButton ylBtn = findViewById(R.id.result_gotoShare);
        ylBtn.setOnClickListener(new ResultShareClickListener(this, pointsPercentageToDisplay));

        ImageButton lbBtn = findViewById(R.id.result_gotoLeaderBoard);
        lbBtn.setOnClickListener(new ResultLeaderboardClickListener(this));


        // An interstitial is loaded now; showInterstitialAd replaces it with a fresh load when an
        // ad is due.
        interstitialAd = leaderboardHelper.loadInterstitial(getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The counter is read and its incremented value is stored at once, so chanceToDisplayAds
        // keeps the count from before this visit. A read value of 5, 10 or 15 makes an ad due,
        // while 0 never does.
        chanceToDisplayAds = PreferenceHelper.getIntPref(getApplicationContext(), "chanceToDisplayAds", 0);
        adsFree = PreferenceHelper.getBooleanPref(getApplicationContext(), "com.jalsanix.idrum.adsfree", false);
        playsOnGooglePlay = PreferenceHelper.getAppStore(getApplicationContext()).equals("googlePlay");
        PreferenceHelper.putIntPref(getApplicationContext(), "chanceToDisplayAds", chanceToDisplayAds + 1);

        String pageToGoToAfterGame = PreferenceHelper.getStringPref(getApplicationContext(), "pageToGoToAfterGame", "");

        // An empty pageToGoToAfterGame means no ad step has run yet. showInterstitialAd sets it to
        // adsServedIfNeeded, so later resumes skip this block while that value remains.
        if (pageToGoToAfterGame.equals("")) {
            if (!adsFree && playsOnGooglePlay) {
                if (chanceToDisplayAds > 0 && chanceToDisplayAds % 5 == 0) {
                    // When an ad is due, the window is made untouchable before the delayed ad step
                    // runs.
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            }
            // The step is posted even when no ad is due, because it also records the
            // pageToGoToAfterGame marker. It runs after 5000 ms unless onStop removes it first.
            adStepHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInterstitialAd(ResultActivity.this);
                }
            }, 5000);
        }


    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing every callback keeps the delayed ad step from running once the activity is no
        // longer visible.
        adStepHandler.removeCallbacksAndMessages(null);
        if(countdownPlayer != null) countdownPlayer.release();
        if(interstitialAd != null){
            // The listener is detached before the reference is dropped, so ResultAdListener is no
            // longer called for this ad.
            interstitialAd.setAdListener(null);
            interstitialAd = null;
        }
    }

    /**
     * Records the ad step in preferences first. Then, for a user who is not ads-free and plays on
     * Google Play, with a visit count that is a positive multiple of five, it loads a new
     * interstitial, shows it only if isLoaded reports true, and attaches ResultAdListener whether
     * or not it was shown. It reads the flags and count set by onResume, so it must run after
     * onResume.
     */
    public static void showInterstitialAd(ResultActivity activity){
        PreferenceHelper.putStringPref(activity.getApplicationContext(), "pageToGoToAfterGame", "adsServedIfNeeded");
        if (!activity.adsFree && activity.playsOnGooglePlay) {
            if(activity.chanceToDisplayAds > 0 && activity.chanceToDisplayAds % 5 == 0){
                // display the ad
                activity.interstitialAd = activity.leaderboardHelper.loadInterstitial(activity.getApplicationContext());
                if(activity.interstitialAd.isLoaded()){
                    activity.interstitialAd.show();
                }
                activity.interstitialAd.setAdListener(new ResultAdListener(activity));
            }
        }
    }

    /**
     * Releases the player and detaches the ad's listener before leaving. It then starts
     * SongsActivity with isLoading set to 1 and finishes, so this result screen is not returned
     * to.
     */
    public void goToSongs(){
        if(countdownPlayer != null) countdownPlayer.release();
        if(interstitialAd != null){
            interstitialAd.setAdListener(null);
            interstitialAd = null;
        }


        Bundle bundle = new Bundle();
        bundle.putInt("isLoading", 1);


        Intent i = IntentHelper.createIntentWithExtras(
                getApplicationContext(), SongsActivity.class, bundle
        );
        startActivity(i);
        finish();
    }
    @Override
    public void onBackPressed() {
        goToSongs();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        MenuInflater inflater = getMenuInflater();
        // Inflates the close-only menu and tints its icons to match the toolbar; returning true
        // shows the menu.
        inflater.inflate(R.menu.menu_close_only, menu);
        getResources();
        UiHelper.tintToolbarIcons(this, this.toolbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem){
        int id = menuItem.getItemId();
        // The close item leads to the song list; any other item goes to the default handling.
        if(id == R.id.action_close){
            goToSongs();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }


}
