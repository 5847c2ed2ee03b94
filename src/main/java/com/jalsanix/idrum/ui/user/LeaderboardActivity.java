/*
 * Shows the outcome of a finished song (title, artist, score and play mode) and lets the player
 * save the score or open the leaderboard. onCreate reads the song data from intent extras and
 * reads the mode and leaderboard id from preferences into public fields. It then passes the
 * activity itself to the save and leaderboard button listeners, so those fields are already set by
 * the time any click can arrive. If the games-login preference is on, it also starts a silent
 * sign-in whose outcome goes to a GamesLoginListener. Results from screens started for a result
 * come back through onActivityResult as message dialogs, and every way out (back key, toolbar
 * arrow, close item) goes through returnToSongs.
 */
package com.jalsanix.idrum.ui.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import app.ui2.AdManager;
import app.ui2.GamesLoginListener;
import app.ui2.GradeManager;
import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;
import app.ui2.UiHelper;
import app.viewmodel.SongViewModel;
import ui.leaderboard.listeners.LeaderboardRefreshListener;
import ui.leaderboard.listeners.LeaderboardSnackbarListener;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.song.SongsActivity;

public class LeaderboardActivity extends AppCompatActivity {
    public View parentView;
    public String songLevel,leaderboardId,songTitle,songArtist;
    public int score;
    public AdManager gamesClient;
    public TextView pageTitleView;
    public Toolbar toolbar;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if(requestCode==100){ //if request code for games login request
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
            // On success the dialog carries only the fixed success text, and a null listener on
            // the neutral button just dismisses it.
            if (result.getStatus().isSuccess()){
                String successMessage = getString(R.string.games_login_successful);
                AlertDialog.Builder gamesMessageDialog = new AlertDialog.Builder(LeaderboardActivity.this)
                        .setMessage(successMessage);
                gamesMessageDialog.setNeutralButton(android.R.string.ok,null).show();

            } else {
                String message = result.getStatus().getStatusMessage();
                // An empty or missing status message falls back to the generic failure text, so
                // the dialog never ends with a bare prefix; a status message "X" gives the error
                // prefix followed by "X".
                if (message == null || message.isEmpty()) {
                    message = getString(R.string.games_login_failed);
                }
                String failureMessage = getString(R.string.games_login_error)+message;
                AlertDialog.Builder gamesMessageDialog  = new AlertDialog.Builder(LeaderboardActivity.this)
                        .setMessage(failureMessage);
                gamesMessageDialog.setNeutralButton(android.R.string.ok,null).show();
            }
        }
        // This is a separate check rather than an else-if, but the two codes differ, so at most
        // one dialog is shown per result.
        if(requestCode==177){ // score could not be saved
            String failureMessage = getString(R.string.games_score_save_failed);
            AlertDialog.Builder gamesMessageDialog  = new AlertDialog.Builder(LeaderboardActivity.this)
                    .setMessage(failureMessage);
            gamesMessageDialog.setNeutralButton(android.R.string.ok,null).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window flags and theme are applied before the layout is inflated by setContentView,
        // so the inflated views pick up this theme.
        UiHelper.setFullscreen(getWindow());
        setTheme(UiHelper.getAppTheme(this));

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaderboard);
        parentView = findViewById(R.id.parent_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar();

        songTitle = getIntent().getStringExtra("playingNowSong");
        songArtist = getIntent().getStringExtra("playingNowSongBy");
        // A missing score extra shows as 0.
        score = getIntent().getIntExtra("playingNowScore",0);

        pageTitleView = (TextView) findViewById(R.id.toolbar_page_title);
        pageTitleView.setText(getString(R.string.page_title_leaderboard)+songTitle);
        toolbar.setNavigationIcon(R.drawable.ic_round_arrow_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnToSongs();
            }
        });

        // When no mode has been stored, the label lookup further down receives modeUndecided.
        songLevel = PreferenceHelper.getStringPref(getApplicationContext(),"modePLayOrLearn","modeUndecided");

        TextView overallPointsView = (TextView) findViewById(R.id.toolbar_coins);

        GradeManager.showOverallGrade(getApplicationContext(),overallPointsView);


        GradeManager achievementNow = new GradeManager();
        achievementNow.loadUserGrades(this,this,this,1);

        SongViewModel mSongViewModel = new ViewModelProvider(this).get(SongViewModel.class);


        gamesClient = new AdManager();

        TextView sngTitleView = (TextView) findViewById(R.id.song_title);
        TextView artist_name = (TextView) findViewById(R.id.song_artist);
        TextView scoreView = (TextView) findViewById(R.id.save_score_score);
        TextView lvlView = (TextView) findViewById(R.id.result_song_level);

        sngTitleView.setText(songTitle);
        artist_name.setText(songArtist);
        scoreView.setText(String.valueOf(score));
        lvlView.setText(UiHelper.getScoreModeLabel(getApplicationContext(),songLevel));

        Button save_score_btn = (Button) findViewById(R.id.save_score_btn);
        save_score_btn.setOnClickListener( new LeaderboardSnackbarListener(LeaderboardActivity.this));

        Button goto_leaderboard_btn = (Button) findViewById(R.id.gotoLeaderboard_btn);
        goto_leaderboard_btn.setOnClickListener(new LeaderboardRefreshListener(LeaderboardActivity.this));

        // Falls back to the leaderboard id in the string resources when no current id has been
        // saved.
        leaderboardId = PreferenceHelper.getStringPref(this,"currLbId", getString(R.string.leaderboard_dancehall_1));
        boolean gamesLogin = PreferenceHelper.getBooleanPref(this.getApplicationContext(),"games_login",true);
        // The preference defaults to true, so sign-in is tried unless it was explicitly turned
        // off; the listener is registered with the activity so that the Task API ties it to this
        // activity's lifecycle.
        if(gamesLogin==true){
            gamesClient.createSignInClient(this).silentSignIn().addOnCompleteListener(this,new GamesLoginListener(gamesClient,this)); // create games sign in client and register games sign in listener if games sign in preference is true
        }

    }

    @Override
    public void onBackPressed() {
        // Back is routed to the songs screen instead of popping the back stack, so it leads to the
        // same place as the close item and the toolbar arrow.
        returnToSongs();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_close_only, menu);
        // Tinting runs after inflation so the icons of the newly added menu items are covered.
        UiHelper.tintToolbarIcons(LeaderboardActivity.this,toolbar,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_close) {
            // Returning true consumes the close item; any other item falls through to the default
            // handling.
            returnToSongs();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    public void returnToSongs() {
        // The bundle is empty, so the songs screen receives no extras from here.
        Bundle back_to_songs = new Bundle();
        Intent gotoSongsIntent = IntentHelper.createIntentWithExtras(this.getApplicationContext(), SongsActivity.class, back_to_songs);
        startActivity(gotoSongsIntent);
        // Finishing removes this screen from the back stack, so back on the songs screen does not
        // return to it.
        finish();
    }


}
