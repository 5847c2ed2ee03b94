/*
 * Runs a falling-tiles game for one song. Sheet-music rows from the database become tile views in
 * a container, each with a linear downward animation, and all those animations go into one static
 * AnimatorSet that play, pause and reset act on. Touches on a tile, or near one through the
 * activity touch handler, score the tile, start its notes on the MIDI player and later release
 * them. When the set ends, level 7 replays it faster; any other level computes percentages, saves
 * the scores and posts the results screen. Back, pause, stop and destroy all release the sound
 * objects and tear down the tiles, removing listeners first so no results are computed on exit.
 */
package com.jalsanix.idrum.ui.tiles;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.music.dao.GenreDao;
import app.data.song.NoteEntry;
import app.data.song.GameRecord;
import app.piano.midi.KeyColorPainter;
import app.piano.midi.MidiPlayer;
import app.piano.midi.NoteFlusher;
import app.piano.midi.NoteMaps;
import app.piano.midi.NoteOffTask;
import app.tiles.callbacks.ElapsedTimer;
import app.tiles.callbacks.ProgressTickTimer;
import app.tiles.callbacks.ResetProgressTimer;
import app.tiles.callbacks.HideViewRunnable;
import app.tiles.callbacks.HideOnAnimationEndListener;
import app.tiles.callbacks.CurrentSongObserver;
import app.tiles.callbacks.CurrentGameObserver;
import app.tiles.callbacks.GoToResultRunnable;
import app.tiles.callbacks.PlayClickListener;
import app.tiles.callbacks.BullsEyeLayoutRunnable;
import app.tiles.callbacks.ApplyStateRunnable;
import app.tiles.callbacks.PauseAnimationClickListener;
import app.tiles.callbacks.CancelDialogListener;
import app.tiles.callbacks.CloseDialogListener;
import app.tiles.callbacks.SymbolIconsClickListener;
import app.tiles.callbacks.SymbolTilesClickListener;
import app.tiles.callbacks.SymbolNoteClickListener;
import app.ui2.GradeManager;
import app.ui2.AdManager;
import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;
import app.ui2.UiHelper;
import app.ui2.ExpandCollapseAnimator;
import app.viewmodel.SheetMusicViewModel;
import app.viewmodel.SongViewModel;
import app.viewmodel.NoteViewModel;

import com.google.android.material.snackbar.Snackbar;
import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.AboutActivity;
import com.jalsanix.idrum.ui.SettingsGroupedActivity;
import com.jalsanix.idrum.ui.drums.DrumsActivity;
import com.jalsanix.idrum.ui.song.SongsActivity;
import com.jalsanix.idrum.views.ViewSyntaxia;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TilesActivity extends AppCompatActivity {

    /**
     * Sequence positions of tiles whose scoring touch is still down, each stored as both key and
     * value. onTileTouch adds an entry on ACTION_DOWN and removes it on ACTION_UP or
     * ACTION_CANCEL.
     */
    public Map<Integer, Integer> activeTouches = new HashMap<>();
    /**
     * Static, so togglePlayback can reach it without using its activity argument. resetTiles sets
     * it to null and populateTiles builds a new one.
     */
    public static AnimatorSet tileAnimatorSet;
    /**
     * Its animators list holds one descend animator per tile, in note order. Its size is the note
     * count used by updateProgress and by the results.
     */
    public ExpandCollapseAnimator tileAnimators;

    public List<NoteEntry> currentNotes;
    public GenreDao.SongItem songInfo;
    public GameRecord currentGrades;

    /**
     * Read from preferences with default 10. The values 5, 7, 10 and 15 choose the speed pair, the
     * hit weight (level + 3 inside the zone) and the score bucket, and 7 also makes the song loop.
     */
    public int playingLevel;
    /**
     * speedFactor divides the total length when level 7 replays; speedOffset is added to the
     * divisor of the per-tile duration. populateTiles reassigns both from playingLevel.
     */
    public long speedFactor = 3;
    public long speedOffset = 1;

    public FrameLayout parentLayout, loadingFrame;
    public ImageButton playPauseButton, currentSymbolButton;
    public TextView gradeOverallView, coinsView, loadingSettingText, songTitleView;
    public CoordinatorLayout inbetweenContainer;
    public FrameLayout rippleLayer;
    public ProgressBar songProgressBar, celebrateTopBar, celebrateBottomBar;
    public View topSpacerView, bottomSpacerView;

    public AnimationDrawable backgroundAnimation;
    /**
     * Sequence positions already scored in this run. Once no touch on them is active, onTileTouch
     * ignores every later event for them.
     */
    public ArrayList<Integer> pressedPositions;
    public ArrayList<ViewSyntaxia> tiles;
    /**
     * Compared strictly with a tile's on-screen top Y. While both are still 0, no Y value passes,
     * so no tap counts as a hit.
     */
    public int hitZoneTop, hitZoneBottom;
    /** Hit-zone marker lines; BullsEyeLayoutRunnable sets hitZoneTop and hitZoneBottom from them. */
    public View bullsEyeTop, bullsEyeBottom;
    public int lastTouchedPosition;

    /**
     * isLoading comes from the intent, and any value other than 1 shows the loading overlay. A
     * songId of 0 is treated as song 1 whenever songs are loaded.
     */
    public int isLoading, songId;
    /**
     * tapsTotal counts scoring taps for the hit percentage; tapCount is incremented alongside it.
     */
    public int tapsTotal, tapCount;
    /**
     * totalWeight sums the weight of each scoring tap and is the source of every score shown or
     * saved. errorWeight is compared with 1.5 times the note count to get the perfect percentage.
     */
    public float totalWeight, errorWeight;
    /**
     * totalLength sums hand-one length times unit beat duration over all notes; noteDuration is
     * the per-tile fall time derived from it.
     */
    public long totalLength = 0, noteDuration = 0;
    /**
     * populateTiles resets wrongTaps and progressCount to 0 before each run; progressCount is the
     * step shown on the progress bar.
     */
    public int wrongTaps = 0, progressCount = 777, elapsedSeconds = 0, bottomBarProgress = 0;

    public NoteViewModel gradesViewModel;
    public SongViewModel recordViewModel;
    public SheetMusicViewModel songViewModel;
    public GradeManager coinCounter;
    public NoteFlusher notePlayer;
    public MidiPlayer pianoManager;
    public KeyColorPainter pianoSession;
    public IntentHelper navigator;
    public SoundPool soundPool;

    public ActionBar actionBar;

    public Toolbar toolbar;
    public int tileSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView inflate views, or those
        // views keep the default theme.
        UiHelper.setFullscreen(getWindow());
        setTheme(UiHelper.getAppTheme(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiles);

        // The preference defaults to true, so the screen stays on unless the setting is turned
        // off.
        if(PreferenceHelper.getBooleanPref(getApplicationContext(), "keep_screen_awake_", true)){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar's bar here because setSupportActionBar has just
        // been called.
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_40);
        toolbar.setOverflowIcon(getDrawable(R.drawable.ic_baseline_more_vert_40));
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        songId = getIntent().getIntExtra("playingNowSongId", 0);

        isLoading = getIntent().getIntExtra("isLoading", 0);
        // Any value other than 1, including the default 0, shows the loading overlay and posts
        // BullsEyeLayoutRunnable three seconds later. When isLoading is 1 that runnable is not
        // posted here, so the hit-zone bounds keep their default of 0.
        if( isLoading != 1 ){
            loadingFrame = findViewById(R.id.page_loading_frameLayout);
            loadingFrame.setVisibility(View.VISIBLE);
            loadingSettingText = findViewById(R.id.page_loading_setting_up);
            loadingSettingText.setVisibility(View.VISIBLE);
            loadingSettingText.setText(getString(R.string.intro_play_piano_tiles));
            new Handler().postDelayed(new BullsEyeLayoutRunnable(this), 3000);
        }

        // Resets the symbol style to icons on every creation, so populateTiles draws square icon
        // tiles unless the preference is changed after this point.
        PreferenceHelper.putStringPref(getApplicationContext(), "symbolStyle", "symbolStyleIcons");
        playingLevel = PreferenceHelper.getIntPref(getApplicationContext(), "tutorialPlayingLevel", 10);

        // Symbol Icon
        currentSymbolButton = findViewById(R.id.current_notes_symbol);
        currentSymbolButton.setOnClickListener(new PlayClickListener(this));

        coinsView = findViewById(R.id.toolbar_coins);

        songProgressBar = findViewById(R.id.song_progressbar);
        songProgressBar.setProgress(0);
        celebrateTopBar = findViewById(R.id.song_progressbar_celebrate_top);
        celebrateTopBar.setProgress(0);
        celebrateBottomBar = findViewById(R.id.song_progressbar_celebrate_bottom);
        celebrateBottomBar.setProgress(0);

        // Created here but initialized in onResume; releaseSound closes its driver on every pause,
        // stop, destroy or back.
        pianoManager = new MidiPlayer();
        // Starting width in pixels; computeTileSize replaces it with a value based on the screen
        // width.
        tileSize = 160;

        parentLayout = findViewById(R.id.parent_view);
        // The cast requires the parent layout's background to be an AnimationDrawable.
        // togglePlayback and resetTiles start and stop it.
        backgroundAnimation = (AnimationDrawable) parentLayout.getBackground();
        songTitleView = findViewById(R.id.song_title);
        rippleLayer = findViewById(R.id.ripples_layer);

        final TextView gradeOverall = findViewById(R.id.toolbar_coins);
        GradeManager.showOverallGrade(getApplicationContext(), gradeOverall);

        gradeOverallView = findViewById(R.id.song_grade_overall);
        inbetweenContainer = findViewById(R.id.inbetween_animator_container);
        // Gives togglePlayback a non-null set before any song is built; populateTiles replaces it.
        tileAnimatorSet = new AnimatorSet();
        tileAnimators = new ExpandCollapseAnimator();
        tiles = new ArrayList<>();

        pressedPositions = new ArrayList<>();
        navigator = new IntentHelper();
        // All three view models are scoped to this activity, so they survive configuration changes
        // together.
        gradesViewModel = new ViewModelProvider(this).get(NoteViewModel.class);
        recordViewModel = new ViewModelProvider(this).get(SongViewModel.class);
        songViewModel   = new ViewModelProvider(this).get(SheetMusicViewModel.class);
        currentNotes = new ArrayList<>();

        // Play and pause
        playPauseButton = findViewById(R.id.playPauseButton);
        playPauseButton.setOnClickListener(new PauseAnimationClickListener(this));
    }


    /**
     * Callback after a tile reaches the bottom of the screen.
     */
    public static void updateProgressStatic(TilesActivity act) {
        // Called from the end of each tile's descend animator, so the bar advances one step for
        // each tile that finishes falling.
        act.updateProgress(); // progress bar
    }

    /**
     * These static wrappers let the callback classes call the instance methods through an activity
     * reference.
     */
    public static Boolean onTileTouchStatic(TilesActivity act, ViewSyntaxia tile, MotionEvent event) {
        return act.onTileTouch(tile, event);
    }

    public static void loadCurrentSongStatic(TilesActivity act, Boolean autoPlayAudio){
        act.loadCurrentSong(autoPlayAudio);
    }

    public static void resetTilesStatic(TilesActivity act){ act.resetTiles(); }

    /** Starts the elapsed time counter of the session. */
    public static void startElapsedTimer(TilesActivity act) {
        // Uses the same 240000 and 1000 arguments that onTileTouch passes when the first tile is
        // pressed.
        new ElapsedTimer(act, 240000, 1000).start();
    }

    /** Shows the dialog for choosing how the notes are drawn. */
    public static void showNotesSymbolDialog(TilesActivity act) {
        Dialog dialog = new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_notes_symbol);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows around
        // the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Not cancelable, so the back button and taps outside do not dismiss it; closing is left
        // to the listeners set below.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.bt_close).setOnClickListener(new CloseDialogListener(act, dialog));
        dialog.findViewById(R.id.btn_submit_bottom).setOnClickListener(new CancelDialogListener(act, dialog));
        dialog.findViewById(R.id.symbol_icon_container).setOnClickListener(new SymbolIconsClickListener(act, dialog));
        dialog.findViewById(R.id.symbol_tile_container).setOnClickListener(new SymbolTilesClickListener(act, dialog));
        dialog.findViewById(R.id.symbol_note_container).setOnClickListener(new SymbolNoteClickListener(act, dialog));
        dialog.show();
    }


    /**
     * Takes the screen width in dp, divides it by the text-size setting plus 2, converts the
     * result to pixels, and then trims it. The result is stored in tileSize and also returned.
     */
    public final int computeTileSize(){
        // Screen width divided by the text size setting plus 2.
        Configuration config = getResources().getConfiguration();
        int tileWidth = config.screenWidthDp / (PreferenceHelper.getTextSizeForScreen(getApplicationContext())+2);
        tileWidth = UiHelper.dpToPx(this, tileWidth);
        // The remainder is always 0 to 3, so the branch always runs and lowers the width by 4
        // minus the remainder: 101 px gives 98, and 100 gives 96.
        int details = tileWidth % 4;
        if(details < 4){
            tileWidth = tileWidth + (details - 4);
        }
        tileSize = tileWidth;
        return tileWidth;
    }

    /** Set up the current song, and optionally start playing and animating */
    public void populateTiles(List<NoteEntry> currentSheetMusic, Boolean autoPlayAudio) {

        // All run counters are cleared first so that a replay from the play button starts from
        // zero score and progress.
        errorWeight = 0f;
        totalLength = 0;
        wrongTaps = 0;
        tapsTotal = 0;
        lastTouchedPosition = 777;
        pressedPositions.clear();
        wrongTaps = 0;
        tapCount = 0;
        progressCount = 0;
        totalWeight = 0;

        songProgressBar.setProgress(0);
        celebrateTopBar.setProgress(0);
        celebrateBottomBar.setProgress(0);
        gradeOverallView.setText(String.valueOf(0));

        // Levels 5, 7 and any unlisted value share 3 and 1; only 10 and 15 change the divisor
        // offset to 5.
        switch (playingLevel) {
            case 5:
                speedFactor = 3;
                speedOffset = 1;
                break;
            case 7:
                speedFactor = 3;
                speedOffset = 1;
                break;
            case 10:
                speedFactor = 2;
                speedOffset = 5;
                break;
            case 15:
                speedFactor = 5;
                speedOffset = 5;
                break;
            default:
                speedFactor = 3;
                speedOffset = 1;
        }

        // The results branch of the previous run blocks touches on the window; clearing the flag
        // here lets the new run accept taps.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        tileAnimatorSet = new AnimatorSet();
        tileAnimatorSet.setInterpolator( new LinearInterpolator() );

        // Find the lowest and highest notes
        int lowestPossible = 200;
        int highestPossible = 0;
        // Get the dimensions for animation distances
        for(int noteNumbers = 0; noteNumbers < currentSheetMusic.size(); noteNumbers++){
            final NoteEntry noteEntry = currentSheetMusic.get(noteNumbers);
            final long lengthT1 = Long.valueOf(noteEntry.hand1Length);
            final long lengthNoteT1 = (lengthT1 * Long.valueOf(noteEntry.unitBeatDuration) );
            totalLength = totalLength + lengthNoteT1;

            // Rests keep the current highest note
            int notePosT1 = highestPossible;
            if(noteEntry.hand1Sound != null && !noteEntry.hand1Sound.isEmpty() &&
                    !noteEntry.hand1Sound.contains("rest")){
                notePosT1 = 0;
                final String[] notesEltsT1 = noteEntry.hand1Sound.split("[|]");
                for(int pos = 0; pos < notesEltsT1.length; pos++) {
                    // The last character of each element is the number part, and the rest,
                    // lowercased, is the text part. An empty element between pipes makes substring
                    // throw StringIndexOutOfBoundsException, which loadCurrentSong catches.
                    String entryNumber = notesEltsT1[pos].substring(notesEltsT1[pos].length() - 1);
                    String entryText = notesEltsT1[pos].substring(0, notesEltsT1[pos].length() - 1).toLowerCase();
                    int entryId = UiHelper.getNoteNumber(entryNumber, entryText);
                    // Only the first note of a chord decides the tile's horizontal position.
                    if(pos == 0){ notePosT1 = entryId; }
                }
            }
            // if we find a lower entry
            if(lowestPossible > notePosT1){ lowestPossible = notePosT1; }
            if(highestPossible < notePosT1){ highestPossible = notePosT1; }
        }

        // Calculate the animation length
        noteDuration = (totalLength / 1000) + 1;
        noteDuration = (noteDuration / 3);
        noteDuration = noteDuration + speedOffset;
        noteDuration = (totalLength / noteDuration);
        // Read now, so if the container has not been measured yet this is 0. Each tile falls to
        // this height plus twice its own height, which takes it fully past the bottom edge.
        int linePosition = inbetweenContainer.getHeight();
        // Subtracting 2 leaves two tile widths of room to the left of the lowest note.
        lowestPossible = lowestPossible - 2;
        tileSize = computeTileSize();
        // Get the symbol style preference
        final String tilesMode = "symbolStyleTiles";
        String symbolStyle = PreferenceHelper.getStringPref(getApplicationContext(), "symbolStyle", "symbolStyleIcons");
        // Running sum of the hand-one lengths of earlier notes; it is doubled when used as a start
        // delay.
        long delay_T1 = 0;

        for(int noteNumbers = 0; noteNumbers < currentSheetMusic.size(); noteNumbers++){
            final NoteEntry noteEntry = currentSheetMusic.get(noteNumbers);
            final int lengthT1 = Integer.valueOf(noteEntry.hand1Length);
            final int lengthT2 = Integer.valueOf(noteEntry.hand2Length);
            final long lengthNoteT1 = (lengthT1 * Long.valueOf(noteEntry.unitBeatDuration) );
            final long lengthNoteT2 = (lengthT2 * Long.valueOf(noteEntry.unitBeatDuration) );
            final int sequencePosition = Integer.valueOf(noteEntry.seq);
            // In tiles mode the tile is 20 px tall per length unit; in icon style the tile is made
            // square below.
            final int noteHeight = (20 * lengthT1);

            final ViewSyntaxia tile = new ViewSyntaxia(getApplicationContext());
            tile.setVisibility(View.VISIBLE);

            int notePosT1 = 0;
            String currColor = "";
            ArrayList<Integer> all_hand1_positions = new ArrayList<>();

            if(noteEntry.hand1Sound != null && !noteEntry.hand1Sound.isEmpty() &&
                    !noteEntry.hand1Sound.contains("rest")){
                final String[] notesEltsT1 = noteEntry.hand1Sound.split("[|]");
                for(int pos = 0; pos < notesEltsT1.length; pos++) {
                    String entryNumber = notesEltsT1[pos].substring(notesEltsT1[pos].length() - 1);
                    String entryText = notesEltsT1[pos].substring(0, notesEltsT1[pos].length() - 1).toLowerCase();
                    // Flats are rewritten as sharps, as in LearnActivity, so the "sharp" tests below
                    // send them to the black keys.
                    if (entryText.contains("_flat")) {
                        entryText = UiHelper.flatToSharp(entryText);
                    }
                    int entryId = UiHelper.getNoteNumber(entryNumber, entryText);
                    // The first element of a chord sets both the position and the text used for
                    // the sharp test below.
                    if(pos == 0){
                        notePosT1 = entryId;
                        currColor  = entryText;
                    }
                    // Sharps, including flats rewritten as sharps, get ids offset by 52 so they
                    // differ from white keys with the same number part. The tile position gets the
                    // same offset below.
                    if(entryText.contains("sharp")){
                        entryId = entryId + 52;
                    }

                    all_hand1_positions.add(entryId);
                }
            }

            tile.setHand_1_Notes(noteEntry.hand1Sound);
            tile.setHand_1_NoteLength((int) lengthNoteT1);
            tile.setHand_1_Positions(all_hand1_positions);

            // Example: with a tileSize of 96 and a lowest id of 38, note 42 sits at 12 + 4 × 96 =
            // 396 px, and a sharp adds 48 to reach 444.
            float offsetDistance = tileSize / 8;
            float tileWidth = (int) (((float) ( notePosT1- lowestPossible ) * (float) tileSize) + (offsetDistance));

            // defWidth is three quarters of tileSize (72 px for 96).
            int defaultWidth =  tileSize / 2;
            int defaultHeight = tileSize / 4;
            int defWidth = defaultWidth + defaultHeight;
            int defHeight = noteHeight;
            // Use a fancier style with borders?
            if(symbolStyle.equals(tilesMode)){
                tile.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.orange_700)));
                tile.setBackgroundResource(R.drawable.border_radius_corner_no_padding);
            } else {
                tile.setBackgroundResource(R.drawable.current_key_2);
                defHeight = defWidth;
            }

            LinearLayout.LayoutParams layoutParamsFull =
                    new LinearLayout.LayoutParams(defWidth, defHeight);

            layoutParamsFull.setMargins(0, 0, 0, 0);

            // Set step one and step two notes
            tile.setLayoutParams(layoutParamsFull);

            // Show black note for flat or sharp positions
            if( currColor.contains("sharp") ){
                // Shift sharps half a key to the right
                tileWidth = tileWidth + (tileSize / 2);
                notePosT1 = notePosT1 + 52;
            }

            tile.setX((int) tileWidth);
            // Starts just above the container's top edge, hidden by its own height.
            tile.setY((int) -(defHeight));
            tile.setPosition(notePosT1);
            tile.setSequencePosition(sequencePosition);

            inbetweenContainer.addView(tile);
            tile.setEndY(0);
            // Get the second notes.

            final String notesEltsT2 = noteEntry.hand2Sound;

            ArrayList<Integer> all_hand2_positions = new ArrayList<>();

            // The hand-two notes are parsed the same way but only fill the positions list; they do
            // not move the tile.
            if(notesEltsT2 != null && !notesEltsT2.isEmpty() &&!notesEltsT2.contains("rest")){
                final String[] nextNotesElements = notesEltsT2.split("[|]");
                for(int pos = 0; pos < nextNotesElements.length; pos++) {
                    String entryNumber = nextNotesElements[pos].substring(nextNotesElements[pos].length() - 1);
                    String entryText = nextNotesElements[pos].substring(0, nextNotesElements[pos].length() - 1).toLowerCase();
                    if (entryText.contains("_flat")) {
                        entryText = UiHelper.flatToSharp(entryText);
                    }

                    int entryId = UiHelper.getNoteNumber(entryNumber, entryText);
                    if(entryText.contains("sharp")){
                        entryId = entryId + 52;
                    }

                    all_hand2_positions.add(entryId);
                }
            }

            tile.setHand_2_Notes(notesEltsT2);
            tile.setHand_2_NoteLength((int) lengthNoteT2);
            tile.setHand_2_Positions(all_hand2_positions);

            // Animates the absolute y to below the container, using the layout height read before
            // the loop.
            ObjectAnimator descend = ObjectAnimator.ofFloat(tile, "y", (float) linePosition + (defHeight * 2) );
            descend.setInterpolator( new LinearInterpolator() );
            // The delay doubles the time before this note. For lengths of 400, 400 and 800, the
            // tiles start at 0, 800 and 1600.
            descend.setStartDelay(delay_T1 * 2);
            delay_T1 = delay_T1 + lengthNoteT1;

            descend.setDuration(noteDuration);
            // When each tile ends its fall it advances the progress bar by one step.
            descend.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) { }
                @Override
                public void onAnimationEnd(Animator animator) { updateProgressStatic(TilesActivity.this); }
                @Override
                public void onAnimationCancel(Animator animator) { }
                @Override
                public void onAnimationRepeat(Animator animator) { }
            });


            tiles.add(tile);
            tileAnimators.animators.add(descend);

            // The listener always returns true, so tile touches are consumed here and never reach
            // onTouchEvent; the Boolean from onTileTouch is ignored.
            tile.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    onTileTouchStatic(TilesActivity.this, tile, motionEvent);
                    return true;
                }
            });

        }// end for loop

        // Each call passes a single animator, so the set links none of them to another, and the
        // per-tile start delays produce the stagger.
        for (ObjectAnimator animator : tileAnimators.animators) {
            tileAnimatorSet.playSequentially(animator);
        }

        // The set's duration overrides each child's duration; here it has the same value.
        tileAnimatorSet.setDuration(noteDuration);
        tileAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }
            @Override
            public void onAnimationEnd(Animator animator) {

                // Restores the opacity of tiles that were faded on a miss.
                for (ViewSyntaxia tileItem : tiles) {
                    tileItem.animate().alpha(1.0f);
                }
                // Level 7 loops: every start delay is cut by a fifth (1000 becomes 800, then 640),
                // and pressedPositions is cleared so every tile can score again. speedFactor also
                // rises by one on each loop.
                if(playingLevel == 7){
                    speedFactor += 1;
                    pressedPositions.clear();
                    List<Animator> anims = tileAnimatorSet.getChildAnimations();
                    for(final Animator animSteps : anims){
                        long orig = animSteps.getStartDelay();
                        long div = (orig / 5);
                        orig = (orig - div);
                        animSteps.setStartDelay(orig);
                    }
                    // Example: a totalLength of 30000 with speedFactor raised from 3 to 4 gives
                    // 7500.
                    tileAnimatorSet.setDuration(totalLength / speedFactor);
                    tileAnimatorSet.start();
                    backgroundAnimation.start();
                } else {
                    // Song finished: compute the results
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    // Percentages from 0 to 100
                    float percentAttempts = (float) (tapsTotal - wrongTaps);
                    float totalNotes = (float) tileAnimators.animators.size();
                    // totalMax is the weight if every tile were hit inside the zone. Example: 20
                    // notes at level 10 give 260, so a totalWeight of 195 is 75 percent.
                    float totalMax = (float) totalNotes * ((float)(playingLevel + 3));
                    // 1.5 times the note count: 20 notes give 30.
                    float weightPerfect = (float) totalNotes + (float)(totalNotes / 2);

                    float percentCorrect = (float) (totalWeight / totalMax) * 100;
                    float percentHit = (float) ( percentAttempts / totalNotes ) * 100;

                    float percentPerfect;
                    // An errorWeight at or below the limit gives 99. Above it, with 20 notes and
                    // an errorWeight of 36, the result is 30 - 6 = 24, which is 80 percent; an
                    // errorWeight of 60 or more gives 0 or below.
                    if( errorWeight <= weightPerfect){
                        percentPerfect = 99.0f;
                    } else {
                        percentPerfect = (float) weightPerfect - ( errorWeight - weightPerfect);
                        percentPerfect = (float) (percentPerfect / weightPerfect) * 100;
                    }

                    final int totalScore = c.d.b.b.h0.h.g(totalWeight);
                    // sumCurrentScore adds this run's score to the score stored for the song, for
                    // display on the results screen.
                    final int sumCurrentScore = songInfo.scoreP + totalScore;
                    final int correctBonus;

                    // Scores of 100 or more award a bonus
                    if( totalScore >= 100){
                        correctBonus = c.d.b.b.h0.h.g((float) totalScore / 100);
                    } else {
                        correctBonus = 0;
                    }

                    // Ten pipe-separated fields in order: song id, title, artist, song total, run
                    // score, correct, hit and perfect percentages, level, bonus.
                    final String resultsInfo =
                            new StringBuilder("").append(songId).append("|")
                                    .append(songInfo.title).append("|")
                                    .append(songInfo.artistName).append("|")
                                    .append(sumCurrentScore).append("|")
                                    .append(totalScore).append("|")
                                    .append(c.d.b.b.h0.h.g(percentCorrect)).append("|")
                                    .append(c.d.b.b.h0.h.g(percentHit)).append("|")
                                    .append(c.d.b.b.h0.h.g(percentPerfect)).append("|")
                                    .append(playingLevel).append("|")
                                    .append(correctBonus).toString();

                    // Every level adds to the song's overall score; only 5, 10, 15 and 7 also add
                    // to a level bucket.
                    currentGrades.scoreP = currentGrades.scoreP + totalScore;

                    if (playingLevel == 5) {
                        currentGrades.scorePEasy = currentGrades.scorePEasy + totalScore; // update our grades
                    } else if (playingLevel == 10) {
                        currentGrades.scorePMedium = currentGrades.scorePMedium + totalScore; // update our grades
                    } else if (playingLevel == 15) {
                        currentGrades.scorePHard = currentGrades.scorePHard + totalScore; // update our grades
                    } else if (playingLevel == 7) {
                        currentGrades.scorePInfinity = currentGrades.scorePInfinity + totalScore; // update our grades
                    }

                    recordViewModel.saveSong(currentGrades);

                    // With the default value, split drops the trailing empty string and leaves
                    // three items. The first field is kept, the second gets the bonus and the
                    // third gets the run score.
                    final String gradesTotal = PreferenceHelper.getStringPref(getApplicationContext(), "grades_overall", "0|0|0|");
                    String[] gradeItems = gradesTotal.split("[|]");
                    int level5Grade = Integer.valueOf(gradeItems[0]);
                    int level10Grade = Integer.valueOf(gradeItems[1]);
                    int level15Grade = Integer.valueOf(gradeItems[2]);

                    level10Grade = level10Grade + correctBonus;
                    level15Grade = level15Grade + totalScore;

                    gradesViewModel.saveNote(level5Grade, level10Grade, level15Grade);

                    // The results screen opens one second after the last tile ends.
                    new Handler().postDelayed(new GoToResultRunnable(TilesActivity.this,
                            resultsInfo), 1000);

                }
            }
            @Override
            public void onAnimationCancel(Animator animator) {
            }
            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        // togglePlayback two seconds later starts the freshly built set from the beginning.
        if (autoPlayAudio) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    togglePlayback(TilesActivity.this);
                }
            }, 2000);
        }
        // Only on the first setup: the observers fill songInfo and currentGrades, which the
        // results branch reads.
        if(songInfo == null && currentGrades == null){
            // Load up our song and grade data
            if (songId  == 0) {
                songId = 1;
            }

            recordViewModel.getSongWithArtist(songId).observe(this, new CurrentSongObserver(this));
            recordViewModel.getSong(songId).observe(this, new CurrentGameObserver(this));

        }
    }


    /**
     * Tile is tapped/hit.
     */

    public final Boolean onTileTouch(ViewSyntaxia tile, MotionEvent event) {

        // A scored tile with no active touch ignores every event, so it cannot score twice. While
        // its scoring touch is still down, events still reach the UP branch that releases its
        // notes.
        if ( pressedPositions.contains(tile.getSequencePosition()) && activeTouches.get(tile.getSequencePosition()) == null){
            return true;
        }

        int action = event.getActionMasked();
        // Repeated moves over the tile touched last stop here, before any scoring.
        if( lastTouchedPosition == tile.getSequencePosition() && action == MotionEvent.ACTION_MOVE ){
            return true;
        }

        // Pressing the first tile starts the session's elapsed timer.
        if(tile.getSequencePosition()==1 && action == MotionEvent.ACTION_DOWN) {
            new ElapsedTimer(this, 240000, 1000).start();
        }
        lastTouchedPosition = tile.getSequencePosition();

        float x = event.getRawX();
        float y = event.getRawY();
        final int currentSequence = tile.getSequencePosition();

        if( action == MotionEvent.ACTION_DOWN ) {
            if(activeTouches.get(currentSequence) != null){
                return false; // already touched this note
            }

            // updateProgress raises the count and shows it, then the decrement undoes the raise.
            // With 4 of 20 done, the bar shows 25 percent and the count stays 4.
            updateProgress();
            tapCount++;
            progressCount--;


            // At level 10 a hit inside the zone adds 13 and a tap outside it adds 10, so a miss
            // still scores.
            if( isTileInHitZone( tile ) ){
                totalWeight = totalWeight + (playingLevel + 3);
            } else { // Miss
                tile.animate().alpha(0.0f);
                totalWeight = totalWeight + playingLevel;
            }

            tapsTotal++;

            final int currentScore = c.d.b.b.h0.h.g(totalWeight);
            gradeOverallView.setText(String.valueOf(currentScore));

            // Recorded before the sound starts so that, once the touch that scored it is lifted,
            // any later event for this tile, including a second finger, returns at the first check.
            pressedPositions.add(tile.getSequencePosition()); // make sure we don't hit again
            // Play the notes
            ArrayList<Integer> hand1Notes = new ArrayList<>();
            ArrayList<Integer> hand2Notes = new ArrayList<>();

            if (!(tile.getHand_1_Positions() == null || tile.getHand_1_Positions().isEmpty())) {

                // Each stored position id, with its sharp offset, is mapped through
                // NoteMaps.scaleNotes to the value sent to the player.
                for (final Integer notesElt: tile.getHand_1_Positions()){
                    hand1Notes.add(NoteMaps.scaleNotes.get(notesElt));
                }

                if(hand1Notes.size() > 0) {
                    notePlayer.player.sendNoteOn( hand1Notes );
                    // The hand-one notes are kept under this sequence so the UP branch can release
                    // them through flushNotes.
                    notePlayer.pendingNotes.put(currentSequence, hand1Notes);
                }
            }


            if (!(tile.getHand_2_Positions() == null || tile.getHand_2_Positions().isEmpty())) {

                for (final Integer notesElt: tile.getHand_2_Positions()){
                    hand2Notes.add(NoteMaps.scaleNotes.get(notesElt));
                }

                if(hand2Notes.size() > 0) {
                    notePlayer.player.sendNoteOn(hand2Notes);
                    // Release the second hand notes after their length
                    final MidiPlayer player = notePlayer.player;
                    // The hand-two notes are released by NoteOffTask after their own length on the
                    // player's handler, whenever the finger lifts.
                    player.handler.postDelayed(new NoteOffTask(player, hand2Notes), tile.getHand_2_NoteLength());
                }
            }

            // Marks the touch as active; both the first check and the UP branch read this entry.
            activeTouches.put(currentSequence, currentSequence);
            return false;

        } else if ( action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ){

            // Notes are flushed only when this tile's scoring touch is the one ending.
            if(activeTouches.get(currentSequence) != null){
                notePlayer.flushNotes();
                activeTouches.remove(currentSequence);
            }
            return false;

        } else if ( action == MotionEvent.ACTION_MOVE ){
            return false;
        }

        return true;

    }

    /** Check if the tile is in the hit area. Add animations and timers. */

    public final Boolean isTileInHitZone(ViewSyntaxia tile) {
        // The tile's top edge in screen coordinates is what gets compared with the hit-zone
        // bounds.
        int [] pianoKeyXy =  new int[2];
        tile.getLocationOnScreen(pianoKeyXy);
        final int locationY = pianoKeyXy[1];

        // Both bounds are strict, so a tile exactly on either bound counts as a miss.
        if ( locationY > hitZoneTop && locationY < (hitZoneBottom) ) {

            // A hit enlarges the tile threefold, starts two 500 ms timers ticking every 10 ms, and
            // hides the tile 177 ms later.
            tile.animate().scaleX(3.0f).scaleY(3.0f);
            new ProgressTickTimer(this, 500, 10).start();
            new ResetProgressTimer(this, 500, 10).start();
            tile.postDelayed(new HideViewRunnable(this, tile), 177);
            return true;

        } else {
            return false;
        }
    }

    /** The user pressed the back button. Do some clean-up. */

    @Override
    public void onBackPressed() {
        // Sound is released and the tiles torn down before switching to the song list;
        // super.onBackPressed is not called.
        releaseSound();
        resetTiles();
        navigator.switchActivity( this, new SongsActivity() );
    }

    /** Finds the tile near a touch on the screen and shows a ripple. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Get the current coordinates from the event
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        final int action = event.getActionMasked();

        // Only ACTION_DOWN reaches the tile search and the ripple; every event returns false.
        if ( action == MotionEvent.ACTION_DOWN) {

            int [] touchedCoords =  new int[2];
            // tileSize is used as a margin that widens each tile's touch target.
            int viewWidth = this.tileSize;

            // Find the position of the view that is touched
            for (int i = 0; i < inbetweenContainer.getChildCount(); i++) {
                View child = inbetweenContainer.getChildAt(i);
                if (child instanceof ViewSyntaxia) {
                    ViewSyntaxia dropPad = (ViewSyntaxia) child;
                    // Check if the view contains the touch point

                    dropPad.getLocationOnScreen(touchedCoords);
                    final int pLeft = touchedCoords[0];
                    final int pTop = touchedCoords[1];
                    final int pBottom = pTop + dropPad.getHeight();

                    // Example: with a tileSize of 96 and a 72 px tile at left 300, top 500, the
                    // target spans x 204 to 492 and y 404 to 668.
                    Rect itemRect = new Rect((pLeft - viewWidth), (pTop - viewWidth),
                            (pLeft + viewWidth + viewWidth),
                            (pBottom + viewWidth));


                    // The first matching child in child order wins; onTileTouch receives this DOWN
                    // event as it is.
                    if (itemRect.contains(x, y)) {
                        // The touch point is within the view's bounds
                        onTileTouch(dropPad, event);
                        break;
                    }
                }
            }

            rippleLayer.setVisibility(View.VISIBLE);

            // The reveal runs from a radius of tileSize / 4 down to 0, so the ripple shrinks away
            // from the touch point.
            Animator circularReveal = ViewAnimationUtils.createCircularReveal(rippleLayer, x, y, this.tileSize / 4, 0f);
            circularReveal.addListener(new HideOnAnimationEndListener(this));
            circularReveal.start();
            return false;
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-initialized on every resume because onPause closes the driver; the player, painter
        // and flusher are rebuilt together.
        pianoManager.initialize(this, 2);
        pianoSession = new KeyColorPainter(pianoManager);
        notePlayer = new NoteFlusher(pianoSession);
        // Velocity comes from the volume preference, default 88.
        pianoManager.setVelocity(PreferenceHelper.getIntPref(getApplicationContext(), "pianoVolumeV", 88));
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        // Up to 20 streams can play at once.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(20)
                .setAudioAttributes(audioAttributes)
                .build();

        try {
            AssetFileDescriptor rainDescriptor = getAssets().openFd("sound/common/metronome.mp3");
            soundPool.load(rainDescriptor, 0);
            rainDescriptor.close();
        } catch (IOException e) { e.printStackTrace(); }

        long delay = 2000;
        // ApplyStateRunnable runs two seconds after resume.
        inbetweenContainer.postDelayed(new ApplyStateRunnable(this), delay);

        coinCounter = new GradeManager();
        final TextView gradeOverall = coinsView;
        GradeManager.showOverallGrade(getApplicationContext(), gradeOverall);
        backgroundAnimation.setEnterFadeDuration(200);
        backgroundAnimation.setExitFadeDuration(1000);
        // An interstitial ad is loaded on every resume.
        new AdManager().loadInterstitial(getApplicationContext());
    }
    /**
     * Basic Run time lifecycle code to clean up our creations.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // onPause, onStop and onDestroy all run the same cleanup. After the first pass soundPool
        // is null and tiles is empty, so those parts do nothing again.
        releaseSound();
        resetTiles();
    }

    @Override
    public void onStop() {
        super.onStop();
        releaseSound();
        resetTiles();
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseSound();
        resetTiles();
    }

    /**
     * Try to clean up resources when tile session is left or done. Kill animations, free the objects.
     */
    public final void resetTiles(){
        // With no tiles nothing is torn down, and the static set is left as it is.
        if(tiles != null && !tiles.isEmpty()) {
            if(tileAnimatorSet != null) {
                if (tileAnimatorSet.isPaused() || tileAnimatorSet.isRunning() ||
                        tileAnimatorSet.isStarted()) {
                    // Pausing first stops all motion before the children are cancelled.
                    tileAnimatorSet.pause(); // ceases motion
                }

                for (final Animator anim : tileAnimatorSet.getChildAnimations()) {
                    // Listeners are removed before cancel because cancel notifies onAnimationEnd,
                    // which would advance progress or compute and save results.
                    anim.removeAllListeners();
                    anim.cancel();
                }

                tileAnimatorSet.removeAllListeners();
                tileAnimatorSet.cancel();
                // A null set makes togglePlayback do nothing until populateTiles builds a new one.
                tileAnimatorSet = null;
            }

            if(tileAnimators.animators != null && tileAnimators.animators.size() > 0) {
                for(final ObjectAnimator anim : tileAnimators.animators) {
                    anim.removeAllListeners();
                    anim.cancel();
                }
                tileAnimators.animators = null;
                tileAnimators.animators = new ArrayList<>();
            }

            // Hide the tiles and take them off the container
            for (ViewSyntaxia tileItem : tiles) { tileItem.setVisibility(View.GONE); inbetweenContainer.removeView(tileItem); }
            tiles = null;
            tiles = new ArrayList<ViewSyntaxia>();
            if (backgroundAnimation.isRunning()) { backgroundAnimation.stop(); }
        }
    }

    // Basic activity flow code
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_header, menu);
        UiHelper.tintToolbarIcons(this, toolbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent;

        switch (id) {
            case R.id.action_settings:
                // Each option starts an activity and finishes this one, which runs the pause, stop
                // and destroy cleanup.
                intent = new Intent(this, new SettingsGroupedActivity().getClass());
                startActivity(intent);
                this.finish();
                break;
            case R.id.action_play_drum:
                // The drums screen gets sound released before the intent starts.
                releaseSound();
                intent = new Intent(this, new DrumsActivity().getClass());
                startActivity(intent);
                this.finish();
                break;
            case R.id.action_about:
                intent = new Intent(this, new AboutActivity().getClass());
                startActivity(intent);
                this.finish();
                break;
            case R.id.action_songs:
                // Resets the play-or-learn mode before returning to the song list.
                PreferenceHelper.putStringPref(getApplicationContext(), "modePLayOrLearn", "modeUndecided");
                intent = new Intent(this, new SongsActivity().getClass());
                startActivity(intent);
                this.finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Advances the song progress bar.
     */

    public final void updateProgress() {
        // This local totalLength is the tile count, not the song-length field.
        final float totalLength = (float) tileAnimators.animators.size();
        final float progress = (float)  ++progressCount;
        // Example: 5 steps of 20 tiles gives 25. With no animators the float division yields
        // infinity or NaN rather than throwing.
        final float percentDone = (float) (progress / totalLength) * 100;
        songProgressBar.setProgress((int)percentDone);
    }

    /** Pauses the tiles when they are moving, otherwise starts or resumes them. */
    public static void togglePlayback(TilesActivity act) {

        // The set is null after resetTiles, so play and pause do nothing until tiles are rebuilt.
        if (tileAnimatorSet == null) {
            return;
        }
        // User is playing, then they just clicked pause
        if (tileAnimatorSet.isStarted() && !tileAnimatorSet.isPaused()) {
            tileAnimatorSet.pause();

            if( act.backgroundAnimation.isRunning() ){
                act.backgroundAnimation.stop();
            }

        } else {
            // User is not playing, then they just clicked play
            if( tileAnimatorSet.isPaused() ) {
                tileAnimatorSet.resume();
            } else {
                tileAnimatorSet.start();
            }

            act.backgroundAnimation.start();
            act.playPauseButton.setImageDrawable(act.getDrawable(R.drawable.ic_outline_pause_circle_outline_36));

        }

    }

    public void releaseSound() {
        // The null check lets this run repeatedly; closeDriver is called on every call.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        pianoManager.closeDriver();
    }

    public void showSnackbar(String msg){
        // The snackbar is anchored to the parent layout and shown for the long duration.
        Snackbar status = Snackbar.make(parentLayout, msg, Snackbar.LENGTH_LONG);
        status.setActionTextColor(getResources().getColor(R.color.orange_700));
        status.setBackgroundTintList(ColorStateList.valueOf(getApplicationContext().getResources().getColor(R.color.colorPrimaryDark)));
        status.setTextColor(getResources().getColor(R.color.colorWhite));
        status.show();
    }

    /**
     * Loads the sheet music of the current song from the database, then sets up the tiles.
     * @param autoPlayAudio
     */

    public final void loadCurrentSong(Boolean autoPlayAudio) {

        // A missing song id of 0 falls back to song 1.
        if (songId  == 0) {
            songId = 1;
        }

        // The observer follows the activity lifecycle, so each emission replaces currentNotes and
        // calls populateTiles again.
        songViewModel.getSheetMusicList(songId).observe(TilesActivity.this, new Observer<List<NoteEntry>>() {
            @Override
            public void onChanged(List<NoteEntry> notesEntries) {
                try {

                    currentNotes = notesEntries;
                    populateTiles(notesEntries, autoPlayAudio);

                } catch (IndexOutOfBoundsException e) {
                    // Only index errors, such as substring on an empty note element, are caught
                    // and logged; other exceptions propagate.
                    StringBuilder message = new StringBuilder("TilesActivity:initCurrentSongFromDb - ");
                    message.append(e.getMessage());
                    Log.e("TilesActivity", message.toString());
                }
            }
        });
    }

    public static void startOrLoadSong(TilesActivity act, Boolean autoPlayAudio){
        // Notes loaded earlier are reused without another database query.
        if( act.currentNotes != null && act.currentNotes.size() >= 1) {
            act.populateTiles(act.currentNotes, autoPlayAudio);
        } else {
            act.loadCurrentSong(autoPlayAudio);
        }
    }
}
