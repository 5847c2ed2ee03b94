/*
 * Runs a drum rhythm game: colored note ovals built from sheet-music entries slide across a track,
 * and tapping the drum whose color matches the note that arrived last scores points while a
 * backing song plays. onResume wires the views, per-drum volumes, the MIDI player, two sound pools
 * and the backing player, then posts a layout runnable; loadAndPlay fetches entries or calls
 * startPattern, which gives every note an x animator inside the static animatorSet. togglePlayback
 * and toggleMediaPlayer start and pause the notes and the song separately, and each note
 * animator's end sets activeNote, which the touch listeners consume through the *MatchingNote
 * methods and updateScore. When the set ends, looping and level-7 runs either pause behind a
 * dialog or go through togglePlayback, while other runs fade the song, compute score, accuracy and
 * speed, save them and post a result screen. clearNotes, stopAndRelease and releaseAll tear things
 * down, and onStop and onDestroy both call releaseAll.
 */
package com.jalsanix.idrum.ui.drums;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.ui.LoopAdapter;
import app.music.dao.GenreDao;
import app.data.song.NoteEntry;
import app.data.song.GameRecord;
import app.piano.midi.MidiPlayer;
import app.piano.midi.NoteOnHelper;
import app.piano.midi.KeyColorPainter;
import app.drums.listeners.AcousticBassVolumeListener;
import app.drums.listeners.BassVolumeListener;
import app.drums.listeners.AcousticSnareVolumeListener;
import app.drums.listeners.AcousticBassDrumTouchListener;
import app.drums.listeners.AcousticSnareTouchListener;
import app.drums.listeners.HighFloorTomVolumeListener;
import app.drums.listeners.HighFloorTomTouchListener;
import app.drums.listeners.LowTomVolumeListener;
import app.drums.listeners.PlayPauseListener;
import app.drums.listeners.HighTomVolumeListener;
import app.drums.listeners.LowTomTouchListener;
import app.drums.listeners.PedalHiHatVolumeListener;
import app.drums.listeners.HighTomTouchListener;
import app.drums.listeners.CrashCymbalVolumeListener;
import app.drums.listeners.PedalHiHatTouchListener;
import app.drums.listeners.RideCymbalVolumeListener;
import app.drums.listeners.DrumifyPadTouchListener;
import app.drums.listeners.DrumifyChineseCymbalVolumeListener;
import app.drums.listeners.DrumifyPadTouchAltListener;
import app.drums.listeners.DrumifySplashCymbalVolumeListener;
import app.drums.listeners.DrumifyFadeInRunnable;
import app.drums.listeners.DrumifyScaleRunnable;
import app.drums.listeners.DrumifyLayoutRunnable;
import app.drums.listeners.DrumifyTilesObserver;
import app.drums.listeners.DrumifyBackClickListener;
import app.drums.listeners.DrumifyCurrentSongObserver;
import app.drums.listeners.DrumifyLayoutObserver;
import app.drums.listeners.DrumifyResultRunnable;
import app.drums.listeners.DrumifySongsClickListener;
import app.drums.listeners.DrumifyInstrumentsObserver;
import app.drums.listeners.DrumifyDismissClickListener;
import app.drums.listeners.DrumifyCancelClickListener;
import app.drums.listeners.DrumifyVolumeSeekListener;
import app.drums.listeners.DrumifyFlagClickListener;
import app.drums.listeners.DrumifyPianoVolumeSeekListener;
import app.ui2.GradeManager;
import app.ui2.AdManager;
import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;
import app.ui2.UiHelper;
import app.ui2.ExpandCollapseAnimator;
import common.text.StringUtils;
import app.viewmodel.SongViewModel;
import app.viewmodel.NoteViewModel;
import app.viewmodel.SheetMusicViewModel;

import c.d.b.b.h0.h;

import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.AboutActivity;
import com.jalsanix.idrum.ui.HomeActivity;
import com.jalsanix.idrum.ui.SettingsGroupedActivity;
import com.jalsanix.idrum.ui.song.SongsActivity;
import com.jalsanix.idrum.views.ViewSyntaxia;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DrumifyActivity extends AppCompatActivity {
    /**
     * Static, so every instance of this activity shares one backing song player. preparePlayer
     * replaces it, stopAndRelease and releaseAll set it to null, and toggleMediaPlayer takes null
     * as the cue to build and start a new one through resetPlayer.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Static as well; holds the note animators of the current run. startPattern and onResume
     * assign a new set, clearNotes cancels it and sets it to null, and togglePlayback does nothing
     * while it is null.
     */
    public static AnimatorSet animatorSet;
    public LinearLayout headerControls;
    public TextView coinsText;
    public LinearLayout headerTiles;
    public GradeManager subscriptionManager;
    public LoopAdapter audioHelper;
    public AppCompatSeekBar volumeSlider;
    public SongViewModel gradesViewModel;
    public AppCompatSeekBar songVolumeSlider;
    public View playerContainerMain;
    public AnimationDrawable playerBackground;
    public AppCompatSeekBar acousticBassSlider;
    /**
     * The note whose travel animator ended most recently. The *MatchingNote methods compare the
     * tapped drum's color with it and set it back to null on a hit, so each arrived note scores at
     * most once; a later arrival overwrites a note nobody hit.
     */
    public ViewSyntaxia activeNote;
    public AppCompatSeekBar bassSlider;
    public AdView adView;
    public AppCompatSeekBar acousticSnareSlider;
    public AdManager adLoader;
    public AppCompatSeekBar highFloorTomSlider;
    public ProgressBar pathProgress;
    public AppCompatSeekBar lowTomSlider;
    public AppCompatSeekBar highTomSlider;
    public AppCompatSeekBar hiHatSlider;
    /**
     * Backing song volume from 0 to 1, read in onResume from the songMonoVol preference with 0.4
     * as default. preparePlayer applies it to both channels, stopAndRelease starts its fade from
     * it, and the volume dialog shows it times 100.
     */
    public float musicVolume;
    public AppCompatSeekBar crashCymbal1Slider;
    /**
     * Working volume of the fade in stopAndRelease; it starts at musicVolume and each timer tick
     * lowers it.
     */
    public float fadeVolume;
    public AppCompatSeekBar rideCymbal1Slider;
    public ExpandCollapseAnimator animationQueue;
    public AppCompatSeekBar chineseCymbalSlider;
    public NoteViewModel overallGrades;
    public AppCompatSeekBar splashCymbalSlider;
    public GameRecord gradeStats;
    /**
     * Velocity sent with the drum's note on touch release; onResume sets it to 0.
     */
    public int releaseVelocity;
    public TextView scoreText;
    /**
     * Per-drum velocities, read in onResume from the INSTRUMENT_* preferences with 100 as default.
     * Each touch listener sends its drum's value on touch down, and the volume dialog sliders
     * start from these values.
     */
    public int acousticBassVolume;
    public int bassVolume;
    public GenreDao.SongItem playerStats;
    public int acousticSnareVolume;
    public ArrayList<ViewSyntaxia> noteViews;
    public int highFloorTomVolume;
    public SheetMusicViewModel songDataViewModel;
    public int lowTomVolume;
    public List<NoteEntry> patterns;
    public int highTomVolume;
    /**
     * Reset to 0 by startPattern; at the end of a run it is compared against one and a half times
     * the note count to work out the speed percentage.
     */
    public float elapsedNotes;
    public int hiHatVolume;
    /**
     * Running score of the current run. updateScore adds playingLevel for each hit, so three hits
     * at level 10 give 30.
     */
    public float scoreAccumulator;
    public int crashCymbal1Volume;
    /**
     * Read from the tutorialPlayingLevel preference in onResume, default 10. It is the points per
     * hit, chooses timingDivisor (5 for levels 10 and 15, otherwise 1), picks which per-level
     * total a finished run adds to, and level 7 ends a run like looping does.
     */
    public int playingLevel;
    public int rideCymbal1Volume;
    /**
     * Hits counted by updateScore; the end of a run subtracts missCount from it for the accuracy
     * percentage.
     */
    public int noteCount;
    public int crashCymbal2Volume;
    public int chineseCymbalVolume;
    public int splashCymbalVolume;
    /**
     * Color names per drum, compared ignoring case with each note's color, which is the entry's
     * chord. Pairs that share a name (both basses blue, both toms orange, both crashes pink) let
     * either drum of the pair score that note.
     */
    public String bassColor;
    public String bass2Color;
    public CoordinatorLayout travelLayout;
    public String snareColor;
    /**
     * Base note size in px. onResume sets 160 and startPattern recomputes it from the screen
     * width; the drawn oval is three quarters of it.
     */
    public int noteSize;
    public String highFloorTomColor;
    /**
     * From the drumifyPlayLayout preference. "drumifyFront" selects the second layout and the
     * per-drum listener classes; any other value selects the first layout and
     * setupDrumTouchListeners. Only "drumifyTop" runs the background animation.
     */
    public String playLayoutStyle;
    public String lowTomColor;
    public String highTomColor;
    public String pedalHiHatColor;
    public String crashCymbal1Color;
    public String rideCymbal1Color;
    public String crashCymbal2Color;
    public String chineseCymbalColor;
    public String splashCymbalColor;
    public SoundPool drumSounds;
    public Toolbar toolbar;
    /**
     * 1 after resetPlayer or toggleMediaPlayer has started or toggled the song; 0 after a reset, a
     * completion or stopAndRelease.
     */
    public int playState;
    public View parentView;
    public IntentHelper intentHelper;
    public LinearLayout playerContainer;
    public SoundPool metronomeSounds;
    public NoteOnHelper drumTrigger;
    public KeyColorPainter drumController;
    public ImageButton playPauseButton;
    public MidiPlayer instrumentPlayer;
    public ImageButton currentDrumTypeButton;
    public ProgressBar songProgress;
    public ImageButton currentSongButton;
    /**
     * Created with the activity, so it posts to the thread that constructed it; pulseMatchingNote
     * posts its scale reset here.
     */
    public Handler mainHandler = new Handler();
    public float alphaScale = 0.9f;
    /**
     * Carries progressTicker; every path that releases the player removes the ticker from it
     * first.
     */
    public Handler playbackHandler = new Handler();
    /**
     * When true, preparePlayer sets the song to loop, and the end of the animator set pauses or
     * goes through togglePlayback instead of grading the run.
     */
    public boolean looping = false;
    /**
     * Asset path of the backing song. onResume derives it from the playingNowSong preference,
     * preparePlayer and the drumSounds pool open it, and the load-failure snackbar shows it.
     */
    public String audioPath = "";
    /**
     * From the playingNowSongId intent extra, default 1; startPattern and loadAndPlay replace 0
     * with 1 before querying.
     */
    public int songId = 0;
    public Boolean restartSong = false;
    /**
     * Height that notes are centered in: each note gets a top margin of (travelHeight - size) / 2.
     */
    public float travelHeight = 100;
    /**
     * Note animators move x to travelEndX - 40, which is -30 with this starting value.
     */
    public float travelEndX = 10;
    /**
     * Count of note animators that ended in the current run; with the queue size it gives the
     * progress percentage. It holds 777 until startPattern resets it to 0.
     */
    public int animatedNotes;
    /**
     * Subtracted from noteCount when accuracy is computed; startPattern resets it to 0.
     */
    public int missCount;
    /**
     * Sum over all entries of unitBeatDuration times hand1Length, computed in startPattern.
     */
    public long totalDuration;
    /**
     * Duration given to each note's travel animator and to the whole set; startPattern derives it
     * from totalDuration.
     */
    public long beatDuration;
    /**
     * Added to the divisor in the beatDuration formula, so 5 shortens each note's travel compared
     * with 1. It starts at 1, and startPattern only ever sets 1 or 5, so that divisor never
     * becomes zero.
     */
    public long timingDivisor;

    /**
     * Only re-posts itself every 100 ms while the static player exists and plays; once the player
     * stops or is null the chain ends by itself. resetPlayer and toggleMediaPlayer post it, and
     * release paths remove it first.
     */
    public Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                playbackHandler.postDelayed(this, 100);
            }
        }
    };

    public DrumifyActivity() {
        this.animatedNotes = 777;
        this.missCount = 0;
        this.totalDuration = 0;
        this.beatDuration = 0;
        this.timingDivisor = 1;
    }

    /**
     * Static bridge that lets listeners and runnables holding the activity start, resume or pause
     * the note run.
     */
    public static void toggleAnimationFor(DrumifyActivity drumifyActivity) {
        drumifyActivity.togglePlayback();
    }

    /**
     * Static bridge to clearNotes for the same callers.
     */
    public static void clearNotesFor(DrumifyActivity drumifyActivity) {
        drumifyActivity.clearNotes();
    }

    /**
     * Idle look: controls header shown, tile header hidden and the play icon; showPlayingLayout
     * does the reverse.
     */
    public final void showControls() {
        headerControls.setVisibility(View.VISIBLE);
        headerTiles.setVisibility(View.GONE);
        playPauseButton.setImageDrawable(getDrawable(R.drawable.ic_baseline_play_circle_filled_36));
    }

    /**
     * Hit test for cymbal pads. It fails when no note is waiting or when the pad's color differs
     * from the note's ignoring case, so a "Pink" pad matches a "pink" note. On a hit it clears
     * activeNote before anything else so a second tap cannot score the same note, fades the pad
     * out, posts DrumifyFadeInRunnable 200 ms later on a new Handler and adds to the score. The
     * result reports whether it was a hit.
     */
    public static boolean fadeMatchingNote(final DrumifyActivity drumifyActivity, final View view, String str) {
        ViewSyntaxia viewSyntaxia = drumifyActivity.activeNote;
        if (viewSyntaxia == null || !str.equalsIgnoreCase(viewSyntaxia.getColor())) {
            return false;
        }
        drumifyActivity.activeNote = null;
        view.animate().alpha(0f);
        new Handler().postDelayed(new DrumifyFadeInRunnable(drumifyActivity, view), 200);
        drumifyActivity.updateScore();
        return true;
    }

    /**
     * Same hit test; on a hit the view grows by 4 percent and DrumifyScaleRunnable is posted on
     * mainHandler 100 ms later.
     */
    public static boolean pulseMatchingNote(final DrumifyActivity drumifyActivity, final View view, String str) {
        ViewSyntaxia viewSyntaxia = drumifyActivity.activeNote;
        if (viewSyntaxia == null || !str.equalsIgnoreCase(viewSyntaxia.getColor())) {
            return false;
        }
        drumifyActivity.activeNote = null;
        view.animate().scaleX(1.04f).scaleY(1.04f);
        drumifyActivity.mainHandler.postDelayed(new DrumifyScaleRunnable(drumifyActivity, view), 100);
        drumifyActivity.updateScore();
        return true;
    }

    /**
     * Adds playingLevel to the accumulator, counts the hit and shows the accumulator after passing
     * it through h.g. At level 15 two hits leave 30 in scoreAccumulator and noteCount at 2.
     */
    public void updateScore() {
        float f = this.scoreAccumulator + this.playingLevel;
        this.scoreAccumulator = f;
        this.noteCount++;
        int g = h.g(f);
        this.scoreText.setText(String.valueOf(g));
    }

    /**
     * Same hit test; on a hit the view turns one full circle. The bass, tom and hi-hat boxes use
     * this one.
     */
    public static boolean spinMatchingNote(DrumifyActivity drumifyActivity, View view, String str) {
        ViewSyntaxia viewSyntaxia = drumifyActivity.activeNote;
        if (viewSyntaxia == null || !str.equalsIgnoreCase(viewSyntaxia.getColor())) {
            return false;
        }
        drumifyActivity.activeNote = null;
        view.animate().rotationBy(360);
        drumifyActivity.updateScore();
        return true;
    }

    /**
     * Rebuilds the backing song from audioPath and starts it. A playing player is stopped and
     * released first, and the UI is reset to the play icon with progress 0 before preparePlayer
     * builds the new one.
     */
    public void resetPlayer() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();

            // The ticker is removed before release so no post stays queued for a player that is
            // being released.
            playbackHandler.removeCallbacks(progressTicker);
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Reset here so the stopped state holds even when preparePlayer fails and the method
        // returns early below.
        this.playState = 0;

        playPauseButton.setImageDrawable(getDrawable(R.drawable.ic_baseline_play_circle_filled_36));
        songProgress.setProgress(0);

        preparePlayer();
        // stop at current position
        if (playState > 0) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            this.playState = 0;
            playPauseButton.setImageDrawable(getDrawable(R.drawable.ic_baseline_play_circle_filled_36));
        } else {
            // The tempoV preference, default 1.0, is a speed factor: 1.25 plays the song a quarter
            // faster, 0.5 at half speed.
            float tempo = PreferenceHelper.getFloatPref(this.getApplicationContext(), "tempoV", 1.0f);
            if (null == mediaPlayer) {
                // preparePlayer could not load the song and has said so; the run goes on without it.
                return;
            } else {
                if (mediaPlayer.isPlaying()) {

                    mediaPlayer.pause();
                    playPauseButton.setImageDrawable(getDrawable(R.drawable.ic_baseline_play_circle_filled_36));

                }
                // play from current position
                else {
                    // setPlaybackParams exists from API 23 (M); on older devices the tempo
                    // preference is not applied and the song plays at normal speed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(tempo));
                    }
                    mediaPlayer.start();
                    playbackHandler.post(progressTicker);
                }
            }
            playPauseButton.setImageDrawable(getDrawable(R.drawable.ic_outline_pause_circle_outline_36));
            playState = 1;
        }
    }

    /**
     * Always replaces the static player with a new one, releasing the old. On completion the UI
     * returns to the stopped state with progress at 0. Any load failure is shown in a snackbar and
     * leaves no player.
     */
    public final void preparePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // The completion listener only resets the UI and does not release the player; a later
        // toggleMediaPlayer finds it not playing and calls start, which from the completed state
        // plays from the beginning.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mplayer) {
                playState = 0;
                songProgress.setProgress(0);
                playPauseButton.setImageDrawable(getDrawable(R.drawable.ic_baseline_play_circle_filled_36));
            }
        });
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            AssetFileDescriptor descriptor;
            // A missing asset makes openFd throw, which takes the catch path below and leaves
            // mediaPlayer null.
            descriptor = getApplicationContext().getAssets().openFd(audioPath);
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            if (looping) {
                mediaPlayer.setLooping(true);
            }
            mediaPlayer.setVolume(musicVolume, musicVolume);
            // prepare is synchronous, so the calling thread, here the UI thread, waits until the
            // file is ready.
            mediaPlayer.prepare();
        } catch (Exception e) {
            mediaPlayer.release();
            mediaPlayer = null;
            Snackbar.make(parentView, "Cannot load audio file: " + audioPath, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds one run from the entries: resets the counters, derives timing and size, creates an
     * oval view and an x animator per entry, places all animators in a fresh static animatorSet
     * whose end listener grades the run, and, when aPlaySong is true, starts notes and song 2 s
     * later. It needs travelLayout, noteViews and animationQueue from onResume. New animators are
     * appended to animationQueue, which only clearNotes empties, so callers run clearNotes before
     * building again.
     */
    public void startPattern(List<NoteEntry> list, Boolean aPlaySong) {
        long startDelay = 0L;
        this.elapsedNotes = 0.0f;
        this.songProgress.setProgress(0);
        this.scoreText.setText(String.valueOf(0));
        this.scoreAccumulator = 0.0f;
        this.noteCount = 0;
        this.animatedNotes = 0;
        this.missCount = 0;
        // Level 5 gives divisor 1, levels 10 and 15 give 5, and every other level, 7 included,
        // gives 1.
        if (this.playingLevel == 5) {
            this.timingDivisor = 1L;
        } else {
            this.timingDivisor = (playingLevel == 10 || playingLevel == 15) ? 5 : 1;
        }
        this.totalDuration = 0;
        // The end-of-run path sets FLAG_NOT_TOUCHABLE on the window; clearing it here makes the
        // screen touchable again for the new run.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Replaces the static set; the previous set is not cancelled here, so clearNotes runs
        // before this when a run is already active.
        animatorSet = new AnimatorSet();

        animatorSet.setInterpolator(new LinearInterpolator());
        for (int i = 0; i < list.size(); i++) {
            NoteEntry entry = list.get(i);
            // Each entry adds unitBeatDuration times hand1Length: 250 and 2 add 500 to
            // totalDuration.
            long hand1Units = Long.valueOf(entry.hand1Length);
            long entryDuration = Long.valueOf(entry.unitBeatDuration) * hand1Units;
            this.totalDuration += entryDuration;
        }

        // travel time of a single note: the song length divided by its beat count plus the level offset
        this.beatDuration = ((this.totalDuration / 1000) + 1) / 3;
        // Worked example: a totalDuration of 30000 gives (30 + 1) / 3 = 10 in integer division;
        // adding timingDivisor 5 at level 10 makes 15, and 30000 / 15 = 2000 per note. Below 2000
        // the first step yields 0, so the divisor is timingDivisor alone and never zero; an empty
        // list gives 0.
        this.beatDuration += this.timingDivisor;
        this.beatDuration = this.totalDuration / this.beatDuration;

        this.travelLayout.getHeight();

        // Note size comes from the screen width in dp divided by the text-size preference plus 2,
        // then converted to px; 360 dp with a preference of 4 gives 60 dp before conversion.
        int dpToPx = UiHelper.dpToPx(this, getResources().getConfiguration().screenWidthDp / (PreferenceHelper.getTextSizeForScreen(this.getApplicationContext()) + 2));
        // A remainder is always 0 to 3, so the condition holds every time and the size drops by 4
        // minus the remainder: 50 px becomes 48, and 52 px also becomes 48.
        int remainder = dpToPx % 4;
        if (remainder < 4) {
            dpToPx += remainder - 4;
        }
        this.noteSize = dpToPx;

        for (int noteIndex = 0; noteIndex < list.size(); noteIndex++) {
            int notePosition;
            NoteEntry entry = list.get(noteIndex);
            int hand1Length = Integer.valueOf(entry.hand1Length);
            int hand2Length = Integer.valueOf(entry.hand2Length);
            long noteWidth = Long.valueOf(entry.unitBeatDuration) * hand1Length;
            long noteWidthH2 = Long.valueOf(entry.unitBeatDuration) * hand2Length;
            int noteSeqPos = Integer.valueOf(entry.seq);
            // A fresh view per entry; it is added to travelLayout below and tracked in noteViews
            // so clearNotes can hide it.
            ViewSyntaxia note = new ViewSyntaxia(this.getApplicationContext());
            note.setVisibility(View.VISIBLE);

            String hand1String = entry.hand1Sound;
            ArrayList<Integer> listHand1Notes = new ArrayList<>();
            // A null, empty or "rest" hand1 sound gives position 0 and an empty positions list.
            if (hand1String == null || hand1String.isEmpty() || hand1String.contains("rest")) {
                notePosition = 0;
            } else {
                // Each part separated by "|" is cut into its last character as octave and the
                // rest, lowercased, as name: "Csharp4" gives octave "4" and name "csharp". Every
                // part needs at least one character, since an empty part makes substring throw.
                String[] split = hand1String.split("[|]");
                notePosition = 0;

                for (int partIndex = 0; partIndex < split.length; partIndex++) {
                    String str = split[partIndex];
                    String octave = str.substring(str.length() - 1);
                    String noteName = str.substring(0, str.length() - 1).toLowerCase();
                    int noteNumber = UiHelper.getNoteNumber(octave, noteName);
                    // sharp notes are offset by 52
                    listHand1Notes.add(noteName.contains("sharp") ? noteNumber + 52 : noteNumber);
                    // The note's position comes from the first part only and without the sharp
                    // offset, while the positions list holds the offset values.
                    if (partIndex == 0) {
                        notePosition = noteNumber;
                    }
                }
            }

            note.setHand_1_Notes(hand1String);
            note.setHand_1_NoteLength((int) noteWidth);
            note.setHand_1_Positions(listHand1Notes);

            int noteSeqHeight = this.noteSize;
            int halfHeight = noteSeqHeight / 2;
            // Three quarters of noteSize: 48 gives 24 + 12 = 36.
            int noteSqHeight = (noteSeqHeight / 4) + halfHeight;

            String noteColor = entry.chord;
            int resColor;
            // The switch needs a non-null chord, because switching on a null String throws
            // NullPointerException. Names not listed fall back to a white tint, but the raw chord
            // is still what setColor stores and what hit tests compare.
            switch (noteColor) {
                case "grey":
                    resColor = R.color.blue_grey_800;
                    break;
                case "blue":
                    resColor = R.color.colorBluedLight;
                    break;
                case "red":
                    resColor = R.color.colorRed;
                    break;
                case "orange":
                    resColor = R.color.orange_700;
                    break;
                case "navy":
                    resColor = R.color.colorNavy;
                    break;
                case "pink":
                    resColor = R.color.pink_800;
                    break;
                case "purple":
                    resColor = R.color.purple_800;
                    break;
                case "green":
                    resColor = R.color.colorGreenCorrectBtn;
                    break;
                default:
                    resColor = R.color.colorWhite;
                    break;
            }
            note.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(resColor)));
            note.setBackgroundResource(R.drawable.border_oval_drumify);
            // With travelHeight 100 and a size of 36 the margin is (100 - 36) / 2 = 32, centering
            // the oval.
            float topMargin = ((this.travelHeight - noteSqHeight) / 2 ) ;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(noteSqHeight, noteSqHeight);
            layoutParams.setMargins(0, (int) topMargin, 0, 0);
            note.setLayoutParams(layoutParams);
            // Starts one oval width left of x 0, so it enters from the left edge.
            note.setX(-noteSqHeight);
            note.setY(0);
            note.setColor(noteColor);
            note.setPosition(notePosition);
            note.setSequencePosition(noteSeqPos);
            this.travelLayout.addView(note);
            String hand2String = entry.hand2Sound;
            ArrayList<Integer> listHand2Notes = new ArrayList<>();
            // Hand2 parts go through the same cut as hand1, with the sharp offset added in place;
            // hand2 sets no position.
            if (hand2String != null && !hand2String.isEmpty() && !hand2String.contains("rest")) {
                for (String str2 : hand2String.split("[|]")) {
                    String octave2 = str2.substring(str2.length() - 1);
                    String noteName2 = str2.substring(0, str2.length() - 1).toLowerCase();
                    int noteNumber2 = UiHelper.getNoteNumber(octave2, noteName2);
                    if (noteName2.contains("sharp")) {
                        noteNumber2 += 52;
                    }
                    listHand2Notes.add(noteNumber2);
                }
            }

            note.setHand_2_Notes(hand2String);
            note.setHand_2_NoteLength((int) noteWidthH2);
            note.setHand_2_Positions(listHand2Notes);

            // Screen width in px, used to push an arrived note off to the right.
            int screenWidth = UiHelper.dpToPx(this, getResources().getConfiguration().screenWidthDp);
            // Given only an end value, the animator moves x from its value at start to travelEndX
            // - 40.
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(note, "x", Float.valueOf(this.travelEndX - 40.0f + ""));

            animatorX.setInterpolator(new LinearInterpolator());
            // The start delay is twice the sum of earlier note widths: widths 500, 250 and 500
            // give delays 0, 1000 and 1500, while each travel lasts beatDuration.
            animatorX.setStartDelay(2L * startDelay);
            startDelay += noteWidth;
            animatorX.setDuration(this.beatDuration);
            animatorX.addListener(new Animator.AnimatorListener() {


                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Cancelling an animator also delivers onAnimationEnd, which is why clearNotes
                    // removes these listeners before it cancels, so a teardown cannot set
                    // activeNote or move progress.
                    this.updateProgressPerNoteCompleted();
                    // The note that has just arrived becomes the target of the next matching tap
                    // and replaces any earlier note that went unhit.
                    activeNote = note;
                    note.animate().translationX(screenWidth);
                }

                @Override
                public void onAnimationStart(Animator animation) {

                }

                // Progress is ended notes over animators in the queue times 100: after 3 of 4
                // notes it shows 75.
                private void updateProgressPerNoteCompleted() {
                    float totalNotesToPlay = animationQueue.animators.size();
                    animatedNotes = animatedNotes + 1;
                    float remainingNotesToPlay = animatedNotes;
                    float totalPercentageFilled = (remainingNotesToPlay / totalNotesToPlay) * 100;
                    songProgress.setProgress((int) totalPercentageFilled);
                }
            });
            noteViews.add(note);
            this.animationQueue.animators.add(animatorX);
        }

        // Each call passes a single animator, so playSequentially links it to nothing; the notes
        // can overlap, and their order comes from the start delays alone.
        for (ObjectAnimator animator : animationQueue.animators) {
            animatorSet.playSequentially(animator);
        }

        // AnimatorSet.setDuration applies to every child, here the same beatDuration each note
        // already has.
        animatorSet.setDuration(this.beatDuration);


        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Brings back full alpha on every note, undoing the fades from cymbal hits.
                for (ViewSyntaxia noteView : noteViews) {
                    noteView.animate().alpha(1);
                }
                // Looping and level 7 never grade: a set that still reports running is paused
                // behind the pause dialog and its notes are cleared, and otherwise the end goes
                // through togglePlayback.
                if (looping || playingLevel == 7) {
                    if (animatorSet != null) {
                        if (animatorSet.isRunning()) {
                            animatorSet.pause();
                            showPauseDialog();
                            if (playerBackground.isRunning()){
                                playerBackground.stop();
                            }
                            clearNotes();
                        } else {
                            togglePlayback();
                        }
                    }
                } else {
                    // Touches stay blocked until the next startPattern clears the flag, so no taps
                    // land while results are computed and shown.
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    stopAndRelease();
                    float elapsedNotesLocal = elapsedNotes;
                    float noteCountLocal = animationQueue.animators.size();
                    // Worked example at level 10 with 20 notes and 15 hits: the accumulator is
                    // 150, the maximum is 13 times 20 = 260, so the score percentage is about 57.7
                    // and accuracy is 15 / 20 = 75.
                    float maxScore = (playingLevel + 3) * noteCountLocal;
                    float scorePercent = scoreAccumulator / maxScore * 100.0f;
                    float accuracyPercent = (noteCount - missCount) / noteCountLocal * 100.0f; // grade of accuracy in percent
                    // With 20 notes the limit is 30; any elapsedNotes up to 30 gives 99, and 45
                    // gives (30 - 15) / 30 = 50 percent.
                    float speedLimit = noteCountLocal / 2.0f + noteCountLocal;
                    float speedPercent = elapsedNotesLocal <= speedLimit ? 99.0f : ((speedLimit - (elapsedNotesLocal - speedLimit)) / speedLimit) * 100.0f;

                    // This run's score after h.g; aNewScore adds it to the song's stored scoreP.
                    int previousScore = h.g(scoreAccumulator);
                    int aNewScore = playerStats.scoreP + previousScore;
                    float earnedScore = previousScore;
                    int bonusScore;
                    // A bonus comes only from 100 points up: 250 passes 2.5 to h.g, while 99 gives
                    // 0.
                    if (earnedScore >= 100.0f) {
                        bonusScore = h.g(earnedScore / 100.0f);
                    } else {
                        bonusScore = 0;
                    }
                    // Ten fields joined by "|": song id, title, artist, new song total, run score,
                    // score percent, accuracy percent, speed percent, level and bonus;
                    // DrumifyResultRunnable receives this string.
                    String info = "" + songId + "|" + playerStats.title + "|" + playerStats.artistName + "|" + aNewScore + "|" + previousScore + "|" + h.g(scorePercent) + "|" + h.g(accuracyPercent) + "|" + h.g(speedPercent) + "|" + playingLevel + "|" + bonusScore;

                    // gradeStats and playerStats are read without a check, so both must be loaded
                    // before a graded run ends.
                    gradeStats.scoreP = gradeStats.scoreP + previousScore;

                    // Only levels 5, 10, 15 and 7 keep their own total; any other level adds to
                    // scoreP only.
                    switch (playingLevel) {
                        case 5:
                            gradeStats.scorePEasy = gradeStats.scorePEasy + previousScore;
                            break;
                        case 10:
                            gradeStats.scorePMedium = gradeStats.scorePMedium + previousScore;
                            break;
                        case 15:
                            gradeStats.scorePHard = gradeStats.scorePHard + previousScore;
                            break;
                        case 7:
                            gradeStats.scorePInfinity = gradeStats.scorePInfinity + previousScore;
                            break;
                    }

                    gradesViewModel.saveSong(gradeStats);

                    // The default "0|0|0|" splits into three "0" parts, since split drops trailing
                    // empty strings; a stored value with fewer than three parts makes the index
                    // throw. The accuracy part is written back unchanged, the bonus adds to the
                    // played part and the run score to the earned part.
                    String stringPref = PreferenceHelper.getStringPref(getApplicationContext(), "grades_overall", "0|0|0|");
                    String[] arr = stringPref.split("[|]");
                    int gradeAccuracy = Integer.valueOf(arr[0]);
                    int gradePlayed = Integer.valueOf(arr[1]);
                    int gradeEarned = Integer.valueOf(arr[2]);
                    overallGrades.saveNote(gradeAccuracy, bonusScore + gradePlayed, gradeEarned + previousScore);

                    // The result screen comes 3 s after grading, while the song fades out.
                    new Handler().postDelayed(new DrumifyResultRunnable(DrumifyActivity.this, info), 3000);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {

            }
        });

        // After 2 s the notes start through togglePlayback and the song through toggleMediaPlayer.
        if (aPlaySong) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toggleAnimationFor(DrumifyActivity.this);
                    toggleMediaPlayer(DrumifyActivity.this);
                }
            }, 2000);
        }
        // Song statistics are fetched only when neither is loaded yet; the observers fill them.
        if (null == playerStats && null == gradeStats) {
            if (songId == 0) {
                songId = 1;
            }
            gradesViewModel.getSongWithArtist(songId).observe(this, new DrumifyCurrentSongObserver(this));
            gradesViewModel.getSong(songId).observe(this, new DrumifyLayoutObserver(this));
        }
    }

    /**
     * Cancels the run, as clearNotes does. Null checks make repeated calls skip pools and a player
     * that are already released. Also resets the current song preference to pop_music_1 and
     * reloads the user's grades. Called from both onStop and onDestroy.
     */
    public void releaseAll() {
        // clearNotes runs first and removes the set's listeners, so cancelling during teardown
        // cannot start grading or saving.
        clearNotes();
        if (null != this.metronomeSounds) {
            this.metronomeSounds.release();
            this.metronomeSounds = null;
        }
        if (null != mediaPlayer) {
            playbackHandler.removeCallbacks(progressTicker);
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (null != this.drumSounds) {
            this.drumSounds.release();
            this.drumSounds = null;
        }
        // instrumentPlayer is used without a check, so onResume must have created it before this
        // runs.
        this.instrumentPlayer.closeDriver();
        PreferenceHelper.putStringPref(getApplicationContext(), "playingNowSong", "pop_music_1");
        subscriptionManager.loadUserGrades(this, this, this, 1);
    }

    /**
     * Pause dialog, shown when a looping or level-7 set ends while still running. Close, submit
     * and continue each resume only a paused set, then call toggleMediaPlayer and show the playing
     * layout. Restart and stop both stop the song, clear the notes and call loadAndPlay, differing
     * only in whether play starts by itself; the song list entry clears the notes and opens
     * SongsActivity.
     */
    public final void showPauseDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_cancel_animation_drumify);
        StringUtils.prepareDialog(0, dialog.getWindow(), dialog, false, R.id.bt_close).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                dialog.dismiss();

                if (null != animatorSet && animatorSet.isPaused()) {
                    animatorSet.resume();
                    toggleMediaPlayer(DrumifyActivity.this);
                    showPlayingLayout();
                }

            }
        });
        dialog.findViewById(R.id.btn_submit_bottom).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                dialog.dismiss();

                if (null != animatorSet && animatorSet.isPaused()) {
                    animatorSet.resume();
                    toggleMediaPlayer(DrumifyActivity.this);
                    showPlayingLayout();
                }

            }
        });
        dialog.findViewById(R.id.result_gotoContinue).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                dialog.dismiss();

                if (null != animatorSet && animatorSet.isPaused()) {
                    animatorSet.resume();
                    toggleMediaPlayer(DrumifyActivity.this);
                    showPlayingLayout();
                }

            }
        });
        dialog.findViewById(R.id.result_gotoRestart).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                dialog.dismiss();
                playPauseButton.setImageDrawable(getDrawable(R.drawable.ic_baseline_play_circle_filled_36));
                stopAndRelease();
                clearNotes();
                // With true, held patterns go straight to startPattern and notes and song start 2
                // s later; otherwise the tiles observer receives the same flag.
                loadAndPlay(DrumifyActivity.this, true);
                showControls();
            }
        });
        dialog.findViewById(R.id.result_gotoStop).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                dialog.dismiss();
                playPauseButton.setImageDrawable(getDrawable(R.drawable.ic_baseline_play_circle_filled_36));
                stopAndRelease();
                clearNotes();
                // With false the notes are rebuilt but stay still until play is pressed.
                loadAndPlay(DrumifyActivity.this, false);
                showControls();
            }
        });
        // Stays empty; the song list receives no extras.
        final Bundle bundle = new Bundle();

        dialog.findViewById(R.id.result_gotoSongList).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The activity is not finished here; leaving it triggers onStop, which calls
                // releaseAll.
                clearNotesFor(DrumifyActivity.this);

                Intent songsIntent = IntentHelper.createIntentWithExtras(DrumifyActivity.this.getApplicationContext(), SongsActivity.class, bundle);
                startActivity(songsIntent);
            }
        });

        dialog.show();
    }

    /**
     * Cancels the current run. It returns at once when no note views exist, leaving the set and
     * the queue as they are. Listeners are removed before each cancel, because cancel delivers
     * onAnimationEnd, which would otherwise set activeNote, move progress, or grade and save the
     * run. Note views are hidden with GONE but stay children of travelLayout, and the background
     * animation stops.
     */
    public final void clearNotes() {
        if (noteViews == null || noteViews.isEmpty()) {
            return;
        } else {
            if (animatorSet != null)  {
                // A paused set is paused again without effect; a running or started one is halted
                // before its children are cancelled.
                if ( animatorSet.isPaused() || animatorSet.isRunning() || animatorSet.isStarted() ){
                    animatorSet.pause();
                }
                for( Animator child : animatorSet.getChildAnimations()){
                    child.removeAllListeners();
                    child.cancel();
                }

                animatorSet.removeAllListeners();
                animatorSet.cancel();
                animatorSet = null;
            }

            if (animationQueue.animators != null && animationQueue.animators.size() > 0 ) {
                for( ObjectAnimator objectAnimator : this.animationQueue.animators){
                    objectAnimator.removeAllListeners();
                    objectAnimator.cancel();
                }
                // A new empty list, so the next startPattern counts only its own animators in the
                // progress total.
                this.animationQueue.animators = null;
                this.animationQueue.animators = new ArrayList<>();
            }
            for (ViewSyntaxia noteView : this.noteViews) {
                noteView.setVisibility(View.GONE);
            }
            this.noteViews = null;
            // Same for views: the next run starts with an empty list.
            this.noteViews = new ArrayList<>();
            if (playerBackground.isRunning()){
                playerBackground.stop();
            }
        }
    }

    /**
     * Play/pause for the notes. A set that was never started is started, a paused one is resumed,
     * and in both cases the background animates only in the "drumifyTop" layout and the playing
     * layout shows; a running set is paused, the background stops and the controls show.
     */
    public final void togglePlayback() {
        if (animatorSet == null) {
            return;
        }
        if (!animatorSet.isStarted() || animatorSet.isPaused()) {
            if (!animatorSet.isPaused()) {
                animatorSet.start();
                if (playLayoutStyle.equals("drumifyTop")) {
                    playerBackground.start();
                }
            } else {
                animatorSet.resume();
                if (playLayoutStyle.equals("drumifyTop")) {
                    playerBackground.start();
                }
            }
            showPlayingLayout();
            playPauseButton.setImageDrawable(getDrawable(R.drawable.ic_outline_pause_circle_outline_36));
        } else {
            animatorSet.pause();
            if (playerBackground.isRunning()){
                playerBackground.stop();
            }
            showControls();
        }
    }

    /**
     * Toolbar navigation: release everything and go to the home screen.
     */
    public void onNavigationClick(View view) {
        releaseAll();
        intentHelper.switchActivity(this, new HomeActivity());
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a run is started, running or paused; it works again once the run
        // ends or clearNotes has set the set to null.
        if (animatorSet != null && (animatorSet.isStarted() || animatorSet.isRunning() || animatorSet.isPaused())) {
            return;
        } else {
            releaseAll();
            intentHelper.switchActivity(this, new HomeActivity());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Fullscreen and theme are set before super.onCreate so the theme applies to the inflated
        // layout.
        UiHelper.setFullscreen(getWindow());

        // Set theme
        int appTheme = UiHelper.getAppTheme(this);
        setTheme(appTheme);
        super.onCreate(bundle);
        playLayoutStyle = PreferenceHelper.getStringPref(this.getApplicationContext(), "drumifyPlayLayout", "drumifyTop");
        // The condition is true for every value but "drumifyFront", so a missing or unknown value
        // also picks the first layout.
        if (this.playLayoutStyle.equals("drumifyTop") || !this.playLayoutStyle.equals("drumifyFront")) {
            setContentView(R.layout.activity_drumify_1);
        } else {
            setContentView(R.layout.activity_drumify_2);
        }

        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar();

        this.toolbar.setNavigationIcon(R.drawable.ic_baseline_menu_40);
        this.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        toolbar.setOverflowIcon(getDrawable(R.drawable.ic_baseline_more_vert_40));

        subscriptionManager = new GradeManager();
        subscriptionManager.loadUserGrades(this, this, this, 1);

        // Retrieve user selected songId
        songId = getIntent().getIntExtra("playingNowSongId", 1);
        // restartSong is passed on to DrumifyLayoutRunnable in onResume.
        restartSong = getIntent().getBooleanExtra("restartSongGame", false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // About and settings finish without releaseAll here, relying on onStop and onDestroy,
        // which both call it; the drum, drumify and songs entries release before starting the next
        // screen.
        if (menuItem.getItemId() == R.id.action_about) {
            startActivity(new Intent(this, new AboutActivity().getClass()));
            finish();
            return true;
        }
        if (menuItem.getItemId() == R.id.action_play_drum) {
            releaseAll();
            startActivity(new Intent(this, new DrumsActivity().getClass()));
            finish();
            return true;
        }
        if (menuItem.getItemId() == R.id.action_play_drumify) {
            releaseAll();
            startActivity(new Intent(this, new DrumifyActivity().getClass()));
            finish();
            return true;
        }
        if (menuItem.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, new SettingsGroupedActivity().getClass()));
            finish();
            return true;
        }
        if (menuItem.getItemId() == R.id.action_songs) {
            releaseAll();
            // The songs screen opens with modePLayOrLearn set to modeUndecided.
            PreferenceHelper.putStringPref(getApplicationContext(), "modePLayOrLearn", "modeUndecided");
            startActivity(new Intent(this, new SongsActivity().getClass()));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Derivation: "Pop Music 1.csv" becomes "pop_music_1.csv" and then
        // "sound/drums/pop_music_1.mp3"; a name with no dot just gets the folder and ".mp3".
        // Anything after the first dot is dropped.
        this.audioPath = PreferenceHelper.getStringPref(getApplicationContext(), "playingNowSong", "pop_music_1");
        this.audioPath = this.audioPath.toLowerCase().trim().replace(" ", "_");
        this.audioPath = this.audioPath.contains(".") ? "sound/drums/" + this.audioPath.substring(0, this.audioPath.indexOf(".")) + ".mp3" : "sound/drums/" + this.audioPath + ".mp3";
        Log.d("LogManager", "logSuccess : UtilFileManage:readCsvFile admin");

        this.coinsText = (TextView) findViewById(R.id.toolbar_coins);
        GradeManager.showOverallGrade(getApplicationContext(), coinsText);
        // Read before preparePlayer below, which applies it.
        musicVolume = PreferenceHelper.getFloatPref(this.getApplicationContext(), "songMonoVol", 0.4f);
        playerContainerMain = findViewById(R.id.player_container_main);
        // The container's background must be an AnimationDrawable, or this cast throws.
        playerBackground = (AnimationDrawable) playerContainerMain.getBackground();
        headerControls = (LinearLayout) findViewById(R.id.header_controls_container);
        headerTiles = (LinearLayout) findViewById(R.id.header_tiles_path_container);
        // Only a starting value; startPattern recomputes it from the screen width.
        noteSize = 160;
        scoreText = (TextView) findViewById(R.id.song_grade_overall);
        travelLayout = (CoordinatorLayout) findViewById(R.id.notes_travel_path);
        pathProgress = (ProgressBar) findViewById(R.id.progressbar_path_mid);

        // A screen paused but not stopped still has its run: it is cancelled before being replaced.
        clearNotes();
        // Fresh set and queue so togglePlayback and startPattern have something to work on; the
        // run is built later through loadAndPlay.
        animatorSet = new AnimatorSet();
        animationQueue = new ExpandCollapseAnimator();

        noteViews = new ArrayList<>();
        // ViewModelProvider returns the same instance for the same owner and class, so the second
        // SongViewModel lookup further down yields this same object.
        overallGrades = new ViewModelProvider(this).get(NoteViewModel.class);
        gradesViewModel = new ViewModelProvider(this).get(SongViewModel.class);
        songDataViewModel = new ViewModelProvider(this).get(SheetMusicViewModel.class);
        patterns = new ArrayList<>();
        playPauseButton = (ImageButton) findViewById(R.id.playPauseButton);
        playPauseButton.setOnClickListener(new PlayPauseListener(this));
        currentDrumTypeButton = (ImageButton) findViewById(R.id.current_drum_type);
        currentDrumTypeButton.setOnClickListener(new DrumifyBackClickListener(this));
        currentDrumTypeButton.setVisibility(View.GONE);

        Bundle songsListBundle = new Bundle();
        currentSongButton = (ImageButton) findViewById(R.id.current_song_list);
        currentSongButton.setOnClickListener(new DrumifySongsClickListener(this, songsListBundle));
        ((ImageButton) findViewById(R.id.current_volume)).setOnClickListener(new DrumifyFlagClickListener(this));
        songProgress = (ProgressBar) findViewById(R.id.song_progressbar);
        songProgress.setProgress(0);
        parentView = findViewById(R.id.parent_view);
        intentHelper = new IntentHelper();

        playerContainer = (LinearLayout) findViewById(R.id.player_container);

        // Release sends the drum's note with velocity 0.
        releaseVelocity = 0;
        acousticBassVolume = PreferenceHelper.getIntPref(this.getApplicationContext(), "INSTRUMENT_ACOUSTIC_BASS", 100);
        bassVolume  = PreferenceHelper.getIntPref(this.getApplicationContext(), "INSTRUMENT_BASS", 100);
        acousticSnareVolume = PreferenceHelper.getIntPref(this.getApplicationContext(), "INSTRUMENT_ACOUSTIC_SNARE", 100);
        highFloorTomVolume = PreferenceHelper.getIntPref(this.getApplicationContext(), "INSTRUMENT_HIGH_FLOOR_TOM", 100);
        lowTomVolume = PreferenceHelper.getIntPref(this.getApplicationContext(), "INSTRUMENT_LOW_TOM", 100);
        highTomVolume = PreferenceHelper.getIntPref(this.getApplicationContext(), "INSTRUMENT_HIGH_TOM", 100);
        hiHatVolume = PreferenceHelper.getIntPref(this.getApplicationContext(), "INSTRUMENT_PEDAL_HI_HAT", 100);
        crashCymbal1Volume = PreferenceHelper.getIntPref(this.getApplicationContext(), "INSTRUMENT_CRASH_CYMBAL_1", 100);
        rideCymbal1Volume = PreferenceHelper.getIntPref(this.getApplicationContext(), "INSTRUMENT_RIDE_CYMBAL_1", 100);
        crashCymbal2Volume = PreferenceHelper.getIntPref(this.getApplicationContext(), "INSTRUMENT_CRASH_CYMBAL_2", 100);
        chineseCymbalVolume = PreferenceHelper.getIntPref(this.getApplicationContext(), "INSTRUMENT_CHINESE_CYMBAL", 100);
        splashCymbalVolume = PreferenceHelper.getIntPref(this.getApplicationContext(), "INSTRUMENT_SPLASH_CYMBAL", 100);

        bassColor = "blue";
        bass2Color = "blue";
        snareColor = "grey";
        highFloorTomColor = "red";
        lowTomColor = "orange";
        highTomColor = "orange";
        pedalHiHatColor = "navy";
        crashCymbal1Color = "pink";
        crashCymbal2Color = "pink";
        rideCymbal1Color = "purple";
        chineseCymbalColor = "green";
        splashCymbalColor = "white";

        // Same test as in onCreate, so the listeners always match the layout that was inflated.
        if (playLayoutStyle.equals("drumifyTop") || !playLayoutStyle.equals("drumifyFront")) {
            setupDrumTouchListeners();
        } else {
            // The front layout hides the animated background and wires the drums through separate
            // listener classes.
            playerBackground.setAlpha(0);
            View bass = findViewById(R.id.drum_bass);
            bass.setOnTouchListener(new AcousticBassDrumTouchListener(this, bass));
            View snare = findViewById(R.id.drum_snare);
            snare.setOnTouchListener(new AcousticSnareTouchListener(this, snare));
            View highFloorTom = findViewById(R.id.drum_HIGH_FLOOR_TOM);
            highFloorTom.setOnTouchListener(new HighFloorTomTouchListener(this, highFloorTom));
            View lowTom = findViewById(R.id.drum_LOW_TOM);
            lowTom.setOnTouchListener(new LowTomTouchListener(this, lowTom));
            View highTom = findViewById(R.id.drum_HIGH_TOM);
            highTom.setOnTouchListener(new HighTomTouchListener(this, highTom));
            View pedalHiHat = findViewById(R.id.drum_PEDAL_HI_HAT);
            pedalHiHat.setOnTouchListener(new PedalHiHatTouchListener(this, pedalHiHat));
            View crashCymbal1 = findViewById(R.id.drum_CRASH_CYMBAL_1);
            crashCymbal1.setOnTouchListener(new DrumifyPadTouchListener(this, crashCymbal1));
            View rideCymbal1 = findViewById(R.id.drum_RIDE_CYMBAL_1);
            rideCymbal1.setOnTouchListener(new DrumifyPadTouchAltListener(this, rideCymbal1));
        }
        // A screen paused but not stopped still holds the driver and pools of its last resume.
        if (null != instrumentPlayer) {
            instrumentPlayer.closeDriver();
        }
        // A new player each resume, since releaseAll closed the previous driver on stop.
        instrumentPlayer = new MidiPlayer();
        instrumentPlayer.initialize(this, 2);

        drumController = new KeyColorPainter(instrumentPlayer);
        drumTrigger = new NoteOnHelper(drumController);

        // The pianoVolumeV preference, default 88, sets the MIDI player's velocity.
        instrumentPlayer.setVelocity(getPianoVolume());

        AudioAttributes attrs = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();

        if (null != this.metronomeSounds) {
            this.metronomeSounds.release();
            this.drumSounds.release();
        }
        // Two pools of up to 20 streams each with media usage: one for the metronome, one for the
        // song asset.
        metronomeSounds = new SoundPool.Builder()
                .setMaxStreams(20)
                .setAudioAttributes(attrs)
                .build();
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();

        drumSounds = new SoundPool.Builder()
                .setMaxStreams(20)
                .setAudioAttributes(audioAttributes)
                .build();
        // try-with-resources closes the descriptor after load; a failed open is only logged, and
        // the pool stays empty.
        try (AssetFileDescriptor metronome = getAssets().openFd("sound/common/metronome.mp3")) {
            this.metronomeSounds.load(metronome, 0);
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        // Loads the same asset as the backing player, so audioPath must be set first.
        try (AssetFileDescriptor song = getAssets().openFd(this.audioPath)) {
            this.drumSounds.load(song, 0);
        } catch (IOException e2) {
            e2.printStackTrace();
        }

        audioHelper = new LoopAdapter(this);

        gradesViewModel = new ViewModelProvider(this).get(SongViewModel.class);
        gradesViewModel.getSongs().observe(this, new DrumifyInstrumentsObserver(this));

        // Must follow audioPath and musicVolume, which preparePlayer reads.
        preparePlayer();

        // set fade in duration in milliseconds
        playerBackground.setEnterFadeDuration(200);

        // set fade out duration in milliseconds
        playerBackground.setExitFadeDuration(1000);

        PreferenceHelper.putStringPref(this.getApplicationContext(), "symbolStyle", "symbolStyleIcons");
        // Read after the layout and listeners are set up; startPattern uses it for points, divisor
        // and end-of-run branch.
        playingLevel = PreferenceHelper.getIntPref(getApplicationContext(), "tutorialPlayingLevel", 10);
        final boolean aBoolean = restartSong;
        // Posted on pathProgress with the restartSong flag from the intent, 400 ms later.
        pathProgress.postDelayed(new DrumifyLayoutRunnable(this, aBoolean), 400);

        // load ads
        Boolean isSubscribed = PreferenceHelper.getBooleanPref(getApplicationContext(), "com.jalsanix.idrum.adsfree", Boolean.FALSE);
        PreferenceHelper.getAppStore(getApplicationContext()).equals("googlePlay");
        adLoader = new AdManager();
        // Footer ads load only when the adsfree preference is false; otherwise adView stays unset.
        if (!isSubscribed) {
            adView = (AdView) findViewById(R.id.footer_adView);
            adLoader.showFooterAds(this.getApplicationContext(), adView);
        }
    }

    /**
     * Starts a run from held patterns, or, when none are held, asks for the sheet music of songId
     * and lets DrumifyTilesObserver continue with the same autoplay flag.
     */
    public static void loadAndPlay(DrumifyActivity drumifyActivity, Boolean aBoolean) {
        if (drumifyActivity.patterns == null || drumifyActivity.patterns.size() < 1) {

            if (drumifyActivity.songId == 0) {
                drumifyActivity.songId = 1;
            }
            // Each call with an empty list registers another observer on a new query.
            drumifyActivity.songDataViewModel.getSheetMusicList(drumifyActivity.songId).observe(drumifyActivity, new DrumifyTilesObserver(drumifyActivity, aBoolean));
            return;
        }

        drumifyActivity.startPattern(drumifyActivity.patterns, aBoolean);

    }

    /**
     * With no player, resetPlayer builds one and starts it, if the song loads. Otherwise this
     * pauses a playing player or resumes it at the tempo preference.
     */
    public static void toggleMediaPlayer(DrumifyActivity drumifyActivity) {
        float tempo = PreferenceHelper.getFloatPref(drumifyActivity.getApplicationContext(), "tempoV", 1.0f);
        if (null == mediaPlayer) {
            drumifyActivity.resetPlayer();
        } else {
            if (mediaPlayer.isPlaying()) {

                mediaPlayer.pause();
                drumifyActivity.playPauseButton.setImageDrawable(drumifyActivity.getDrawable(R.drawable.ic_baseline_play_circle_filled_36));

            }
            // play from current position
            else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(tempo));
                }
                mediaPlayer.start();
                drumifyActivity.playbackHandler.post(drumifyActivity.progressTicker);
            }
        }
        drumifyActivity.playPauseButton.setImageDrawable(drumifyActivity.getDrawable(R.drawable.ic_outline_pause_circle_outline_36));
        drumifyActivity.playState = 1;
    }

    /**
     * The pianoVolumeV preference, default 88; it sets the MIDI velocity in onResume and starts
     * the piano slider of the volume dialog.
     */
    public final int getPianoVolume() {
        return PreferenceHelper.getIntPref(this.getApplicationContext(), "pianoVolumeV", 88);
    }

    /**
     * Wires the twelve drum boxes of the top layout. On touch down (MotionEvent.ACTION_DOWN, 0) a
     * box runs its hit test on its inner drum view with the drum's color, then sends the drum's
     * note with its velocity; on touch up (ACTION_UP, 1) it sends the same note with
     * releaseVelocity. Bass, tom and hi-hat boxes use spinMatchingNote and the cymbals
     * fadeMatchingNote.
     */
    public final void setupDrumTouchListeners() {
        View bass = findViewById(R.id.drum_bass);
        LinearLayout bassBox = (LinearLayout) findViewById(R.id.drum_bass_box);
        bassBox.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                NoteOnHelper drumTrigger;
                int j;
                if (motionEvent.getAction() == 0) {
                    // The hit test runs before the sound, so a matching tap scores whatever the
                    // volume.
                    DrumifyActivity.spinMatchingNote(DrumifyActivity.this, bass, bassColor);
                    drumTrigger = DrumifyActivity.this.drumTrigger;
                    j = DrumifyActivity.this.acousticBassVolume;
                } else if (motionEvent.getAction() == 1) {
                    drumTrigger = DrumifyActivity.this.drumTrigger;
                    j = DrumifyActivity.this.releaseVelocity;
                } else {
                    // Bass, second bass and snare report every other action as handled; the
                    // remaining boxes return false for them.
                    return true;
                }
                // Note 35 is sent on both down and up, differing only in velocity.
                drumTrigger.sendNoteOn(35, j);
                return true;
            }
        });

        View bass2 = findViewById(R.id.drum_bass_2);
        LinearLayout bass2Box = (LinearLayout) findViewById(R.id.drum_bass_2_box);
        bass2Box.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                NoteOnHelper drumTrigger;
                int j;
                if (motionEvent.getAction() == 0) {
                    DrumifyActivity.spinMatchingNote(DrumifyActivity.this, bass2, bass2Color);
                    drumTrigger = DrumifyActivity.this.drumTrigger;
                    j = DrumifyActivity.this.bassVolume;
                } else if (motionEvent.getAction() == 1) {
                    drumTrigger = DrumifyActivity.this.drumTrigger;
                    j = DrumifyActivity.this.releaseVelocity;
                } else {
                    return true;
                }
                drumTrigger.sendNoteOn(36, j);
                return true;
            }
        });

        View snare = findViewById(R.id.drum_snare);
        LinearLayout snareBox = (LinearLayout) findViewById(R.id.drum_snare_box);
        snareBox.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                NoteOnHelper drumTrigger;
                int j;
                if (motionEvent.getAction() == 0) {
                    // The snare view spins and plays note 38 at acousticSnareVolume.
                    DrumifyActivity.spinMatchingNote(DrumifyActivity.this, snare, snareColor);
                    drumTrigger = DrumifyActivity.this.drumTrigger;
                    j = DrumifyActivity.this.acousticSnareVolume;
                } else if (motionEvent.getAction() == 1) {
                    drumTrigger = DrumifyActivity.this.drumTrigger;
                    j = DrumifyActivity.this.releaseVelocity;
                } else {
                    return true;
                }
                drumTrigger.sendNoteOn(38, j);
                return true;
            }
        });

        View highFloorTom = findViewById(R.id.drum_HIGH_FLOOR_TOM);
        LinearLayout highFloorTomBox = (LinearLayout) findViewById(R.id.drum_HIGH_FLOOR_TOM_box);
        highFloorTomBox.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                NoteOnHelper drumTrigger;
                int j;
                if (motionEvent.getAction() == 0) {
                    // Toms and hi-hat follow the same pattern with their own notes and volumes.
                    DrumifyActivity.spinMatchingNote(DrumifyActivity.this, highFloorTom, highFloorTomColor);
                    drumTrigger = DrumifyActivity.this.drumTrigger;
                    j = DrumifyActivity.this.highFloorTomVolume;
                } else if (motionEvent.getAction() == 1) {
                    drumTrigger = DrumifyActivity.this.drumTrigger;
                    j = DrumifyActivity.this.releaseVelocity;
                } else {
                    return false;
                }
                drumTrigger.sendNoteOn(43, j);
                return true;
            }
        });

        View LowTom = findViewById(R.id.drum_LOW_TOM);
        LinearLayout lowTomBox = (LinearLayout) findViewById(R.id.drum_LOW_TOM_box);
        lowTomBox.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                NoteOnHelper drumTrigger;
                int j;
                if (motionEvent.getAction() == 0) {
                    DrumifyActivity.spinMatchingNote(DrumifyActivity.this, LowTom, lowTomColor);
                    drumTrigger = DrumifyActivity.this.drumTrigger;
                    j = DrumifyActivity.this.lowTomVolume;
                } else if (motionEvent.getAction() == 1) {
                    drumTrigger = DrumifyActivity.this.drumTrigger;
                    j = DrumifyActivity.this.releaseVelocity;
                } else {
                    return false;
                }
                drumTrigger.sendNoteOn(45, j);
                return true;
            }
        });

        View highTom = findViewById(R.id.drum_HIGH_TOM);
        LinearLayout highTomBox = (LinearLayout) findViewById(R.id.drum_HIGH_TOM_box);
        highTomBox.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                NoteOnHelper drumTrigger;
                int j;
                if (motionEvent.getAction() == 0) {
                    DrumifyActivity.spinMatchingNote(DrumifyActivity.this, highTom, highTomColor);
                    drumTrigger = DrumifyActivity.this.drumTrigger;
                    j = DrumifyActivity.this.highTomVolume;
                } else if (motionEvent.getAction() == 1) {
                    drumTrigger = DrumifyActivity.this.drumTrigger;
                    j = DrumifyActivity.this.releaseVelocity;
                } else {
                    return false;
                }
                drumTrigger.sendNoteOn(48, j);
                return true;
            }
        });

        View PedalHiHat = findViewById(R.id.drum_PEDAL_HI_HAT);
        LinearLayout pedalHiHatBox = (LinearLayout) findViewById(R.id.drum_PEDAL_HI_HAT_box);
        pedalHiHatBox.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                NoteOnHelper drumTrigger;
                int j;
                if (motionEvent.getAction() == 0) {
                    DrumifyActivity.spinMatchingNote(DrumifyActivity.this, PedalHiHat, pedalHiHatColor);
                    drumTrigger = DrumifyActivity.this.drumTrigger;
                    j = DrumifyActivity.this.hiHatVolume;
                } else if (motionEvent.getAction() == 1) {
                    drumTrigger = DrumifyActivity.this.drumTrigger;
                    j = DrumifyActivity.this.releaseVelocity;
                } else {
                    return false;
                }
                drumTrigger.sendNoteOn(44, j);
                return true;
            }
        });

        View CrashCymbal1 = findViewById(R.id.drum_CRASH_CYMBAL_1);
        LinearLayout CrashCymbal1Box = (LinearLayout) findViewById(R.id.drum_CRASH_CYMBAL_1_box);
        CrashCymbal1Box.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                NoteOnHelper drumTrigger;
                int j;
                if (motionEvent.getAction() == 0) {
                    // Cymbal boxes fade the drum view out and back instead of spinning it.
                    DrumifyActivity.fadeMatchingNote(DrumifyActivity.this, CrashCymbal1, crashCymbal1Color);
                    drumTrigger = DrumifyActivity.this.drumTrigger;
                    j = DrumifyActivity.this.crashCymbal1Volume;
                } else if (motionEvent.getAction() == 1) {
                    drumTrigger = DrumifyActivity.this.drumTrigger;
                    j = DrumifyActivity.this.releaseVelocity;
                } else {
                    return false;
                }
                drumTrigger.sendNoteOn(49, j);
                return true;
            }
        });

        View RideCymbalBox = findViewById(R.id.drum_RIDE_CYMBAL_1);
        LinearLayout RideCymbal1Box = (LinearLayout) findViewById(R.id.drum_RIDE_CYMBAL_1_box);
        RideCymbal1Box.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                NoteOnHelper drumTrigger;
                int j;
                if (motionEvent.getAction() == 0) {
                    // The view named RideCymbalBox is the inner ride drum view, not the box the
                    // listener sits on.
                    DrumifyActivity.fadeMatchingNote(DrumifyActivity.this, RideCymbalBox, rideCymbal1Color);
                    drumTrigger = DrumifyActivity.this.drumTrigger;
                    j = DrumifyActivity.this.rideCymbal1Volume;
                } else if (motionEvent.getAction() == 1) {
                    drumTrigger = DrumifyActivity.this.drumTrigger;
                    j = DrumifyActivity.this.releaseVelocity;
                } else {
                    return false;
                }
                drumTrigger.sendNoteOn(51, j);
                return true;
            }
        });

        View CrashCymbal2 = findViewById(R.id.drum_CRASH_CYMBAL_2);
        LinearLayout CrashCymbal2Box = (LinearLayout) findViewById(R.id.drum_CRASH_CYMBAL_2_box);
        CrashCymbal2Box.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                NoteOnHelper drumTrigger;
                int j;
                if (motionEvent.getAction() == 0) {
                    // The second crash uses crashCymbal2Volume, read from its preference in
                    // onResume.
                    DrumifyActivity.fadeMatchingNote(DrumifyActivity.this, CrashCymbal2, crashCymbal2Color);
                    drumTrigger = DrumifyActivity.this.drumTrigger;
                    j = DrumifyActivity.this.crashCymbal2Volume;
                } else if (motionEvent.getAction() == 1) {
                    drumTrigger = DrumifyActivity.this.drumTrigger;
                    j = DrumifyActivity.this.releaseVelocity;
                } else {
                    return false;
                }
                drumTrigger.sendNoteOn(57, j);
                return true;
            }
        });

        View ChineseCymbal = findViewById(R.id.drum_CHINESE_CYMBAL);
        LinearLayout ChineseCymbalBox = (LinearLayout) findViewById(R.id.drum_CHINESE_CYMBAL_box);
        ChineseCymbalBox.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                NoteOnHelper drumTrigger;
                int j;
                if (motionEvent.getAction() == 0) {
                    DrumifyActivity.fadeMatchingNote(DrumifyActivity.this, ChineseCymbal, chineseCymbalColor);
                    drumTrigger = DrumifyActivity.this.drumTrigger;
                    j = DrumifyActivity.this.chineseCymbalVolume;
                } else if (motionEvent.getAction() == 1) {
                    drumTrigger = DrumifyActivity.this.drumTrigger;
                    j = DrumifyActivity.this.releaseVelocity;
                } else {
                    return false;
                }
                drumTrigger.sendNoteOn(52, j);
                return true;
            }
        });

        View SplashCymbal = findViewById(R.id.drum_splash_cymbal);
        LinearLayout SplashCymbalBox = (LinearLayout) findViewById(R.id.drum_splash_cymbal_box);
        SplashCymbalBox.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                NoteOnHelper drumTrigger;
                int j;
                if (motionEvent.getAction() == 0) {
                    DrumifyActivity.fadeMatchingNote(DrumifyActivity.this, SplashCymbal, splashCymbalColor);
                    drumTrigger = DrumifyActivity.this.drumTrigger;
                    j = DrumifyActivity.this.splashCymbalVolume;
                } else if (motionEvent.getAction() == 1) {
                    drumTrigger = DrumifyActivity.this.drumTrigger;
                    j = DrumifyActivity.this.releaseVelocity;
                } else {
                    return false;
                }
                drumTrigger.sendNoteOn(55, j);
                return true;
            }
        });
    }

    /**
     * Volume dialog. Sliders are stored in activity fields so the listener classes can read them:
     * the song slider starts at musicVolume times 100 (0.4 shows 40), the piano slider at the
     * preference, and eleven drum sliders at their current velocities.
     */
    public static void showVolumeDialog(final DrumifyActivity drumifyActivity) {
        Dialog dialog1 = new Dialog(drumifyActivity);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.dialog_volume_drumify);
        // Close uses DrumifyDismissClickListener and submit uses DrumifyCancelClickListener, each
        // given the activity and the dialog.
        StringUtils.prepareDialog(0, dialog1.getWindow(), dialog1, true, R.id.bt_close)
                .setOnClickListener(new DrumifyDismissClickListener(drumifyActivity, dialog1));
        dialog1.findViewById(R.id.btn_submit_bottom)
                .setOnClickListener(new DrumifyCancelClickListener(drumifyActivity, dialog1));

        dialog1.show();
        drumifyActivity.songVolumeSlider = (AppCompatSeekBar) dialog1.findViewById(R.id.songVolumeSlider);
        drumifyActivity.songVolumeSlider.setProgress((int) (drumifyActivity.musicVolume * 100.0f));
        drumifyActivity.songVolumeSlider.setOnSeekBarChangeListener(new DrumifyVolumeSeekListener(drumifyActivity));
        drumifyActivity.volumeSlider = (AppCompatSeekBar) dialog1.findViewById(R.id.volumeSlider);
        drumifyActivity.volumeSlider.setProgress(drumifyActivity.getPianoVolume());
        drumifyActivity.volumeSlider.setOnSeekBarChangeListener(new DrumifyPianoVolumeSeekListener(drumifyActivity));

        drumifyActivity.acousticBassSlider = (AppCompatSeekBar) dialog1.findViewById(R.id.vol_slider_ACOUSTIC_BASS);
        drumifyActivity.acousticBassSlider.setProgress(drumifyActivity.acousticBassVolume);
        drumifyActivity.acousticBassSlider.setOnSeekBarChangeListener(new AcousticBassVolumeListener(drumifyActivity));

        drumifyActivity.bassSlider = (AppCompatSeekBar) dialog1.findViewById(R.id.vol_slider_BASS_2);
        drumifyActivity.bassSlider.setProgress(drumifyActivity.bassVolume);
        drumifyActivity.bassSlider.setOnSeekBarChangeListener(new BassVolumeListener(drumifyActivity));

        drumifyActivity.acousticSnareSlider = (AppCompatSeekBar) dialog1.findViewById(R.id.vol_slider_ACOUSTIC_SNARE);
        drumifyActivity.acousticSnareSlider.setProgress(drumifyActivity.acousticSnareVolume);
        drumifyActivity.acousticSnareSlider.setOnSeekBarChangeListener(new AcousticSnareVolumeListener(drumifyActivity));

        drumifyActivity.highFloorTomSlider = (AppCompatSeekBar) dialog1.findViewById(R.id.vol_slider_HIGH_FLOOR_TOM);
        drumifyActivity.highFloorTomSlider.setProgress(drumifyActivity.highFloorTomVolume);
        drumifyActivity.highFloorTomSlider.setOnSeekBarChangeListener(new HighFloorTomVolumeListener(drumifyActivity));

        drumifyActivity.lowTomSlider = (AppCompatSeekBar) dialog1.findViewById(R.id.vol_slider_LOW_TOM);
        drumifyActivity.lowTomSlider.setProgress(drumifyActivity.lowTomVolume);
        drumifyActivity.lowTomSlider.setOnSeekBarChangeListener(new LowTomVolumeListener(drumifyActivity));

        drumifyActivity.highTomSlider = (AppCompatSeekBar) dialog1.findViewById(R.id.vol_slider_HIGH_TOM);
        drumifyActivity.highTomSlider.setProgress(drumifyActivity.highTomVolume);
        drumifyActivity.highTomSlider.setOnSeekBarChangeListener(new HighTomVolumeListener(drumifyActivity));

        drumifyActivity.hiHatSlider = (AppCompatSeekBar) dialog1.findViewById(R.id.vol_slider_HI_HAT);
        drumifyActivity.hiHatSlider.setProgress(drumifyActivity.hiHatVolume);
        drumifyActivity.hiHatSlider.setOnSeekBarChangeListener(new PedalHiHatVolumeListener(drumifyActivity));

        drumifyActivity.crashCymbal1Slider = (AppCompatSeekBar) dialog1.findViewById(R.id.vol_slider_CRASH_CYMBAL_1);
        drumifyActivity.crashCymbal1Slider.setProgress(drumifyActivity.crashCymbal1Volume);
        drumifyActivity.crashCymbal1Slider.setOnSeekBarChangeListener(new CrashCymbalVolumeListener(drumifyActivity));

        drumifyActivity.rideCymbal1Slider = (AppCompatSeekBar) dialog1.findViewById(R.id.vol_slider_RIDE_CYMBAL_1);
        drumifyActivity.rideCymbal1Slider.setProgress(drumifyActivity.rideCymbal1Volume);
        drumifyActivity.rideCymbal1Slider.setOnSeekBarChangeListener(new RideCymbalVolumeListener(drumifyActivity));

        drumifyActivity.chineseCymbalSlider = (AppCompatSeekBar) dialog1.findViewById(R.id.vol_slider_CHINESE_CYMBAL);
        drumifyActivity.chineseCymbalSlider.setProgress(drumifyActivity.chineseCymbalVolume);
        drumifyActivity.chineseCymbalSlider.setOnSeekBarChangeListener(new DrumifyChineseCymbalVolumeListener(drumifyActivity));

        drumifyActivity.splashCymbalSlider = (AppCompatSeekBar) dialog1.findViewById(R.id.vol_slider_SPLASH_CYMBAL);
        drumifyActivity.splashCymbalSlider.setProgress(drumifyActivity.splashCymbalVolume);
        drumifyActivity.splashCymbalSlider.setOnSeekBarChangeListener(new DrumifySplashCymbalVolumeListener(drumifyActivity));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the header menu and tints the toolbar icons.
        getMenuInflater().inflate(R.menu.menu_header, menu);
        Toolbar toolbar = this.toolbar;
        getResources();
        UiHelper.tintToolbarIcons(this, toolbar, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after onStop's releaseAll; the null checks skip the pools and player already
        // released, while closeDriver is called again.
        releaseAll();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Everything is released on stop, so coming back runs onResume, which rebuilds the player,
        // pools, driver and run.
        releaseAll();
    }

    /**
     * Playing look: tile header shown, controls hidden, pause icon.
     */
    public final void showPlayingLayout() {
        headerControls.setVisibility(View.GONE);
        headerTiles.setVisibility(View.VISIBLE);
        playPauseButton.setImageDrawable(getDrawable(R.drawable.ic_outline_pause_circle_outline_36));
    }

    /**
     * A playing song is taken off the static field, so a new run builds its own player, has its
     * volume lowered by 0.05 on each 200 ms tick over 3 s and is released at the end. From 0.4 it
     * reaches 0 after 8 ticks and then stays silent. A player that is not playing is released at
     * once. The UI shows the stopped state immediately in both cases.
     */
    public final void stopAndRelease() {

        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            // fade the song out over three seconds before releasing it
            fadeVolume = musicVolume;
            // The local reference keeps the fading player reachable after the static field is
            // cleared.
            final MediaPlayer fading = mediaPlayer;
            mediaPlayer = null;
            CountDownTimer fadeTimer = new CountDownTimer(3000, 200) {
                @Override
                public void onTick(long millisUntilFinished) {
                    fadeVolume = fadeVolume - 0.05f;
                    // Once the volume goes negative it is no longer updated.
                    if (fadeVolume < 0) {
                        return;
                    }
                    fading.setVolume(fadeVolume, fadeVolume);

                }

                @Override
                public void onFinish() {
                    // At the end of the fade the player is stopped if still playing and then
                    // released.
                    if (fading.isPlaying()) {
                        fading.stop();
                    }
                    fading.release();
                }
            };
            fadeTimer.start();
        } else {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playState = 0;
        playPauseButton.setImageDrawable(getDrawable(R.drawable.ic_baseline_play_circle_filled_36));
    }
}
