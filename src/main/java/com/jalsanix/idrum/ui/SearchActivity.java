/*
 * Lets the user search the song catalog by text and act on the matching songs. Typing drives
 * searchWatcher and SearchQueryWatcher: non-blank text shows saved query history as suggestions,
 * and every edit hides stale results. performSearch saves the query to history, builds a full-text
 * LIKE query and observes its LiveData through SearchResultsObserver, keeping only the latest
 * query observed. addToPlaylist and buySongWithCoins are static helpers that take this activity
 * and write through ProjectDatabase.databaseWriteExecutor, using repositories from the three view
 * models created in onCreate.
 */
package com.jalsanix.idrum.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import app.repository.ProjectRepository;
import app.ui.SearchSuggestionAdapter;
import app.ui.SongListAdapter;
import app.music.dao.GenreDao;
import app.music.dao.SongDaoImpl;
import app.music.dao.SongListAltQuery;
import app.data.song.PlaylistEntry;
import app.ui.listeners.CoinsDialogListener;
import app.ui.listeners.RewardsVideoDialogListener;
import app.ui.listeners.SearchActionCallback;
import app.ui.listeners.SearchCallback;
import app.ui.listeners.SearchCallback2;
import app.ui.listeners.SearchClearAndHideListener;
import app.ui.listeners.SearchClearTextListener;
import app.ui.listeners.SearchEditorActionListener;
import app.ui.listeners.SearchHideListener;
import app.ui.listeners.SearchQueryWatcher;
import app.ui.listeners.SearchResultsObserver;
import app.ui.listeners.SearchSubmitListener;
import app.ui.listeners.SearchTouchListener;
import app.ui.listeners.SongPlayClickListener;
import app.ui2.AdManager;
import app.ui2.ExpandCollapseAnimator;
import app.ui2.GradeManager;
import app.ui2.IntentHelper;
import app.ui2.UiHelper;
import app.viewmodel.HomeViewModel;
import app.viewmodel.NoteViewModel;
import app.viewmodel.SongViewModel;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.db.ProjectDatabase;
import com.jalsanix.idrum.ui.song.SongsActivity;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("ConstantConditions")
public class SearchActivity extends AppCompatActivity {

    public GradeManager adHelper;
    public AdManager prefsHelper;
    public View parentView;
    public LinearLayout noResultLayout, suggestionLayout, resultsLayout;
    public TextView noResultText, resultInfoText;
    public EditText searchField;
    public ProgressBar progressBar;
    public ImageButton clearButton;

    public IntentHelper navigator;
    public Toolbar toolbar;
    public LinearLayoutManager layoutManager;
    public RecyclerView resultsList, suggestionList;
    public SongListAdapter resultsAdapter;
    public SearchSuggestionAdapter suggestionAdapter;
    /** The results of the last submitted query, the only ones observed. */
    public LiveData<List<GenreDao.SongItem>> searchResults;

    public NoteViewModel searchViewModel;
    public SongViewModel coinsViewModel;
    public HomeViewModel playlistViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Go full screen
        UiHelper.setFullscreen(getWindow());
        setTheme(UiHelper.getAppTheme(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Toolbar navigation and back both go through navigator.switchActivity with a
        // SongsActivity.
        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        // init components
        progressBar = findViewById(R.id.progress_bar);
        noResultText = findViewById(R.id.txt_no_result);
        resultInfoText = findViewById(R.id.txt_result_info);
        noResultLayout = findViewById(R.id.lyt_no_result);
        resultsLayout = findViewById(R.id.lyt_results);
        suggestionLayout = findViewById(R.id.lyt_suggestion);
        searchField = findViewById(R.id.et_search);
        // searchWatcher is set by a field initializer, so it already exists when onCreate runs.
        // Its callbacks read views assigned here and fire only once text changes.
        searchField.addTextChangedListener(searchWatcher);
        clearButton = findViewById(R.id.bt_clear);
        // The clear button stays hidden until onTextChanged sees non-blank text.
        clearButton.setVisibility(View.GONE);
        navigator = new IntentHelper();

        layoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL,
                false);
        resultsList = findViewById(R.id.recycler_results);
        resultsList.setLayoutManager(layoutManager);
        // A fixed size lets RecyclerView skip measuring itself again when the adapter contents
        // change.
        resultsList.setHasFixedSize(true);
        resultsAdapter = new SongListAdapter(this);
        resultsList.setAdapter(resultsAdapter);


        // create adapter for suggestions

        suggestionList = findViewById(R.id.recyclerSuggestion);
        suggestionList.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL,
                false));
        suggestionList.setHasFixedSize(true);
        suggestionAdapter = new SearchSuggestionAdapter(this);
        suggestionList.setAdapter(suggestionAdapter);


        parentView = findViewById(R.id.parent_view);
        prefsHelper = new AdManager();
        adHelper = new GradeManager();
        adHelper.loadUserGrades(this, this, this, 1);

        // The roles do not follow the names. searchViewModel's repository takes coin balance
        // updates. coinsViewModel sets song state and supplies the repository that is searched.
        // playlistViewModel's repository takes playlist entries.
        searchViewModel = new ViewModelProvider(this).get(NoteViewModel.class);
        coinsViewModel = new ViewModelProvider(this).get(SongViewModel.class);
        playlistViewModel = new ViewModelProvider(this).get(HomeViewModel.class);


        suggestionAdapter.callback = new SearchCallback2(this);
        // set submit query button click listener

        ImageButton btnSubmitSearch = findViewById(R.id.btn_submit_search);
        btnSubmitSearch.setOnClickListener(new SearchSubmitListener(this));

        RelativeLayout mainLayout = findViewById(R.id.browse_page_main_container);

        mainLayout.setOnClickListener(new SearchHideListener(this));

        clearButton.setOnClickListener(new SearchClearAndHideListener(this));


        searchField.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchField.setOnTouchListener(new SearchTouchListener(this));

        // This replaces the listener set on the same button above, so clicks on the clear button
        // go to SearchClearTextListener.
        clearButton.setOnClickListener(new SearchClearTextListener(this));
        resultsAdapter.optionsListener = new SearchCallback(this);

        resultsAdapter.deleteListener = new SearchActionCallback(this);

        resultsAdapter.learnListener = new SongPlayClickListener(this);
        resultsAdapter.playListener = new CoinsDialogListener(this);
        resultsAdapter.actionListener = new RewardsVideoDialogListener(this);

        // This is registered after searchWatcher, so for each edit searchWatcher's callbacks run
        // first.
        searchField.addTextChangedListener(new SearchQueryWatcher(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Toolbar toolbar = this.toolbar;
        Resources resources = getResources();
        int color = resources.getColor(R.color.colorBlack);
        Drawable navigationIcon = toolbar.getNavigationIcon();
        // The icon is mutated before tinting so that the color filter stays on this drawable and
        // not on other users of the same drawable state.
        if (navigationIcon != null) {
            navigationIcon.mutate();
            navigationIcon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        }
        // Menu icons get the same black tint as the navigation icon; returning true keeps the menu
        // shown.
        c.d.b.b.h0.h.tintMenuIcons(menu, resources.getColor(R.color.colorBlack));
        return true;
    }

    public void onNavigationClick(View view) {
        navigator.switchActivity(this, new SongsActivity());
    }

    @Override
    public void onBackPressed() {
        navigator.switchActivity(this, new SongsActivity());
    }

    public TextWatcher searchWatcher = new TextWatcher() {
        public void afterTextChanged(Editable editable) {
            String query = searchField.getText().toString().trim();

            // Non-blank text reloads the saved history, reverses its order and expands the
            // suggestion panel. Blank text leaves the panel as onTextChanged left it, since that
            // callback runs before this one.
            if (!query.equals("") || query.length()<0) {
                // get suggestions
                suggestionAdapter.suggestions = suggestionAdapter.loadHistory();
                Collections.reverse(suggestionAdapter.suggestions);
                suggestionAdapter.notifyDataSetChanged();
                ExpandCollapseAnimator.expand(suggestionLayout);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Blank text hides the clear button, the suggestion panel and the no-result message.
            // The results panel collapses on every edit, so results from an earlier query never
            // sit beside new text.
            if (s.toString().trim().length() == 0) {
                clearButton.setVisibility(View.GONE);
                ExpandCollapseAnimator.collapse(suggestionLayout);
                noResultText.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
            ExpandCollapseAnimator.collapse(resultsLayout);
        }
    };

    // add a song to the playlist unless it is already there
    public static void addToPlaylist(SearchActivity activity, GenreDao.SongItem song) {
        // The check walks SongsActivity.selectedSongIds, a static list shared with that activity,
        // and compares unboxed ids. A song counts as present only if its id was recorded there.
        Boolean isInPlaylist = Boolean.FALSE;
        for (Integer songId : SongsActivity.selectedSongIds) {
            if (songId.intValue() == song.id) {
                isInPlaylist = Boolean.TRUE;
                break;
            }
        }
        if (!isInPlaylist) {
            PlaylistEntry entry = new PlaylistEntry();
            entry.songId = song.id;
            entry.title = song.title;
            // Both offsets are zero, so addedDate is the current time.
            long now = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(0L);
            long addedAt = TimeUnit.HOURS.toMillis(0L) + now;
            entry.addedDate = new Date(addedAt);
            try {
                ProjectRepository repository = activity.playlistViewModel.repository;
                // The save runs on the database write executor. The id is added to selectedSongIds
                // and the toast is shown as soon as the save is queued, not after the write
                // finishes.
                ProjectDatabase.databaseWriteExecutor.execute(() -> repository.saveSession(entry));
                SongsActivity.selectedSongIds.add(song.id);
                Toast.makeText(activity.getApplicationContext(), song.title + " has been added to playlist", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {}
        } else {
            Toast.makeText(activity.getApplicationContext(), song.title + " is already in your playlist", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the soft keyboard for whichever view has focus. With no focused view there is no
     * window token to use, so nothing happens.
     */
    public static void hideKeyboard(SearchActivity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    // handle coins buy
    public static String buySongWithCoins(SearchActivity activity, int lId, int levelCost, int userCurrCoins){
        // check if user has enough coins
        String toastToDisplay = "";
        // The cost is deducted only when the balance stays at zero or above: 100 coins and a cost
        // of 60 leave 40, while a cost of 150 gives -50 and returns the coins_not_enough text. On
        // success the song state is set to 0, updateRewards is queued with 1 and the new balance,
        // and the empty string is returned.
        int updatedCoins =userCurrCoins - levelCost;
        if(updatedCoins >= 0){
            // update song status
            activity.coinsViewModel.setSongState(lId,  0);
            ProjectRepository repository = activity.searchViewModel.repository;
            ProjectDatabase.databaseWriteExecutor.execute(() -> repository.updateRewards(1, updatedCoins));
        }else{
            toastToDisplay = activity.getResources().getString(R.string.coins_not_enough);
        }
        return toastToDisplay;
    }

    public static void performSearch(SearchActivity activity) {
        // get text in search view
        activity.progressBar.setVisibility(View.VISIBLE);
        ExpandCollapseAnimator.collapse(activity.suggestionLayout);
        activity.noResultLayout.setVisibility(View.GONE);
        // load the result in search view
        String query = activity.searchField.getText().toString().trim();

        // A blank query hides the progress bar again and shows the search_error_no_text snackbar
        // instead of searching.
        if (query.equals("") && query.length() <= 2) {
            // notify user to enter search query

            activity.progressBar.setVisibility(View.GONE);
            c.d.b.b.h0.h.showSnackbar(activity.getApplicationContext(), activity.parentView,
                    activity.getString(R.string.search_error_no_text),
                    activity.getString(R.string.action_ok));
        }
        else if(query.equals("") && query.length() >= 1){
            activity.progressBar.setVisibility(View.GONE);
            c.d.b.b.h0.h.showSnackbar(activity.getApplicationContext(), activity.parentView,
                    activity.getString(R.string.search_error_no_text),
                    activity.getString(R.string.action_ok));

        }
        else {
            // The query is saved to history before searching, so it appears among the suggestions
            // on the next edit.
            activity.suggestionAdapter.saveHistory(query);
            ProjectRepository repository = activity.coinsViewModel.repository;
            // The query is wrapped in % wildcards for LIKE, so rock becomes %rock% and matches any
            // SongsFts text that contains it. Only songs whose s column is 1 are returned, each
            // with its artist's t column as artistName.
            String pattern = "%" + query + "%";
            SongDaoImpl songDao = (SongDaoImpl) repository.songDao;
            // acquire takes the number of bind arguments, here the single placeholder that is
            // filled below.
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT song.*, artist.t as artistName FROM song JOIN artist ON (song.artist = artist.id) JOIN SongsFts ON (song.id = SongsFts.rowid) WHERE song.s = 1 AND songsFts.t LIKE ?",
                    1);
            if (pattern == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, pattern);
            }
            // The LiveData reruns the query whenever song, artist or SongsFts change. Observing
            // with the activity ties it to the activity's lifecycle. The previous query's results
            // stop being observed, so a table change cannot bring them back over these.
            if (activity.searchResults != null) activity.searchResults.removeObservers(activity);
            // SongListAltQuery runs the bound statement through songDao, and the false argument
            // means the query is not wrapped in a transaction.
            activity.searchResults = songDao.database.getInvalidationTracker()
                    .createLiveData(new String[]{"song", "artist", "SongsFts"}, false, new SongListAltQuery(songDao, statement));
            // SearchResultsObserver receives the query text along with each result list.
            activity.searchResults.observe(activity, new SearchResultsObserver(activity, query));
        }



    }
}
