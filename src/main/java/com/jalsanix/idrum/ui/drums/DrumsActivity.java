/*
 * Runs a drum-pad screen that plays a background song from the app's assets while the user taps
 * pads. A single static MediaPlayer plays the song, and a Handler ticker copies its position into
 * a 0–10000 progress bar. onResume rebuilds the views, pad listeners, sound pools and MIDI driver
 * on each resume, reading pad volumes, song volume and tempo from preferences. togglePlayback,
 * preparePlayer and stopPlayback change the player and keep playState, the play button tint and
 * the tempo button visibility in step. releaseResources frees the pools, player and driver when
 * leaving through navigation and in onStop and onDestroy, which is why onResume rebuilds
 * everything.
 */
package com.jalsanix.idrum.ui.drums;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.LoopAdapter;
import app.piano.midi.MidiPlayer;
import app.piano.midi.NoteOnHelper;
import app.piano.midi.KeyColorPainter;
import app.drums.listeners.DismissDialogListener;
import app.drums.listeners.CloseDialogListener;
import app.drums.listeners.SongChosenListener;
import app.drums.listeners.DismissAndUpdateListener;
import app.drums.listeners.DismissAndRefreshListener;
import app.drums.listeners.SongVolumeListener;
import app.drums.listeners.PianoVolumeListener;
import app.drums.listeners.DrumsAcousticBassVolumeListener;
import app.drums.listeners.SnareVolumeListener;
import app.drums.listeners.DrumsHighFloorTomVolumeListener;
import app.drums.listeners.DrumsLowTomVolumeListener;
import app.drums.listeners.DrumsHighTomVolumeListener;
import app.drums.listeners.DrumsPedalHiHatVolumeListener;
import app.drums.listeners.DrumsCrashCymbalVolumeListener;
import app.drums.listeners.DrumsPadTouchListener;
import app.drums.listeners.DrumsRideCymbalVolumeListener;
import app.drums.listeners.DrumsHighFloorTomTouchListener;
import app.drums.listeners.DrumsChineseCymbalVolumeListener;
import app.drums.listeners.DrumsLowTomTouchListener;
import app.drums.listeners.DrumsRateDialogConfirmListener;
import app.drums.listeners.DrumsHighTomTouchListener;
import app.drums.listeners.DrumsRateDialogApplyListener;
import app.drums.listeners.DrumsPedalHiHatTouchListener;
import app.drums.listeners.DrumsToggleClickListener;
import app.drums.listeners.DrumsCrashCymbal1TouchListener;
import app.drums.listeners.DrumsTempoSeekListener;
import app.drums.listeners.DrumsCymbalTouchListener;
import app.drums.listeners.DrumsResetClickListener;
import app.drums.listeners.DrumsCrashCymbal2TouchListener;
import app.drums.listeners.DrumsLayoutClickListener;
import app.drums.listeners.DrumsChineseCymbalTouchListener;
import app.drums.listeners.DrumsShowClickListener;
import app.drums.listeners.DrumsMuteClickListener;
import app.drums.listeners.DrumBassTouchListener;
import app.drums.listeners.DrumsLoopClickListener;
import app.drums.listeners.DrumBassPedalTouchListener;
import app.drums.listeners.DrumsInstrumentsObserver;
import app.drums.listeners.DrumBassHammerTouchListener;
import app.ui2.GradeManager;
import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;
import app.ui2.UiHelper;
import app.ui2.KeyOffsets;
import app.viewmodel.SongViewModel;
import common.text.StringUtils;

import com.google.android.material.snackbar.Snackbar;
import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.AboutActivity;
import com.jalsanix.idrum.ui.HomeActivity;
import com.jalsanix.idrum.ui.SettingsGroupedActivity;
import com.jalsanix.idrum.ui.song.SongsActivity;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Most state is public, and the listener classes built in onResume and in the dialogs receive this
 * activity. mediaPlayer is static, so every instance of this class shares one player.
 */
public class DrumsActivity extends AppCompatActivity {
    public SongViewModel songViewModel;
    /**
     * loopAdapter is created in onResume and attached to songLoopRecycler only when
     * showLoopsDialog runs.
     */
    public LoopAdapter loopAdapter;
    public RecyclerView songLoopRecycler;

    /**
     * The ticker reposts itself every 100 ms only while the player reports playing, so a pause or
     * completion stops it on its own. togglePlayback posts it on start, and stopPlayback and
     * releaseResources remove it before releasing the player.
     */
    public Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            DrumsActivity.updateSongProgress(DrumsActivity.this);
            if (DrumsActivity.mediaPlayer.isPlaying()) {
                playbackHandler.postDelayed(this, 100L);
            }
        }
    };
    /**
     * A Handler built without a Looper binds to the thread that constructs the activity, the main
     * thread, so the ticker may touch songProgress directly.
     */
    public Handler playbackHandler = new Handler();

    /**
     * Both pools are rebuilt in onResume and released and nulled by releaseResources.
     */
    public SoundPool metronomeSounds;              //Metronome sounds
    public SoundPool drumSounds;
    public IntentHelper intentHelper;
    public GradeManager gradeManager;

    //music part
    public static MediaPlayer mediaPlayer;
    /**
     * The Snackbar in setupMediaPlayer needs this as its parent, so onResume assigns it before any
     * player is built.
     */
    public View rootView;
    public float initialVolume = 0.9f;
    /**
     * Holds the full asset path, such as "sound/drums/pop_music_1.mp3", built by getAudioPath. The
     * drum pool and the MediaPlayer both load from it.
     */
    public String audioPath = "";         //filepath for background song

    //UI
    public ImageButton loopingButton;
    public ImageButton songListButton;
    public ImageButton bassButton;

    public ImageButton playPauseButton;
    public ImageButton tempoButton;
    public ImageButton drumTypeButton;

    public ProgressBar songProgress;
    public ImageView bassHammer1, bassHammer2;

    public LinearLayout playerContainer;

    public Toolbar myActToolbar;

    //state
    public int playState;
    /**
     * Read only when a player is built, so a change takes effect at the next setupMediaPlayer.
     */
    public boolean looping = false;
    /**
     * A 0..1 gain applied to both channels; the volume dialog shows it scaled by 100, so 0.4
     * appears as 40.
     */
    public float songVolume;

    /**
     * Pad volumes come from per-pad preference keys in onResume, default 100, and the volume
     * dialog shows them unscaled as slider progress.
     */
    public int acousticBassVolume;
    public int acousticSnareVolume;
    public int highFloorTomVolume;
    public int lowTomVolume;
    public int highTomVolume;
    public int hiHatVolume;
    public int crashCymbal1Volume;
    public int rideCymbal1Volume;
    public int crashCymbal2Volume;
    public int chineseCymbalVolume;

    // A press sends the pad's volume above as its MIDI velocity; a lift sends releaseVelocity 0.
    public int releaseVelocity;

    public KeyOffsets keyOffsets;

    public MidiPlayer midiPlayer;
    public KeyColorPainter keyColorPainter;
    public NoteOnHelper noteOnHelper;

    public int drumSoundId;
    public int songOffset;

    /**
     * These stay null until their dialog is first shown, and each later showing replaces them with
     * the new dialog's views.
     */
    public AppCompatSeekBar tempoSlider, songVolumeSlider, pianoVolumeSlider;

    public AppCompatSeekBar acousticBassSlider;
    public AppCompatSeekBar acousticSnareSlider;
    public AppCompatSeekBar highFloorTomSlider;
    public AppCompatSeekBar lowTomSlider;
    public AppCompatSeekBar highTomSlider;
    public AppCompatSeekBar hiHatSlider;
    public AppCompatSeekBar crashCymbal1Slider;
    public AppCompatSeekBar rideCymbal1Slider;
    public AppCompatSeekBar chineseCymbalSlider;


    public TextView coinsText;

    public DrumsActivity() {
        new Handler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Fullscreen and theme are applied before super.onCreate and setContentView, so the
        // inflated layout uses the chosen theme.
        UiHelper.setFullscreen(this.getWindow());
        this.setTheme(UiHelper.getAppTheme(this));
        super.onCreate(savedInstanceState);

        // The layout is chosen from a preference. Any value other than "drumFront" falls back to
        // the first layout, so both layouts must hold every id that onResume looks up.
        String drumPlayLayout = PreferenceHelper.getStringPref(getApplicationContext(),"drumPlayLayout","drumTop");
        switch (drumPlayLayout) {
            case "drumTop":
                setContentView(R.layout.activity_drum_1);
                break;
            case "drumFront":
                setContentView(R.layout.activity_drum_2);
                break;
            default:
                setContentView(R.layout.activity_drum_1);
                break;
        }

        myActToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myActToolbar);
        getSupportActionBar();
        myActToolbar.setNavigationIcon(R.drawable.ic_baseline_menu_40);
        // The navigation icon releases audio and MIDI resources before switching to the home
        // screen.
        myActToolbar.setNavigationOnClickListener(this::onNavigationClick);
        myActToolbar.setOverflowIcon(getDrawable(R.drawable.ic_baseline_more_vert_40));

        // gradeManager is created only here, and releaseResources calls it again on every exit
        // path.
        gradeManager = new GradeManager();
        gradeManager.loadUserGrades(this, this, this, 1);

        Intent intent = getIntent();
        int songIdDrums = intent.getIntExtra("playingNowSongId", 0);

        int isPlayingOrWatching=PreferenceHelper.getIntPref(getApplicationContext(),"isPlayingOrWatching",1);
    }


    /**
     * intentHelper is created in onResume, which always runs before the user can tap the toolbar.
     */
    public void onNavigationClick(View v){
        releaseResources();
        intentHelper.switchActivity(this, new HomeActivity());
    }

    @Override
    public void onBackPressed(){
        releaseResources();
        intentHelper.switchActivity(this, new HomeActivity());
    }




    @Override
    public void onResume() {
        super.onResume();
        // Must run before the pools load and before setupMediaPlayer, since both read audioPath.
        getAudioPath();
        coinsText = findViewById(R.id.toolbar_coins);
        GradeManager.showOverallGrade(getApplicationContext(), coinsText);

        songVolume = PreferenceHelper.getFloatPref(getApplicationContext(),
                "songMonoVol",
                0.4F);

        playPauseButton = findViewById(R.id.playPauseButton);
        playPauseButton.setOnClickListener(new DrumsToggleClickListener(this));

        tempoButton = findViewById(R.id.current_tempo);
        tempoButton.setOnClickListener(new DrumsResetClickListener(this));

        drumTypeButton = findViewById(R.id.current_drum_type);
        drumTypeButton.setOnClickListener(new DrumsLayoutClickListener(this));

        songListButton = findViewById(R.id.current_song_list);
        songListButton.setOnClickListener(new DrumsShowClickListener(this));

        songProgress = findViewById(R.id.song_progressbar);
        songProgress.setProgress(0);
        // A max of 10000 matches the scale used in updateSongProgress, giving steps of 0.01
        // percent of the song.
        songProgress.setMax(10000);

        keyOffsets = new KeyOffsets();

        rootView = findViewById(R.id.parent_view);
        intentHelper = new IntentHelper();
        playerContainer = findViewById(R.id.player_container);

        songOffset = 0;

        // A key that was never stored yields 100 for that pad.
        acousticBassVolume= PreferenceHelper.getIntPref(getApplicationContext(), "INSTRUMENT_ACOUSTIC_BASS", 100);
        acousticSnareVolume= PreferenceHelper.getIntPref(getApplicationContext(), "INSTRUMENT_ACOUSTIC_SNARE", 100);
        highFloorTomVolume= PreferenceHelper.getIntPref(getApplicationContext(), "INSTRUMENT_HIGH_FLOOR_TOM", 100);
        lowTomVolume = PreferenceHelper.getIntPref(getApplicationContext(), "INSTRUMENT_LOW_TOM", 100);
        highTomVolume = PreferenceHelper.getIntPref(getApplicationContext(), "INSTRUMENT_HIGH_TOM", 100);
        hiHatVolume= PreferenceHelper.getIntPref(getApplicationContext(), "INSTRUMENT_PEDAL_HI_HAT", 100);
        crashCymbal1Volume= PreferenceHelper.getIntPref(getApplicationContext(), "INSTRUMENT_CRASH_CYMBAL_1", 100);
        rideCymbal1Volume= PreferenceHelper.getIntPref(getApplicationContext(), "INSTRUMENT_RIDE_CYMBAL_1", 100);
        crashCymbal2Volume = PreferenceHelper.getIntPref(getApplicationContext(), "INSTRUMENT_CRASH_CYMBAL_2", 100);
        chineseCymbalVolume = PreferenceHelper.getIntPref(getApplicationContext(), "INSTRUMENT_CHINESE_CYMBAL", 100);
        releaseVelocity = 0;

        //find drum bass part
        bassHammer1 = findViewById(R.id.drum_bass_hammer_1);
        bassHammer2 = findViewById(R.id.drum_bass_hammer_2);

        // The drum, the pedal and the first beater each get their own bass listener; onBassDown
        // gives all three the same visual feedback.
        bassButton = findViewById(R.id.drum_bass);
        bassButton.setOnTouchListener(new DrumBassTouchListener(this));

        ImageView bassPedal = findViewById(R.id.drum_bass_pedal);
        bassPedal.setOnTouchListener(new DrumBassPedalTouchListener(this));
        bassHammer1.setOnTouchListener(new DrumBassHammerTouchListener(this));

        ImageButton drumPadButton = findViewById(R.id.drum_snare);
        // Each pad listener receives this activity and its own view.
        drumPadButton.setOnTouchListener(new DrumsPadTouchListener(this, drumPadButton));

        ImageButton drumHFTtomButton = findViewById(R.id.drum_HIGH_FLOOR_TOM);
        drumHFTtomButton.setOnTouchListener(new DrumsHighFloorTomTouchListener(this, drumHFTtomButton));

        ImageButton drumTomLButton = findViewById(R.id.drum_LOW_TOM);
        drumTomLButton.setOnTouchListener(new DrumsLowTomTouchListener(this, drumTomLButton));

        ImageButton drumTomHButton = findViewById(R.id.drum_HIGH_TOM);
        drumTomHButton.setOnTouchListener(new DrumsHighTomTouchListener(this, drumTomHButton));

        ImageButton drumPHpButton = findViewById(R.id.drum_PEDAL_HI_HAT);
        drumPHpButton.setOnTouchListener(new DrumsPedalHiHatTouchListener(this, drumPHpButton));


        ImageButton drumCySButton = findViewById(R.id.drum_CRASH_CYMBAL_1);
        drumCySButton.setOnTouchListener(new DrumsCrashCymbal1TouchListener(this, drumCySButton));

        ImageButton drumCyCButton = findViewById(R.id.drum_RIDE_CYMBAL_1);
        drumCyCButton.setOnTouchListener(new DrumsCymbalTouchListener(this, drumCyCButton));

        ImageButton drumCyHButton = findViewById(R.id.drum_CRASH_CYMBAL_2);
        drumCyHButton.setOnTouchListener(new DrumsCrashCymbal2TouchListener(this, drumCyHButton));

        ImageButton drumCyRButton = findViewById(R.id.drum_CHINESE_CYMBAL);
        drumCyRButton.setOnTouchListener(new DrumsChineseCymbalTouchListener(this, drumCyRButton));

        ImageButton volumeSliderButton = findViewById(R.id.current_volume);
        volumeSliderButton.setOnClickListener(new DrumsMuteClickListener(this));

        loopingButton = findViewById(R.id.current_looping);
        loopingButton.setOnClickListener(new DrumsLoopClickListener(this));

        //Init Piano Player
        if (midiPlayer == null) {
            midiPlayer = new MidiPlayer();
        }
        midiPlayer.context = getApplicationContext();
        midiPlayer.closeDriver();
        midiPlayer.driver = midiPlayer.openDriver();
        midiPlayer.sendProgramChange(midiPlayer.drumChannel, 35);
        keyColorPainter = new KeyColorPainter(midiPlayer);
        noteOnHelper = new NoteOnHelper(keyColorPainter);
        // The velocity comes from the "pianoVolumeV" preference, default 88.
        midiPlayer.setVelocity(getPianoVolume());


        AudioAttributes audioAttrib = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();

        // Metronome and drum sounds use separate pools so each can be released on its own. Each
        // pool allows 20 overlapping streams. Pools left from a resume without a stop are released
        // first.
        if (metronomeSounds != null) {
            metronomeSounds.release();
        }
        metronomeSounds = new SoundPool.Builder()
                .setMaxStreams(20)
                .setAudioAttributes(audioAttrib)
                .build();

        AudioAttributes audioAttrib2 = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();

        if (drumSounds != null) {
            drumSounds.release();
        }
        drumSounds = new SoundPool.Builder()
                .setMaxStreams(20)
                .setAudioAttributes(audioAttrib2)
                .build();

        // try-with-resources closes the descriptor once the pool has read it. A missing asset is
        // only logged, and the pool then has no sample.
        try (AssetFileDescriptor afd = getAssets().openFd("sound/common/metronome.mp3")) {
            metronomeSounds.load(afd, 0);
        } catch (IOException e) {
            e.printStackTrace();

        }

        // The drum pool loads the same asset path as the background song.
        try (AssetFileDescriptor afd = getAssets().openFd(audioPath)) {
            drumSounds.load(afd, 0);
        } catch (IOException e) {
            e.printStackTrace();
        }

        /**  for loopAdapter */
        loopAdapter = new LoopAdapter(this);
        // ViewModelProvider returns the same SongViewModel for this owner, and the observer is
        // tied to this activity's lifecycle.
        songViewModel = new ViewModelProvider(this).get(SongViewModel.class);
        songViewModel.getSongs().observe(this, new DrumsInstrumentsObserver(this));

        // After a pause without a stop the player is still there, playing or not, and is kept.
        if (mediaPlayer == null) {
            setupMediaPlayer();
        }

    }

    /**
     * Normalises the stored song name into an asset path. "Pop Music 1.mid" is lowercased,
     * trimmed, and turned into "pop_music_1.mid" as spaces become underscores. Cutting at the
     * first dot then gives "sound/drums/pop_music_1.mp3". A name with no dot, such as the default,
     * just gets the prefix and ".mp3".
     */
    public final String getAudioPath() {
        audioPath = PreferenceHelper.getStringPref(getApplicationContext(), "playingNowSong", "pop_music_1");
        audioPath = audioPath.toLowerCase().trim();
        audioPath = audioPath.replace(" ", "_");


        if (audioPath.contains(".")) {
            audioPath = "sound/drums/" + audioPath.substring(0, audioPath.indexOf(".")) + ".mp3";
        } else {
            audioPath = "sound/drums/" + audioPath + ".mp3";
        }
        Log.d("LogManager", "logSuccess : UtilFileManage:readCsvFile admin");
        return audioPath;
    }

    /**
     * Scales position over duration to 0..10000. For example, 30000 ms of 120000 ms gives 0.25 ×
     * 10000 = 2500. With duration and position both 0 the quotient is NaN, and intValue turns it
     * into 0.
     */
    public static void updateSongProgress(DrumsActivity activity){
        long totalDuration = mediaPlayer.getDuration();
        long currentDuration = mediaPlayer.getCurrentPosition();
        int progress = Double.valueOf((double) currentDuration / totalDuration * 10000.0).intValue();
        activity.songProgress.setProgress(progress);
    }

    /**
     * Stops and drops a playing player, builds a new one from the current audioPath, then starts
     * it through togglePlayback, which sees playState 0. If the build failed the player is null
     * and nothing starts.
     */
    public void preparePlayer() {
        stopPlayback();
        setupMediaPlayer();
        if (mediaPlayer != null) {
            togglePlayback();
        }

    }

    /**
     * =========================================== 2_Tempo Dialog ===========================================
     * @param activity
     */

    public static void showTempoDialog(DrumsActivity activity) {

        // Each call builds a new dialog; the close and submit buttons get separate listeners that
        // receive the activity and the dialog.
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tempo);

        ImageView closeButton = StringUtils.prepareDialog(Color.TRANSPARENT, dialog.getWindow(), dialog, true, R.id.bt_close);
        closeButton.setOnClickListener(new DrumsRateDialogConfirmListener(activity, dialog));

        View submitButton = dialog.findViewById(R.id.btn_submit_bottom);
        submitButton.setOnClickListener(new DrumsRateDialogApplyListener(activity, dialog));
        dialog.show();

        TextView currentTempo = dialog.findViewById(R.id.viz_keys_current);
        // Shows tempo as a percentage rounded down to a multiple of 5. Tempo 1.5 gives 150, and
        // 0.625 gives 62.5, cast to 62, then 62 / 5 × 5 = 60.
        currentTempo.setText(String.valueOf((int) 5 * ((int) (100 * activity.getTempo()) / 5)));

        activity.tempoSlider = dialog.findViewById(R.id.tempoSlider);

        // Maps tempo onto the slider with 2.8 at progress 100. Tempo 1.0 gives 35.714, formatted
        // as "35.71" and rounded to 36.
        activity.tempoSlider.setProgress(activity.roundToDecimals((activity.getTempo() / 2.8f * 100), 2));
        activity.tempoSlider.setOnSeekBarChangeListener(new DrumsTempoSeekListener(activity, currentTempo));

    }

    /**
     * Maps slider progress onto 70..280 at 2.1 per step. Progress 0 gives 70, 100 gives 280, and
     * values outside are clamped. With isInClass true the result snaps down to a multiple of 5:
     * progress 33 gives 139.3, then 139, then 135. A null isInClass throws when unboxed.
     */
    public static int computeTempoProgress(DrumsActivity activity, int progress, Boolean isInClass) {
        int newProgress = activity.roundToDecimals((float) (progress * 2.1) + 70, 2);

        if (newProgress > 280) {
            newProgress = 280;
        }
        if (newProgress < 70) {
            newProgress = 70;
        }
        if (isInClass) {
            newProgress = (newProgress / 5) * 5;
        }
        return newProgress;
    }


    /**
     * =========================================== 1_Song List Dialog ===========================================
     * This is to show the dialog when the song list button is pressed on the view
     * This is to show the dialog so user can pick the songs + loops
     * @param activity
     */

    public static void showLoopsDialog(DrumsActivity activity) {

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_songs_loops);

        // The close button gets DismissDialogListener and the submit button CloseDialogListener,
        // each given the activity and this dialog.
        ImageView closeButton = StringUtils.prepareDialog(Color.TRANSPARENT, dialog.getWindow(), dialog, true, R.id.bt_close);
        closeButton.setOnClickListener(new DismissDialogListener(activity, dialog));

        View submitButton = dialog.findViewById(R.id.btn_submit_bottom);
        submitButton.setOnClickListener(new CloseDialogListener(activity, dialog));

        dialog.show();

        activity.songLoopRecycler = dialog.findViewById(R.id.recyclerViewSongLoop);
        activity.songLoopRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The same adapter instance is reused every time the dialog opens, so the list keeps its
        // data between showings.
        activity.songLoopRecycler.setAdapter(activity.loopAdapter);
        // The adapter's listener is replaced on each showing, so song picks always go to the
        // dialog currently open.
        activity.loopAdapter.loopListener =  new SongChosenListener(activity, dialog);

    }

    /**
     * =========================================== 3_Volumn Dialog ===========================================
     * @param activity
     */
    public static void showVolumeDialog(DrumsActivity activity) {
        // Each call builds a new dialog and rebinds every slider field to its views. The sliders
        // start from the values held in fields, not from preferences.
        Dialog dialog = new Dialog(activity);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_volume);

        ImageView closeButton = StringUtils.prepareDialog(Color.TRANSPARENT, dialog.getWindow(), dialog, true, R.id.bt_close);
        closeButton.setOnClickListener(new DismissAndUpdateListener(activity, dialog));


        View submitButton = dialog.findViewById(R.id.btn_submit_bottom);
        submitButton.setOnClickListener(new DismissAndRefreshListener(activity, dialog));

        dialog.show();

        //song Background Music Volume
        activity.songVolumeSlider = dialog.findViewById(R.id.songVolumeSlider);
        // The 0..1 song gain becomes whole-number progress: 0.4 gives 40.
        activity.songVolumeSlider.setProgress((int) (activity.songVolume * 100));
        activity.songVolumeSlider.setOnSeekBarChangeListener(new SongVolumeListener(activity));

        //piano Volume
        activity.pianoVolumeSlider = dialog.findViewById(R.id.volumeSlider);
        // Unlike the pad volumes, the piano volume is read from preferences each time the dialog
        // opens.
        activity.pianoVolumeSlider.setProgress(activity.getPianoVolume());
        activity.pianoVolumeSlider.setOnSeekBarChangeListener(new PianoVolumeListener(activity));

        //Drum Bass Acoustic Volume
        activity.acousticBassSlider = dialog.findViewById(R.id.vol_slider_ACOUSTIC_BASS);
        // Pad volumes go in unchanged, so a stored 100 shows as progress 100.
        activity.acousticBassSlider.setProgress((int) (activity.acousticBassVolume));
        activity.acousticBassSlider.setOnSeekBarChangeListener(new DrumsAcousticBassVolumeListener(activity));

        //Drum Snare Acoustic Volume
        activity.acousticSnareSlider = dialog.findViewById(R.id.vol_slider_ACOUSTIC_SNARE);
        activity.acousticSnareSlider.setProgress((int) (activity.acousticSnareVolume));
        activity.acousticSnareSlider.setOnSeekBarChangeListener(new SnareVolumeListener(activity));

        //High Floor Tom Volume
        activity.highFloorTomSlider = dialog.findViewById(R.id.vol_slider_HIGH_FLOOR_TOM);
        activity.highFloorTomSlider.setProgress((int) (activity.highFloorTomVolume));
        activity.highFloorTomSlider.setOnSeekBarChangeListener(new DrumsHighFloorTomVolumeListener(activity));

        //Low Tom Volume
        activity.lowTomSlider = dialog.findViewById(R.id.vol_slider_LOW_TOM);
        activity.lowTomSlider.setProgress((int) (activity.lowTomVolume));
        activity.lowTomSlider.setOnSeekBarChangeListener(new DrumsLowTomVolumeListener(activity));

        //High Tom
        activity.highTomSlider = dialog.findViewById(R.id.vol_slider_HIGH_TOM);
        activity.highTomSlider.setProgress((int) (activity.highTomVolume));
        activity.highTomSlider.setOnSeekBarChangeListener(new DrumsHighTomVolumeListener(activity));

        //Hi Hat
        activity.hiHatSlider = dialog.findViewById(R.id.vol_slider_HI_HAT);
        activity.hiHatSlider.setProgress((int) (activity.hiHatVolume));
        activity.hiHatSlider.setOnSeekBarChangeListener(new DrumsPedalHiHatVolumeListener(activity));

        //Crash Cymbal 1
        activity.crashCymbal1Slider = dialog.findViewById(R.id.vol_slider_CRASH_CYMBAL_1);
        activity.crashCymbal1Slider.setProgress((int) (activity.crashCymbal1Volume));
        activity.crashCymbal1Slider.setOnSeekBarChangeListener(new DrumsCrashCymbalVolumeListener(activity));

        //Ride Cymbal 1
        activity.rideCymbal1Slider = dialog.findViewById(R.id.vol_slider_RIDE_CYMBAL_1);
        activity.rideCymbal1Slider.setProgress((int) (activity.rideCymbal1Volume));
        activity.rideCymbal1Slider.setOnSeekBarChangeListener(new DrumsRideCymbalVolumeListener(activity));

        //Chinese Cymbal
        activity.chineseCymbalSlider = dialog.findViewById(R.id.vol_slider_CHINESE_CYMBAL);
        activity.chineseCymbalSlider.setProgress((int) (activity.chineseCymbalVolume));
        activity.chineseCymbalSlider.setOnSeekBarChangeListener(new DrumsChineseCymbalVolumeListener(activity));

    }


    /**
     * Replaces the shared static player with a new one on each call. On any failure the Snackbar
     * reports the path and the unprepared player is released and dropped. rootView must already be
     * set for the Snackbar to have a parent.
     */
    public final void setupMediaPlayer() {
        // The new player replaces the static reference before loading, so every instance sees it
        // at once.
        mediaPlayer = new MediaPlayer();

        // Completion only resets the UI and playState and keeps the player. The next toggle takes
        // the start branch and restarts the same player from the beginning. A looping player never
        // reaches this callback.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                playState = 0;
                songProgress.setProgress(0);
                tempoButton.setVisibility(View.GONE);
                playPauseButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite)));
            }
        });
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            //Always playback from a file in the assets directory
            AssetFileDescriptor afd = getApplicationContext().getAssets().openFd(audioPath);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();

            // A fresh player does not loop, so only true needs setting.
            if (looping) {
                mediaPlayer.setLooping(true);
            }
            mediaPlayer.setVolume(songVolume, songVolume);
            // prepare is synchronous, so the asset is decoded far enough to play before this
            // returns, on the calling thread.
            mediaPlayer.prepare();

        } catch (Exception e) {
            // The failed player is released and nulled, so togglePlayback and preparePlayer treat
            // it as absent.
            mediaPlayer.release();
            mediaPlayer = null;
            Snackbar.make(rootView, "Cannot load audio file: " + audioPath, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Two-state toggle driven by playState, not by the player: above 0 means the button shows
     * playing. When no player exists, starting goes through preparePlayer, which builds a fresh
     * player and re-enters this method with playState already 0. The nested call then takes the
     * start branch, so the recursion stops after one level. When no player could be built, nothing
     * starts and the button stays stopped.
     */
    public final void togglePlayback() {

        // play state has nothing to do with song, just button toggle
        if (playState > 0) { //playing, now to pause
            // A player that is playing is only paused and kept, so the next start resumes from the
            // same point. One that is not playing is released and dropped, so the next start
            // builds a new one.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playPauseButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite)));
            } else {
                mediaPlayer.release();
                mediaPlayer = null;

            }
            playState = 0;
            playPauseButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite)));
            tempoButton.setVisibility(View.GONE);
        } else { //pause, now to start play

            // Tempo is read from preferences at each start, so a change made while paused applies
            // on the next start.
            float playbackPitch = getTempo();

            if (mediaPlayer == null) {
                preparePlayer();
                return;
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playPauseButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite)));
            } else {

                // setPlaybackParams exists only from API 23, so older devices play at normal
                // speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(playbackPitch));
                }
                mediaPlayer.start();
                // Posting the ticker here starts progress updates, which end once the player stops
                // playing.
                playbackHandler.post(progressTicker);
            }
            playPauseButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorGreenCorrectTitle)));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The tempo button appears only where the speed can actually be set, matching the
                // guard above.
                tempoButton.setVisibility(View.VISIBLE);
            }
            playState = 1;
        }
    }


    /**
     * Only a playing player is stopped, released and nulled; a paused or finished one stays in
     * place. Both branches reset playState, the button tint and the tempo button, and the progress
     * bar always returns to 0.
     */
    public final void stopPlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            playbackHandler.removeCallbacks(progressTicker);
            mediaPlayer.release();
            mediaPlayer = null;
            playState = 0;
            playPauseButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite)));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tempoButton.setVisibility(View.GONE);
            }
        } else {
            playState = 0;
            playPauseButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite)));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tempoButton.setVisibility(View.GONE);
            }
        }
        songProgress.setProgress(0);
    }

    /**
     * Static forwards to the instance methods of the given activity, for callers that hold only a
     * DrumsActivity reference.
     */
    public static void stopPlaybackFor(DrumsActivity activity) {
        activity.stopPlayback();
    }

    public static float getTempoFor(DrumsActivity activity) {
        return activity.getTempo();
    }

    public static void togglePlaybackFor(DrumsActivity activity) {
        activity.togglePlayback();
    }

    /**
     * Shows a pad's press: the pad dims to half opacity and fades back in.
     */
    public static void animateButton(DrumsActivity activity, View view) {
        view.setAlpha(0.5f);
        view.animate().alpha(1f);
    }

    /**
     * A bass press (drum, pedal or beater) shows on the bass drum itself.
     */
    public void onBassDown() {
        animateButton(this, bassButton);
    }

    /**
     * Tempo is a playback speed multiplier stored under "tempoV"; 1.0, the default, is normal
     * speed.
     */
    public final float getTempo() {
        return PreferenceHelper.getFloatPref(getApplicationContext(),
                "tempoV",
                1.0F);
    }

    /**
     * Used both as the MIDI velocity and as the piano slider's progress, default 88.
     */
    public final int getPianoVolume() {
        return PreferenceHelper.getIntPref(getApplicationContext(), "pianoVolumeV", 88);
    }

    /**
     * Each pool and the player are null-checked and nulled, so a second call, as from onStop then
     * onDestroy, skips them. The driver close, the song reset and the grade reload run on every
     * call.
     */
    public void releaseResources() {
        if (metronomeSounds != null){
            metronomeSounds.release();
            metronomeSounds = null;
        }
        if (mediaPlayer != null){
            // The ticker is removed before the release, so it cannot query a released player.
            playbackHandler.removeCallbacks(progressTicker);
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (drumSounds != null){
            drumSounds.release();
            drumSounds = null;
        }

        midiPlayer.closeDriver();
        // Resets the chosen song, so the next entry to this screen plays "pop_music_1" unless
        // another song is picked.
        PreferenceHelper.putStringPref(getApplicationContext(), "playingNowSong", "pop_music_1");
        gradeManager.loadUserGrades(this, this, this, 1);

    }


    /**
     * Formats with 0, 1 or 2 fraction digits, then rounds to a whole number, so the result is
     * always an int. For example, 35.714 with 2 gives "35.71" and then 36. With 0 digits
     * DecimalFormat rounds half-even, so 2.5 gives "2".
     */
    public int roundToDecimals(float number, int decimals) {
        DecimalFormat formatter;
        // Fixed symbols so that Float.valueOf can parse the formatted text
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
        if (decimals == 1) {
            formatter = new DecimalFormat("#.#", symbols);
        } else if (decimals == 2) {
            formatter = new DecimalFormat("#.##", symbols);
        } else {
            formatter = new DecimalFormat("#", symbols);
        }
        return Math.round(Float.valueOf(formatter.format(number)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_header, menu);

        // The entry for this same screen is removed, so the menu offers only the other
        // destinations.
        menu.removeItem(menu.findItem(R.id.action_play_drum).getItemId());
        getResources();
        UiHelper.tintToolbarIcons(this, myActToolbar, menu);

        return true;
    }
    /**
     * Every handled item starts another screen and finishes this one. Songs, drumify and drum
     * release resources first; about and settings rely on the release in onStop and onDestroy.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_about:
                // The instance is created only to obtain its class for the Intent.
                AboutActivity about = new AboutActivity();
                startActivity(new Intent(DrumsActivity.this, about.getClass()));
                finish();
                return true;

            case R.id.action_songs:
                releaseResources();
                // Leaving for the song list resets the play-or-learn mode preference to
                // "modeUndecided".
                PreferenceHelper.putStringPref(getApplicationContext(),"modePLayOrLearn","modeUndecided");
                SongsActivity songs = new SongsActivity();
                startActivity(new Intent(DrumsActivity.this, songs.getClass()));
                finish();
                return true;

            case R.id.action_settings:
                SettingsGroupedActivity settings = new SettingsGroupedActivity();
                startActivity(new Intent(DrumsActivity.this, settings.getClass()));
                finish();
                return true;

            case R.id.action_play_drumify:
                releaseResources();
                DrumifyActivity drumify= new DrumifyActivity();
                startActivity(new Intent(DrumsActivity.this, drumify.getClass()));
                finish();
                return true;

            case R.id.action_play_drum:
                releaseResources();
                DrumsActivity drum= new DrumsActivity();
                startActivity(new Intent(DrumsActivity.this, drum.getClass()));
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing here is what makes onResume rebuild every pool, player and driver.
        releaseResources();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // By now the pools and player are usually null from onStop, so this pass mostly closes the
        // driver, resets the song and reloads grades again.
        releaseResources();
    }
}
