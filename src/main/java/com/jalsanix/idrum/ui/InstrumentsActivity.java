/*
 * Screen that shows the instrument table in a RecyclerView and, on back, returns to whichever
 * screen opened it. onCreate reads two intent extras, wires the adapter to an InstrumentsCallback,
 * and builds LiveData over the instrument table whose results go to InstrumentsLoadObserver. The
 * song id and target page are kept in fields so that onBackPressed can hand the id back. Two
 * static helpers take the activity as an argument: one counts whole days since a date, and the
 * other records an unlock on the database write executor.
 */
package com.jalsanix.idrum.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import app.data.song.SongDetails;
import app.music.dao.InstrumentDaoImpl;
import app.music.dao.InstrumentLoader;
import app.repository.ProjectRepository;
import app.ui.InstrumentAdapter;
import app.ui.listeners.InstrumentsCallback;
import app.ui.listeners.InstrumentsLoadObserver;
import app.ui2.IntentHelper;
import app.ui2.UiHelper;
import app.viewmodel.SettingsViewModel;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.db.ProjectDatabase;
import com.jalsanix.idrum.ui.drums.DrumsActivity;
import com.jalsanix.idrum.ui.learn.LearnActivity;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * The instrument picker: lists the instrument table and returns to the learn or drums screen.
 */
public class InstrumentsActivity extends AppCompatActivity {

    public InstrumentAdapter instrumentAdapter;
    public SettingsViewModel settingsViewModel;
    public View parentView;
    public int playingNowSongId;
    /** "learnPage" returns to LearnActivity; any other value to DrumsActivity. */
    public String pageBackTo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window flags and theme are set before super.onCreate so the views inflated afterwards
        // pick them up.
        UiHelper.setFullscreen(getWindow());
        setTheme(UiHelper.getAppTheme(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruments);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar is not null here because the toolbar was just installed as the action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_40);
        // The toolbar arrow and system back share one path, so both leave through the custom
        // onBackPressed.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        parentView = findViewById(R.id.parent_view);

        Intent intent = getIntent();
        // Defaults to song 1 when the extra is missing; the value is only passed back on exit.
        playingNowSongId = intent.getIntExtra("playingNowSongId", 1);
        pageBackTo = intent.getStringExtra("pageBackToFromIntent");
        // With no extra, "pianoPage" is stored; since it is not "learnPage", back then leads to
        // DrumsActivity.
        if (pageBackTo == null || pageBackTo.equals("")) {
            pageBackTo = "pianoPage";
        }

        instrumentAdapter = new InstrumentAdapter(this);
        // The callback is set right after construction, before the adapter is attached or any data
        // arrives.
        instrumentAdapter.listener = new InstrumentsCallback(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(instrumentAdapter);

        // The list is read again whenever the instrument table changes, e.g. after an unlock.
        settingsViewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        // The cast needs the repository's DAO to be an InstrumentDaoImpl at run time; its db field
        // supplies the invalidation tracker used below.
        InstrumentDaoImpl instrumentDao = (InstrumentDaoImpl) settingsViewModel.repository.instrumentDao;
        // The Room query has no bound arguments and orders rows by column o.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM instrument ORDER BY o", 0);
        // false means the query does not run inside a transaction. Observing with this activity
        // stops deliveries once it is destroyed.
        instrumentDao.db.getInvalidationTracker().createLiveData(new String[]{"instrument"}, false, new InstrumentLoader(instrumentDao, query))
                .observe(this, new InstrumentsLoadObserver(this));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. The previous screen is started anew with the song id,
        // and this one finishes so it does not stay on the back stack.
        Bundle extras = new Bundle();
        extras.putInt("playingNowSongId", playingNowSongId);
        // For example, "learnPage" picks LearnActivity, while "pianoPage" or any other text picks
        // DrumsActivity.
        Class<?> page = pageBackTo.equals("learnPage") ? LearnActivity.class : DrumsActivity.class;
        startActivity(IntentHelper.createIntentWithExtras(getApplicationContext(), page, extras));
        finish();
    }

    /**
     * Whole days from date until now.
     */
    public static long getDaysSince(InstrumentsActivity activity, Date date) {
        // toDays truncates toward zero: a date 36 hours ago gives 1, one 23 hours ago gives 0, and
        // one 36 hours ahead gives -1.
        return TimeUnit.MILLISECONDS.toDays(new Date().getTime() - date.getTime());
    }

    /**
     * Unlocks an instrument directly, with no video (InstrumentItemClickListener: "8 unlocks
     * directly"). The unlock carries no date, so it is not relocked after seven days.
     */
    public static void unlockInstrument(InstrumentsActivity activity, SongDetails instrument) {
        // The repository and id are read on the calling thread. Only recordScore runs on the write
        // executor, so this returns before the row is written.
        ProjectRepository repository = activity.settingsViewModel.repository;
        int instrumentId = instrument.songId;
        // recordScore gets the instrument's songId, 1 and null; what those values set is decided
        // by the repository.
        ProjectDatabase.databaseWriteExecutor.execute(() -> repository.recordScore(instrumentId, 1, null));
    }
}
