/*
 * Shows a list of songs in a RecyclerView and wires each row action to a screen or a dialog.
 * onCreateView picks one of two Room queries by mode and wraps it in LiveData tied to the song and
 * artist tables, plus songgenres for genres. Each emission replaces the adapter's song list. Row
 * taps reach the fragment through the handler classes at the end, whose onSongClick forwards to
 * the practice, score or challenge method set here. Practice stores play preferences and starts
 * the next activity, while score and challenge open unlock dialogs. addToPlaylist is a static
 * helper that needs onCreateView to have run, since it reads playlistViewModel.
 */
package app.ui.songs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import android.widget.Toast;

import app.repository.ProjectRepository;
import app.music.dao.GenreDao;
import app.music.dao.SongDaoImpl;
import app.music.dao.SongLoader;
import app.music.dao.SongLoaderAlt;
import app.data.song.PlaylistEntry;
import app.ui.SongAdapter;
import app.ui.song.listeners.SongsDialogCancelListener;
import app.ui.song.listeners.SongsDialogDismissListener;
import app.ui.song.listeners.SongsDismissClickListener;
import app.ui.song.listeners.SongsHelpDismissListener;
import app.ui.song.listeners.SongsInfoDismissListener;
import app.ui.song.listeners.SongsRewardVideoClickListener;
import app.ui.song.listeners.SongsScoreClickListener;
import app.ui2.GradeManager;
import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;
import app.viewmodel.HomeViewModel;
import app.viewmodel.SongViewModel;
import common.text.StringUtils;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.db.ProjectDatabase;
import com.jalsanix.idrum.ui.ChooserActivity;
import com.jalsanix.idrum.ui.drums.DrumifyActivity;
import com.jalsanix.idrum.ui.song.SongsActivity;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Fields are public and filled in onCreateView, so adapter, songsViewModel and playlistViewModel
 * stay null until it runs.
 */
public class SongListFragment extends Fragment {
    /**
     * Built anew on each onCreateView. The LiveData observers and the dialog callbacks write its
     * songs list and refresh it through this field.
     */
    public SongAdapter adapter;
    /**
     * Used only by the practice callback, to load the tapped song's grades before the next screen
     * starts.
     */
    public GradeManager playHelper = new GradeManager();
    public SongViewModel songsViewModel;

    /**
     * A value of 1 selects the preloaded-songs query. Any other value is bound as the genre id of
     * the genre query. The system recreates fragments with the no-argument constructor, which
     * leaves this at 1.
     */
    public int mode = 1;
    public SongListFragment() {
    }

    /**
     * Example: new SongListFragment(7) lists the songs linked to genre 7, ordered by songgenres.o,
     * highest first.
     */
    public SongListFragment(int mode) {
        this.mode = mode;
    }


    /**
     * Gives addToPlaylist its repository. It is null until onCreateView has run.
     */
    public HomeViewModel playlistViewModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_music_song, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The RecyclerView's own size does not depend on its contents, so item changes do not
        // force a relayout of the list itself.
        recyclerView.setHasFixedSize(true);

        adapter = new SongAdapter(getActivity(), getActivity());
        recyclerView.setAdapter(adapter);

        // Both view models are scoped to this fragment, so they survive configuration changes but
        // not the fragment's removal.
        playlistViewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        songsViewModel = new ViewModelProvider(this).get(SongViewModel.class);

        if (mode == 1) {
            // Preloaded songs only
            SongDaoImpl songDao = (SongDaoImpl) songsViewModel.repository.songDao;
            // The second argument, 1, is the number of ? placeholders. bindLong fills index 1,
            // since indexes count from 1.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                    "SELECT song.*, artist.t as artistName FROM song JOIN artist ON (song.artist = artist.id) WHERE song.g = ? AND song.s = 1 AND song.preloaded = 1",
                    1);
            // mode is 1 in this branch, so the genre column is compared with 1.
            query.bindLong(1, mode);
            // createLiveData re-runs the SongLoader query whenever the song or artist table is
            // invalidated. The false means the query is not run inside a transaction.
            LiveData<List<GenreDao.SongItem>> preloadedSongs = songDao.database.getInvalidationTracker()
                    .createLiveData(new String[]{"song", "artist"}, false, new SongLoader(songDao, query));
            // The activity is the lifecycle owner, so delivery follows the activity's started
            // state rather than the fragment view's.
            preloadedSongs.observe(
                    getActivity(), songs -> {
                        // Each emission replaces the whole list and redraws every row, with no
                        // diffing.
                        adapter.songs = songs;
                        adapter.notifyDataSetChanged();
                    }
            );

        } else {
            // Songs linked to the genre, in the genre's order
            SongDaoImpl songDao = (SongDaoImpl) songsViewModel.repository.songDao;
            // Rows are kept only where song.s is 1 and the song is linked to the bound genre. They
            // are sorted by songgenres.o, highest first.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                    "SELECT song.*, artist.t as artistName FROM song JOIN artist ON (song.artist = artist.id) JOIN songgenres ON (song.id = songgenres.s) WHERE songgenres.g = ? AND song.s = 1 ORDER BY songgenres.o DESC ",
                    1);
            // Here mode is the genre id matched against songgenres.g.
            query.bindLong(1, mode);
            // songgenres is also in the watched table list, so relinking or reordering the songs
            // of a genre refreshes the list.
            LiveData<List<GenreDao.SongItem>> genreSongs = songDao.database.getInvalidationTracker()
                    .createLiveData(new String[]{"song", "artist", "songgenres"}, false, new SongLoaderAlt(songDao, query));
            genreSongs.observe(
                    getActivity(), songs -> {
                        adapter.songs = songs;
                        adapter.notifyDataSetChanged();
                    }
            );
        }


        // The menu and learn handlers override nothing, so they only supply the fragment
        // reference.
        adapter.menuCallback = new MenuHandler() {
        };
        adapter.practiceCallback = new PlayHandler() {
            @Override
            public void onPractice(View v, GenreDao.SongItem song) {
                playHelper.loadSongGrades(
                        getActivity(),
                        getActivity(),
                        getActivity(),
                        song.id
                );

                // These are written before the next activity is started, so they are already
                // stored when it starts.
                PreferenceHelper.putStringPref(getContext(), "modePLayOrLearn", "modePlay");
                PreferenceHelper.putStringPref(getContext(), "playingNowSong", song.title);
                ((SongsActivity) getActivity()).prepareToLeave();

                // The extras carry the song's id, preloaded flag, title and artist name to
                // whichever activity is chosen below.
                Bundle extras = new Bundle();
                extras.putInt("playingNowSongId", song.id);
                extras.putInt("playingNowIsPreloaded", song.preloaded);
                extras.putString("playingNowSong", song.title);
                extras.putString("playingNowSongBy", song.artistName);

                Intent intent = IntentHelper.createIntentWithExtras(
                        getActivity(),
                        // The Play button leads to the level chooser; a tap on the row plays the drum chart.
                        v.getId() == R.id.song_play_container ? ChooserActivity.class : DrumifyActivity.class, extras
                );

                // This activity is finished right after the start, so Back from the next screen
                // does not return to this list.
                getActivity().startActivity(intent);
                getActivity().finish();
            }
        };

        adapter.learnCallback = new LearnHandler() {
        };

        adapter.scoreCallback = new ScoreHandler() {
            @Override
            public void onScore(View v, GenreDao.SongItem song) {

                Dialog exchangeDialog;

                // The cast needs the host to be SongsActivity, and any other host throws
                // ClassCastException here.
                SongsActivity _activity = (SongsActivity) getActivity();


                exchangeDialog = new Dialog(_activity);
                exchangeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                exchangeDialog.setContentView(R.layout.dialog_coins_for_song);

                View exitDialog = StringUtils.prepareDialog(0, exchangeDialog.getWindow(), exchangeDialog, true, R.id.bt_close);
                exitDialog.setOnClickListener(new SongsInfoDismissListener(_activity, exchangeDialog));



                _activity.gamesHelper.loadUserGrades(_activity, _activity, _activity, 1);

                // The default 0|0|0| is used when the preference is absent, and it yields zero
                // coins.
                String overallGrades = PreferenceHelper.
                        getStringPref(_activity.getApplicationContext(),
                                "grades_overall",
                                "0|0|0|");
                // The coins are the second field of the overall grades
                String[] scores = overallGrades.split("[|]");
                // split takes a regular expression, so the bar is wrapped in a character class.
                // For example, 0|0|0| splits into three fields, since trailing empty ones are
                // dropped. A value with fewer than two fields, or a non-number in the second
                // field, throws here.
                int coins = Integer.valueOf(scores[1]);

                ((TextView)exchangeDialog.findViewById(R.id.dialog_title))
                        .setText(_activity.getString(R.string.text_exchange_coins));
                ((TextView)exchangeDialog.findViewById(R.id.song_exchange_title)).setText(song.title);
                ((TextView)exchangeDialog.findViewById(R.id.coins_total)).setText("" + coins);
                ((TextView)exchangeDialog.findViewById(R.id.coins_cost)).setText("" + song.coinCost);

                // The bottom button gets its listener whatever the coin balance is. Only the
                // unlock button depends on the check below.
                exchangeDialog.findViewById(R.id.btn_submit_bottom).setOnClickListener(new SongsHelpDismissListener(_activity, exchangeDialog));

                TextView b = exchangeDialog.findViewById(R.id.btn_unlock_song);


                // Example: with 50 coins and a cost of 50, the unlock button gets
                // SongsScoreClickListener, which also receives the current balance. With 30 coins,
                // the else branch is taken.
                if (coins >= song.coinCost) {
                    b.setOnClickListener(
                            new SongsScoreClickListener(
                                    _activity,
                                    exchangeDialog,
                                    song,
                                    coins));
                } else {
                    // This is the same view as b. Its tap goes to SongsDismissClickListener
                    // instead of unlocking.
                    exchangeDialog.findViewById(R.id.btn_unlock_song).setOnClickListener(new SongsDismissClickListener(_activity, exchangeDialog));
                    // Clears the button's icons and tints it dark red for the short-of-coins case.
                    b.setCompoundDrawables(null, null, null, null);
                    b.setBackgroundTintList(ColorStateList
                            .valueOf(_activity.getApplicationContext().getResources().getColor(R.color.colorRedDarker)));

                    // Coins are below the cost here, so the difference is negative and gets
                    // flipped. Example: 30 coins against a cost of 50 gives 20 more needed.
                    int coinsMinusCost = coins - song.coinCost;
                    if (coinsMinusCost < 0) coinsMinusCost *= -1;
                    b.setText( coinsMinusCost+ " " + _activity.getString(R.string.coins_more_needed));
                }

                exchangeDialog.show();
                // The list is redrawn as soon as the dialog is shown, without waiting for a
                // choice.
                SongListFragment.this.adapter.notifyDataSetChanged();
            }
        };

        adapter.challengeCallback = new VideoHandler() {
            @Override
            public void onChallenge(View v, GenreDao.SongItem song) {
                // Same dialog setup as the score callback, but with no coin check, so the unlock
                // button always goes to SongsRewardVideoClickListener.
                Dialog exchangeDialog;

                SongsActivity _activity = (SongsActivity) getActivity();


                exchangeDialog = new Dialog(_activity);
                exchangeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                exchangeDialog.setContentView(R.layout.dialog_rewards_video_for_song);

                View exitDialog = StringUtils.prepareDialog(0, exchangeDialog.getWindow(), exchangeDialog, true, R.id.bt_close);
                exitDialog.setOnClickListener(new SongsDialogDismissListener(_activity, exchangeDialog));



                ((TextView)exchangeDialog.findViewById(R.id.dialog_title))
                        .setText(_activity.getString(R.string.text_exchange_rewards_video));

                ((TextView)exchangeDialog.findViewById(R.id.song_exchange_title)).setText(song.title);


                // The bottom button closes through SongsDialogCancelListener, while the close
                // button at the top uses SongsDialogDismissListener.
                exchangeDialog.findViewById(R.id.btn_submit_bottom).setOnClickListener(new SongsDialogCancelListener(_activity, exchangeDialog));

                ((TextView)exchangeDialog.findViewById(R.id.btn_unlock_song)).setOnClickListener(
                        new SongsRewardVideoClickListener(
                                _activity,
                                exchangeDialog,
                                song));

                exchangeDialog.show();
                // As in the score dialog, the rows are refreshed before any choice is made.
                SongListFragment.this.adapter.notifyDataSetChanged();
            }
        };
        return view;
    }

    /**
     * The duplicate check uses only the in-memory SongsActivity.selectedSongIds, not the database;
     * this method adds each new id to that set.
     */
    public static void addToPlaylist(SongListFragment songsListF, GenreDao.SongItem song) {
        // Linear scan of the shared id set. Each Integer is unboxed before the comparison, so
        // equal values match even when the instances differ.
        Boolean found = false;
        for (Integer songId : SongsActivity.selectedSongIds) {
            if (songId == song.id) {
                found = true;
                break;
            }
        }
        if (!found) {

            PlaylistEntry mySong = new PlaylistEntry();
            mySong.songId = song.id;
            mySong.title = song.title;


            // Both offsets are zero, so the stored date is the current time.
            long todEpoch = (new Date()).getTime() - TimeUnit.DAYS.toMillis(0);
            todEpoch += TimeUnit.HOURS.toMillis(0);

            mySong.addedDate = new Date(todEpoch);


            try {
                ProjectRepository repository = songsListF.playlistViewModel.repository;
                // The save runs later on the database write executor. The id is added and the
                // toast is shown at once, without waiting for the write to finish.
                ProjectDatabase.databaseWriteExecutor.execute(() -> repository.saveSession(mySong));
                // Recording the id makes a second call for the same song show the
                // already-in-playlist toast instead.
                SongsActivity.selectedSongIds.add(song.id);
                Toast.makeText(songsListF.getActivity(), song.title + " has been added to playlist", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        } else {
            Toast.makeText(songsListF.getActivity(), song.title + " is already in your playlist", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The handlers SongAdapter reads its row taps through: each hands the tap to the callback
     * method that the fragment fills in, and the learn and menu handlers carry the fragment.
     */
    public abstract class PlayHandler implements SongAdapter.PracticeCallback {
        /**
         * The adapter calls onSongClick, which passes the tapped view and the song unchanged to
         * onPractice.
         */
        public void onSongClick(View v, GenreDao.SongItem song) {
            onPractice(v, song);
        }
    }

    /**
     * Routes onSongClick to onScore, which the fragment defines to show the coin unlock dialog.
     */
    public abstract class ScoreHandler implements SongAdapter.ScoreCallback {
        public void onSongClick(View v, GenreDao.SongItem song) {
            onScore(v, song);
        }
    }

    /**
     * Routes onSongClick to onChallenge, which the fragment defines to show the reward video
     * unlock dialog.
     */
    public abstract class VideoHandler implements SongAdapter.ChallengeCallback {
        public void onSongClick(View v, GenreDao.SongItem song) {
            onChallenge(v, song);
        }
    }

    /**
     * Concrete and without methods of its own, so it can be created as is. fragment points at the
     * enclosing instance.
     */
    public class LearnHandler implements SongAdapter.LearnCallback {
        public final SongListFragment fragment = SongListFragment.this;
    }

    /**
     * Like LearnHandler, it only exposes the enclosing fragment.
     */
    public class MenuHandler implements SongAdapter.MenuCallback {
        public final SongListFragment fragment = SongListFragment.this;
    }

    /**
     * The activity hosting this fragment, or null while it is not attached.
     */
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    /**
     * Returns null while the fragment is not attached, as getContext does.
     */
    public Context getHostContext() {
        return getContext();
    }
}
