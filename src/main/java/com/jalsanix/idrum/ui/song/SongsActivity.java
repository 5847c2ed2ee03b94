/*
 * Hosts the song list screen: a tab pager with an all-songs tab followed by one tab per genre, a
 * toolbar with coins and menu navigation, and a hidden player bar. Genres are cached in the
 * "genreList1" preference as title_id entries joined by "|". saveGenres writes this format and
 * setupGenreTabs reads it. When the cache is empty, onResume observes the genre table through
 * SongsListObserver instead. The selected tab index is saved on back and up and restored in
 * onResume. onActivityResult shows sign-in and score results as dialogs, and unlockItem deducts a
 * price from a coin balance.
 */
package com.jalsanix.idrum.ui.song;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomSQLiteQuery;
import androidx.viewpager.widget.ViewPager;

import app.repository.ProjectRepository;
import app.ui.song.listeners.SongsSearchClickListener;
import app.ui.song.listeners.SongsListObserver;
import app.ui2.AdManager;
import app.ui2.ColorUtil;
import app.ui2.GradeManager;
import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;
import app.ui2.UiHelper;
import app.viewmodel.LessonViewModel;
import app.viewmodel.MainViewModel;
import app.viewmodel.NoteViewModel;
import app.viewmodel.RepositoryViewModel;
import app.viewmodel.SheetMusicViewModel;
import app.viewmodel.SongViewModel;
import app.ui.songs.SongListFragment;
import app.data.song.SongSummary;
import app.music.dao.LeaderboardDaoImpl;
import app.music.dao.LeaderboardLoader;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.material.tabs.TabLayout;
import com.jalsanix.idrum.R;
import com.jalsanix.idrum.db.ProjectDatabase;
import com.jalsanix.idrum.ui.AboutActivity;
import com.jalsanix.idrum.ui.HomeActivity;
import com.jalsanix.idrum.ui.SettingsGroupedActivity;
import com.jalsanix.idrum.ui.drums.DrumifyActivity;
import com.jalsanix.idrum.ui.drums.DrumsActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class SongsActivity extends AppCompatActivity {



    public NoteViewModel purchaseViewModel;
    public SongViewModel unlockViewModel;
    public MainViewModel genreViewModel;
    public GradeManager gamesHelper;
    public IntentHelper navigator;
    public ImageView closePlayerView;
    public AdManager helper;
    public Toolbar toolbar;
    public ViewPager viewPager;
    public String playMode = "";
    public TabLayout tabLayout;
    public ImageButton expandButton;
    public TextView coinsView;
    public LinearLayout playerContainer;
    public ProgressBar songProgressBar;
    public ImageButton searchButton;
    public View parentView;
    public ImageButton playButton;
    /**
     * This set is static but is replaced with an empty one on each onCreate, so selections do not
     * carry into a new instance of this screen.
     */
    public static Set<Integer> selectedSongIds;

    public SongsActivity() {
        new Handler();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 100 carries a Google sign-in result, which is shown in a dialog with the
        // account's display name or the status message.
        if (requestCode == 100) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
            if (result.getStatus().isSuccess()) {
                GoogleSignInAccount signedInAccount = result.getSignInAccount();
                AlertDialog.Builder info = new AlertDialog.Builder(this);
                info.setMessage(new StringBuilder("Games login is Successful: ").append(signedInAccount.getDisplayName()).toString())
                        .setNeutralButton(android.R.string.ok, null)
                        .show();
            } else {
                String message = result.getStatus().getStatusMessage();
                if (message == null || message.isEmpty()) {
                    message = "Games login failed";
                }
                new AlertDialog.Builder(this)
                        .setMessage(new StringBuilder("Games login error: ").append(message).toString())
                        .setNeutralButton(android.R.string.ok, null).show();
            }
        }
        // Any result for request code 177 shows the save failure dialog, whatever resultCode is.
        if (requestCode == 177) {
            new AlertDialog.Builder(this)
                    .setMessage("Games was unable to save your score, try again later.")
                    .setNeutralButton(android.R.string.ok, null)
                    .show();
        }
    }
    @Override
    public void onBackPressed() {
        // navigator is created in onResume, so this path relies on onResume having run; the tab
        // index is stored first so the next onResume can restore it.
        saveCurrentTab();
        navigator.switchActivity(this, new HomeActivity());
    }

    @Override
    public void onCreate(Bundle icicle) {
        UiHelper.setFullscreen(getWindow());
        setTheme(UiHelper.getAppTheme(this));
        super.onCreate(icicle);
        setContentView(R.layout.activity_songs_tabs);
        gamesHelper = new GradeManager();
        gamesHelper.loadUserGrades(this, this, this, 1);
        playMode = PreferenceHelper.getStringPref(getApplicationContext(), "modePLayOrLearn", "modeUndecided");
        if(playMode==null || playMode.isEmpty() || playMode.equals("")){
            playMode = "modeUndecided";
        }

        UiHelper.setFullscreen(getWindow());
        parentView = findViewById(R.id.parent_view);
        selectedSongIds = new HashSet<>();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_menu_40);
        toolbar.setOverflowIcon(getDrawable(R.drawable.ic_baseline_more_vert_40));
        // The navigation icon calls onNavigateUp(View), which saves the tab and goes home the same
        // way back does.
        toolbar.setNavigationOnClickListener(this::onNavigateUp);
        TextView toolbarTitle = findViewById(R.id.toolbar_page_title);
        toolbarTitle.setText(getString(R.string.page_title_song));
    }


    public void onNavigateUp(View v) {
        saveCurrentTab();
        navigator.switchActivity(this, new HomeActivity());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Each menu choice starts its screen and then finishes this one, so this screen leaves
            // the back stack; other ids fall through to super.
            case R.id.action_settings:
                Intent intent = new Intent(this,SettingsGroupedActivity.class);
                startActivity(intent);
                finish();
                return true;
            case R.id.action_about:
                Intent intent1 = new Intent(this,AboutActivity.class);
                startActivity(intent1);
                finish();
                return true;
            case R.id.action_play_drumify:
                Intent intent2 = new Intent(this,DrumifyActivity.class);
                startActivity(intent2);
                finish();
                return true;
            case R.id.action_play_drum:
                Intent intent3 = new Intent(this,DrumsActivity.class);
                startActivity(intent3);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds the pager from the cached genre string: the all-songs tab, then one tab per genre.
     */
    public final void setupGenreTabs() {
        SongsPagerAdapter pagerAdapter = new SongsPagerAdapter(getSupportFragmentManager());
        String genreList1 = PreferenceHelper.getStringPref(getApplicationContext(), "genreList1", "");
        // The pattern "[|]" matches a literal bar, whereas a bare "|" would be an empty regex
        // alternation and split between every character.
        String tab_names[] = genreList1.split("[|]");
        SongListFragment songListFragment = new SongListFragment(1);
        pagerAdapter.fragments.add(songListFragment);
        pagerAdapter.titles.add("ALL SONGS");
        for (String tab_name : tab_names) {
            // Each entry is title_id; the id picks the genre's songs. "" (no genres) adds none.
            int cut = tab_name.lastIndexOf('_');
            // lastIndexOf keeps underscores inside a title: "Hip_Hop_7" gives the title "Hip_Hop"
            // and the id 7. Integer.parseInt throws if the text after the last underscore is not a
            // whole number.
            if (cut < 0) continue;
            pagerAdapter.fragments.add(new SongListFragment(Integer.parseInt(tab_name.substring(cut + 1))));
            pagerAdapter.titles.add(tab_name.substring(0, cut));
        }
        // viewPager must already be found, which onResume does before calling here; setting a new
        // adapter replaces any earlier set of tabs.
        viewPager.setAdapter(pagerAdapter);
    }
    public class SongsPagerAdapter extends FragmentPagerAdapter  {
        /**
         * fragments and titles are parallel lists: each add to one needs a matching add to the
         * other, or getPageTitle throws for positions past the end of titles.
         */
        public final List<Fragment> fragments = new ArrayList<Fragment>();
        public final List<String> titles = new ArrayList<String> ();
        public SongsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, 1);
        }
        @Override public Fragment getItem(int position) {
            return fragments.get(position);
        }
        @Override public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
        @Override public int getCount() {
            return fragments.size();
        }
    }
    public void saveCurrentTab(){
        int currentTabIndex = viewPager.getCurrentItem();
        // This value is read back in onResume under the same "setCurrentTab" key, with 1 as the
        // default when nothing was stored.
        PreferenceHelper.putIntPref(getApplicationContext(), "setCurrentTab", currentTabIndex);
    }
    /**
     * Runs before this screen starts another one and finishes, so the tab is restored on return,
     * as on the back and up paths.
     */
    public void prepareToLeave() {
        saveCurrentTab();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_header, menu);
        Menu myMenu = menu;
        // The songs entry is removed so that the menu does not offer the current screen;
        // menu_header must contain action_songs, because the found item is used directly.
        MenuItem myItem = myMenu.findItem(R.id.action_songs);
        myMenu.removeItem(myItem.getItemId());
        UiHelper.tintToolbarIcons(this, toolbar, menu);
        return true;
    }




    @Override
    public void onResume() {
        super.onResume();
        coinsView = findViewById(R.id.toolbar_coins);
        GradeManager.showOverallGrade(getApplicationContext(), coinsView);
        navigator = new IntentHelper();
        helper = new AdManager();
        // ViewModelProvider(this) returns the same view model instances across resumes of this
        // activity, so repeated onResume calls do not create new ones.
        genreViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        unlockViewModel = new ViewModelProvider(this).get(SongViewModel.class);
        purchaseViewModel = new ViewModelProvider(this).get(NoteViewModel.class);
        viewPager = findViewById(R.id.view_pager);
        String genreList1 = PreferenceHelper.getStringPref(getApplicationContext(), "genreList1", "");
        // An empty cache means the genres were never saved or the saved list was empty; in either
        // case the database is queried.
        if (genreList1.equalsIgnoreCase("") || genreList1.isEmpty() || genreList1.length() < 1) {
            // load the visible genres from the database and observe the result
            LeaderboardDaoImpl genreDao = (LeaderboardDaoImpl) genreViewModel.repository.database.playlistDao();
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM genre WHERE s = 1 ORDER BY o ASC", 0);
            // The LiveData re-runs the loader whenever the genre table is invalidated, and it
            // delivers results to the observer only while this activity is started.
            genreDao.db.getInvalidationTracker()
                    .createLiveData(new String[]{"genre"}, false, new LeaderboardLoader(genreDao, query))
                    .observe(this, new SongsListObserver(this));
        } else {
            setupGenreTabs();
        }
        tabLayout = findViewById(R.id.tab_layout);
        // The default of 1 requests the second tab on a first visit; otherwise the last index
        // saved by saveCurrentTab is reopened.
        int currentTabIndex = PreferenceHelper.getIntPref(getApplicationContext(), "setCurrentTab", 1);
        viewPager.setCurrentItem(currentTabIndex);
        tabLayout.setupWithViewPager(viewPager);
        playButton = findViewById(R.id.bt_play);
        closePlayerView = findViewById(R.id.bt_close_player);
        expandButton = findViewById(R.id.bt_expand);
        // nextInt(10) yields 0 to 9, so one of ten colour indexes is picked on each resume.
        int randomColourIndex= new Random().nextInt(10);
        int playerColour = ColorUtil.getRandomColor(getApplicationContext(),randomColourIndex);
        LinearLayout linearLayout = findViewById(R.id.player_control);
        linearLayout.setBackgroundColor(playerColour);

        songProgressBar = findViewById(R.id.song_progressbar);
        songProgressBar.setProgress(0);
        songProgressBar.setMax(10000);
        playerContainer = findViewById(R.id.player_container);
        playerContainer.setVisibility(View.GONE);

        GradeManager.showOverallGrade(getApplicationContext(), coinsView);
        SheetMusicViewModel viewModel = new ViewModelProvider(this).get(SheetMusicViewModel.class);
        final SongViewModel swpViewModel = new ViewModelProvider(this).get(SongViewModel.class);
        final LessonViewModel lvm=new ViewModelProvider(this).get(LessonViewModel.class);
        final RepositoryViewModel repositoryViewModel = new ViewModelProvider(this).get(RepositoryViewModel.class);
        searchButton= findViewById(R.id.header_search_btn);
        searchButton.setOnClickListener(new SongsSearchClickListener(this));
        // The interstitial is requested again on every resume.
        helper.loadInterstitial(getApplicationContext());
    }

    /**
     * Subtracts price from scoreLeft. When the result is zero or more, it marks the song at
     * position with state 0, writes the remainder as rewards, shows it and returns "". Otherwise
     * it returns the coins_not_enough text. Example: scoreLeft 50 and price 30 leave 20 and the
     * state is set, while price 60 leaves -10 and the error is returned. It relies on the view
     * models and coinsView that onResume sets up.
     */
    public static String unlockItem(SongsActivity activity, int position, int price, int scoreLeft) {
        int coinsLeft = scoreLeft - price;
        String errorMsg = "";
        if(coinsLeft >= 0){
            activity.unlockViewModel.setSongState(position, 0);
            ProjectRepository repository = activity.purchaseViewModel.repository;
            // store the remaining coins off the main thread
            ProjectDatabase.databaseWriteExecutor.execute(() -> repository.updateRewards(1, coinsLeft));
            activity.coinsView.setText(String.valueOf(coinsLeft));
        } else{
            errorMsg = activity.getString(R.string.coins_not_enough);
        }
        return errorMsg;
    }
    /**
     * Joins each summary as title_id, with "|" between entries, in the format setupGenreTabs
     * parses. Example: (Rock, 3) and (Jazz, 5) give "Rock_3|Jazz_5". An empty list stores "",
     * which sends the next onResume back to the database query.
     */
    public static void saveGenres(SongsActivity obj, List<SongSummary> genres_menu) {
        String genreList = "";
        for(int i=0; i < genres_menu.size(); i++){
            if(i==0){
                genreList = genres_menu.get(i).title+"_"+genres_menu.get(i).songId;
            } else{
                genreList = genreList+"|"+genres_menu.get(i).title+"_"+genres_menu.get(i).songId;
            }
        }
        PreferenceHelper.putStringPref(obj.getApplicationContext(), "genreList1", genreList);
    }
    /**
     * These lifecycle callbacks only defer to super; the tab index is saved on the back and up
     * paths, not here.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
    }
    @Override
    public void onPause(){
        super.onPause();
    }
    @Override
    public void onStop(){
        super.onStop();
    }
}
