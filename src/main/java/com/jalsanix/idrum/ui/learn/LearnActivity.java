/*
 * Runs a piano lesson screen in which each note entry of a song becomes a view that slides down a
 * column onto its key, with white keys numbered 1 to 52 and black keys 53 to 104. Loading goes
 * onResume, then initPageContent, then setupViews once the sheet music arrives. startSequence,
 * which startLesson calls when entries are already held, needs the views, key width and view
 * models that setupViews leaves in fields. One shared AnimatorSet moves all notes. In play mode a
 * landed note pauses it until onKeyPressed, onKeyPress or onKeyTouch judges a touch and scores the
 * hit or miss; in watch mode pressKey plays each landed note itself. The last note triggers
 * grading, saving and the result screen, and stopPlayback clears a run before a restart.
 */
package com.jalsanix.idrum.ui.learn;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import common.text.StringUtils;
import app.music.dao.GenreDao;
import app.data.song.GameRecord;
import app.data.song.NoteEntry;
import piano.keys.BlackKeyAdapter;
import piano.keys.BlackTopKeyAdapter;
import piano.keys.WhiteKeyAdapter;
import piano.keys.WhiteTopKeyAdapter;
import app.learn.callbacks.MenuClickListener;
import app.learn.callbacks.OptionsClickListener;
import app.learn.callbacks.ClearViewRunnable;
import app.learn.callbacks.ConsumeTouchListener;
import app.learn.callbacks.CurrentLessonObserver;
import app.learn.callbacks.CurrentSongObserver;
import app.learn.callbacks.DialogDismissListener;
import app.learn.callbacks.FinishGameRunnable;
import app.learn.callbacks.ChurchOrganClickListener;
import app.learn.callbacks.GrandPianoClickListener;
import app.learn.callbacks.KeyLabelDialogListener;
import app.learn.callbacks.LearnTouchBlockListener;
import app.learn.callbacks.NotesSymbolDialogListener;
import app.learn.callbacks.OpenInstrumentsPageListener;
import app.learn.callbacks.PianoKeyTouchListener;
import app.learn.callbacks.PianoTouchListener;
import app.learn.callbacks.CancelAnimationClickListener;
import app.learn.callbacks.ReturnToInstrumentsListener;
import app.learn.callbacks.ScrollToPositionRunnable;
import app.learn.callbacks.ShowResultRunnable;
import app.learn.callbacks.UpdateListRunnable;
import app.learn.callbacks.MenuPrimaryClickListener;
import app.learn.callbacks.MenuSecondaryClickListener;
import app.learn.callbacks.VolumeSeekBarListener;
import app.piano.midi.KeyColorPainter;
import app.piano.midi.MidiPlayer;
import app.piano.midi.NoteMaps;
import app.piano.midi.SingleNoteList;
import app.piano.midi.SequencePlayer;
import app.ui2.AdManager;
import app.ui2.ExpandCollapseAnimator;
import app.ui2.GradeManager;
import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;
import app.ui2.UiHelper;
import app.viewmodel.NoteViewModel;
import app.viewmodel.SheetMusicViewModel;
import app.viewmodel.SongViewModel;

import com.google.android.gms.ads.InterstitialAd;
import c.d.b.b.h0.h;

import com.google.android.material.snackbar.Snackbar;
import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.AboutActivity;
import com.jalsanix.idrum.ui.HomeActivity;
import com.jalsanix.idrum.ui.SettingsGroupedActivity;
import com.jalsanix.idrum.ui.drums.DrumsActivity;
import com.jalsanix.idrum.ui.song.SongsActivity;
import com.jalsanix.idrum.views.HorizontalScrollViewSyntaxia;
import com.jalsanix.idrum.views.RecyclerViewSyntaxia;
import com.jalsanix.idrum.views.ViewSyntaxia;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Nearly all state is public, and the static helpers below take the activity as a parameter, as do
 * the listener and runnable classes built in onCreate and setupViews, so they all work on the
 * fields of one instance.
 */
public class LearnActivity extends AppCompatActivity {

	public TextView overallGradeView;
	public ProgressBar songProgressBar;
	public LinearLayout playerContainer;
	public LinearLayout blackKeysContainer;
	public LinearLayout whiteKeysContainer;
	public LinearLayout blackTopKeysContainer;
	public LinearLayout whiteTopKeysContainer;
	public LinearLayout topPlayerContainer;
	public TextView toolbarCoins;

	/**
	 * Pixel width of one white key. It stays 0 until updateKeyAdapters copies the pKeyWidth
	 * preference that setupViews stores, and startSequence sizes every note view from it.
	 */
	public int keyWidth = 0;
	/**
	 * White keys shown across the screen; setupViews replaces this default with the stored count
	 * and divides the screen width by it to size the keys.
	 */
	public int visibleKeys = 12;
	/**
	 * Index of the leftmost white key when the lesson opens. The default (52 - 12) / 2 = 20
	 * centres twelve keys, and setupViews moves it toward the song's lowest note.
	 */
	public int scrollStart = 20;
	/**
	 * Leftmost white key of the current view. scrollToNote updates it and multiplies it by
	 * keyWidth for the scroll offset, so both scroll views land on the same key.
	 */
	public int scrollPosition = 20;
	/**
	 * Static, so one set serves the class. setupViews and startSequence replace it and
	 * stopPlayback sets it to null; pauseAtNote, pressKey, togglePlayPause and the three touch
	 * judges check it for null first.
	 */
	public static AnimatorSet currentAnimatorSet;
	/**
	 * Its animators list holds one ObjectAnimator per note, in the same order as syntaxiaNotes.
	 * Its size is used as the song's note count for progress, grading and the last-note test.
	 */
	public ExpandCollapseAnimator expandCollapseAnimator;
	public View spacerView;

	public HorizontalScrollViewSyntaxia scrollView;
	public HorizontalScrollViewSyntaxia scrollViewTop;
	public RecyclerViewSyntaxia whiteRecycler;
	public RecyclerViewSyntaxia blackRecycler;
	public RecyclerViewSyntaxia whiteTopRecycler;
	public RecyclerViewSyntaxia blackTopRecycler;

	/**
	 * Note views in sequence order; sequenceIndex points at the next one to hit, and each view's
	 * position names the key column that holds it.
	 */
	public ArrayList<ViewSyntaxia> syntaxiaNotes;
	/**
	 * Note that is waiting or was played last. setupViews seeds it with a blank view so the
	 * sequence-position checks have something to read before the first note lands.
	 */
	public ViewSyntaxia currentNoteView;
	public TextView songTitleRef;
	public GenreDao.SongItem songItem;
	public ActionBar actionBar;
	public Toolbar toolbar;
	public IntentHelper intentHelper = new IntentHelper();

	/**
	 * Read from the isPlayingOrWatching preference in onCreate, 1 when unset; the per-note end
	 * listener and setupInstrument branch on it.
	 */
	public int playMode = 0; // 1 = play, 2 = watch
	/**
	 * Key the paused note is waiting for. 777 means none: key positions run from 1 to 104, so no
	 * touch can match it.
	 */
	public int currentNotePosition = 777;
	/**
	 * Index in syntaxiaNotes of the note to hit next. It is 777 until startSequence sets it to 0,
	 * then it grows by one per hit in onNoteHit, or per landed note in pressKey.
	 */
	public int sequenceIndex = 777;
	/**
	 * Set when a note with a rest in the first hand but notes in the second pauses the run; a hit
	 * in onKeyPress clears it.
	 */
	public boolean waitingForKey = false;
	public MidiPlayer midiPlayer;
	public SequencePlayer sequencePlayer;
	public SoundPool soundPool;
	public SongViewModel songViewModel;
	public SheetMusicViewModel sheetMusicViewModel;
	public NoteViewModel noteViewModel;
	public AppCompatSeekBar volumeSeekBar;
	/**
	 * Sum in milliseconds of every note's first-hand length times its unit beat duration.
	 * startSequence rebuilds it each run and derives animDuration from it.
	 */
	public long totalDuration = 0L;
	/**
	 * Fall time of one note in milliseconds; it is also applied to the whole set.
	 */
	public long animDuration = 0L;
	/**
	 * Added to the divisor of the fall-time formula, so a larger value gives a shorter fall;
	 * startSequence picks it from noteValue.
	 */
	public long speedDivisor = 1L;
	/**
	 * Seconds counted by gameTimer since the first touch of a run; the time grade compares it with
	 * half the note count.
	 */
	public float elapsedSeconds;

	/**
	 * Lowest and highest first-hand note numbers of the song, found by setupViews. 200 and 0 are
	 * start values that any real note replaces, and setupViews uses them only once both have
	 * moved.
	 */
	public int minKey = 200;
	public int maxKey = 0;

	public Boolean adsFree;
	public Boolean isGooglePlay;
	/**
	 * Value of chanceToDisplayAds before incrementAdCounter added one to the stored count.
	 */
	public int adDisplayCount;
	public InterstitialAd interstitialAd;
	public AdManager adManager;

	/**
	 * Points per hit and the difficulty level, read from tutorialPlayingLevel with a default of
	 * 10. Levels 5, 10 and 15 pick the fall speed and a score column; 7 picks the infinity column.
	 */
	public int noteValue;
	/**
	 * Hits and misses of this run; the note grade uses played minus missed over the note count.
	 */
	public int notesPlayed;
	public int notesMissed;
	/**
	 * Running score: each hit adds noteValue, and each miss takes off its penalty while timeLeft
	 * lasts.
	 */
	public float scoreTotal;
	/**
	 * Penalty budget for the current note. A hit refills it to noteValue and each miss subtracts
	 * the penalty; when it would go negative it is set to 0, and further misses cost no points.
	 */
	public float timeLeft;

	public KeyColorPainter keyColorPainter;
	public TextView loadingText;
	public FrameLayout loadingFrame;
	/**
	 * From the isLoading intent extra; any value other than 1 shows the loading overlay in
	 * onCreate.
	 */
	public int isLoading;
	/**
	 * From the playingNowSongId extra; initPageContent and startSequence read 0 as song 1.
	 */
	public int songId;
	public GameRecord gameRecord;
	public List<NoteEntry> noteEntries;
	public ImageButton playPauseButton;
	public ImageButton instrumentButton;
	public ImageButton volumeButton;
	public ImageButton notesSymbolButton;
	public int instrumentId;
	public GradeManager gradeManager;
	public View parentView;
	public WhiteKeyAdapter whiteKeyAdapter;
	public BlackKeyAdapter blackKeyAdapter;
	public WhiteTopKeyAdapter whiteTopKeyAdapter;
	public BlackTopKeyAdapter blackTopKeyAdapter;
	public LinearLayoutManager whiteLayoutManager;
	public LinearLayoutManager blackLayoutManager;
	public LinearLayoutManager whiteTopLayoutManager;
	public LinearLayoutManager blackTopLayoutManager;
	/** The seconds counter of the run, started by startCountdown. */
	public CountDownTimer gameTimer;
	/** Read by the key touch listeners: true sends a key down to onKeyPress instead of onKeyTouch. */
	public boolean tapMode;
	/** The key view that was touched last. */
	public View lastTouchedKey;
	/** Set once the key-label or note-symbol dialog has changed how the lesson is drawn. */
	public boolean lessonChanged;
	/** The result string that saveResult keeps for proceedToResult. */
	public String gameResult;


	@Override
	public void onBackPressed() {
		// Sound and animation are torn down before switching, so neither outlives this screen.
		releaseResources();
		stopPlayback();
		intentHelper.switchActivity(this, new SongsActivity());
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window mode and theme are set before super.onCreate and setContentView, so the inflated
		// views take this theme.
		UiHelper.setFullscreen(getWindow());
		setTheme(UiHelper.getAppTheme(this));

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_learn);
		// Keep-screen-on applies when the preference is unset.
		Boolean keepScreenAwake = Boolean.valueOf(PreferenceHelper.getBooleanPref(getApplicationContext(), "keep_screen_awake_", Boolean.TRUE));
		if (keepScreenAwake) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		// Clearing this preference lets onResume run initPageContent; any non-empty value makes
		// onResume skip loading.
		PreferenceHelper.putStringPref(getApplicationContext(), "pageToGoToAfterGame", "");
		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_40);
		toolbar.setOverflowIcon(getDrawable(R.drawable.ic_baseline_more_vert_40));
		// The back arrow opens the quit-or-restart dialog; nothing else opened it.
		toolbar.setNavigationOnClickListener(view -> openCancelDialog(this));

		Intent infoIntent = getIntent();
		// Missing extras read as 0; song 0 later becomes song 1.
		songId = infoIntent.getIntExtra("playingNowSongId", 0);
		isLoading = infoIntent.getIntExtra("isLoading", 0);
		playMode = PreferenceHelper.getIntPref(getApplicationContext(), "isPlayingOrWatching", 1);
		gradeManager = new GradeManager();
		gradeManager.loadUserGrades(this, this, this, 1);

		//set current instrument
		instrumentId = PreferenceHelper.getIntPref(this, "currInstr", 777);
		// 777 is the never-chosen default for currInstr. It is replaced by instrument 2 and
		// written back, so later reads of the preference agree.
		if (instrumentId == 777) {
			instrumentId = 2;
			PreferenceHelper.putIntPref(this, "currInstr", 2);
		}
		//Ads
		adManager = new AdManager();

		// Only an isLoading extra of 1 skips the intro overlay; otherwise it shows until
		// ClearViewRunnable runs three seconds later.
		if (isLoading != 1) {
			loadingFrame = findViewById(R.id.page_loading_frameLayout);
			loadingFrame.setVisibility(View.VISIBLE);
			loadingText = findViewById(R.id.page_loading_setting_up);
			loadingText.setVisibility(View.VISIBLE);
			loadingText.setText(getString(R.string.intro_learn_piano));
			new Handler().postDelayed(new ClearViewRunnable(this), 3000);
		}
	}


	/**
	 * Refreshes the two lower key rows and copies the stored key width into keyWidth. setupViews
	 * calls it after storing pKeyWidth, and startSequence depends on that copy.
	 */
	public final void updateKeyAdapters(){
		whiteKeyAdapter.notifyDataSetChanged();
		blackKeyAdapter.notifyDataSetChanged();

		//equalize key widths
		keyWidth = PreferenceHelper.getIntPref(getApplicationContext(), "pKeyWidth", 0);

	}


	/**
	 * Applies the instrument icon, rebuilds the MIDI chain and sound pool, and scrolls the keys to
	 * scrollStart. setupViews calls it after midiPlayer, the buttons, the scroll view and
	 * scrollStart are set, all of which this method reads.
	 */
	public void setupInstrument(int instrument) {

		// Watch mode shows no grade, so the grade view and its two spacers are removed from the
		// layout.
		if (playMode == 2) {
			overallGradeView.setVisibility(View.GONE);
			findViewById(R.id.learn_page_spacer_2).setVisibility(View.GONE);
			findViewById(R.id.learn_page_spacer_3).setVisibility(View.GONE);
		}

		//Instrument button
		this.instrumentId = instrument;
		// The icon follows the argument; any id outside the listed ones falls back to the grand
		// piano icon.
		instrumentButton.setImageDrawable(getApplicationContext().getResources().getDrawable(
				this.instrumentId == 0 ? R.drawable.instr_grand_piano_40
						: this.instrumentId == 1 ? R.drawable.instr_bright_grand_piano_40
						: this.instrumentId == 2 ? R.drawable.instr_electric_piano_40
						: this.instrumentId == 3 ? R.drawable.instr_honky_tonk_piano_40
						: this.instrumentId == 10 ? R.drawable.instr_music_box_40
						: this.instrumentId == 13 ? R.drawable.instr_xylophone_40
						: this.instrumentId == 19 ? R.drawable.instr_church_organ_40
						: this.instrumentId == 21 ? R.drawable.instr_accordion_40
						: this.instrumentId == 23 ? R.drawable.instr_harmonica_40
						: this.instrumentId == 40 ? R.drawable.instr_violin_40
						: this.instrumentId == 42 ? R.drawable.instr_cello_40
						: this.instrumentId == 54 ? R.drawable.instr_synth_40 :
						R.drawable.instr_grand_piano_40,

				getTheme()));

		// reload the saved instrument on the MIDI driver
		midiPlayer.context = getApplicationContext();
		// The program sent to the driver comes from the stored currInstr, not from the argument,
		// with 0 when nothing is stored.
		int savedInstrument = PreferenceHelper.getIntPref(midiPlayer.context, "currInstr", 0);
		// The driver is closed before it is reopened, so only one is held. The painter and
		// sequence player are then rebuilt around this player, and the earlier instances are
		// dropped.
		midiPlayer.closeDriver();
		midiPlayer.driver = midiPlayer.openDriver();
		midiPlayer.sendProgramChange(midiPlayer.channel, savedInstrument);
		keyColorPainter = new KeyColorPainter(midiPlayer);
		sequencePlayer = new SequencePlayer(keyColorPainter);
		// Velocity comes from the stored piano volume, 88 when unset.
		midiPlayer.setVelocity(getPianoVolume());


		// A sound pool of up to 20 streams holds the metronome clip.
		AudioAttributes audioAttributes = new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_MEDIA)
				.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
				.build();
		// Create a new SoundPool
		soundPool = new SoundPool.Builder()
				.setMaxStreams(20)
				.setAudioAttributes(audioAttributes)
				.build();
		// A missing or unreadable asset is only printed, and the lesson runs without the clip.
		try {
			AssetFileDescriptor descriptor = getAssets().openFd("sound/common/metronome.mp3");
			soundPool.load(descriptor, 0);
			descriptor.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		//scroll keys to the song's start position
		int pKeyWidth = PreferenceHelper.getIntPref(getApplicationContext(),"pKeyWidth", 0);

		// Example: scrollStart 20 and a key width of 88 px give a scroll of 1760 px. The scroll is
		// posted a second later.
		int scrollX = scrollStart * pKeyWidth;
		scrollView.postDelayed(new ScrollToPositionRunnable(this, scrollX), 1000);
	}


	/**
	 * Builds one falling view and one animator per note entry and schedules them on a new
	 * AnimatorSet. It resets the run counters first but appends to syntaxiaNotes and the animator
	 * list, so those must be empty, as setupViews leaves them and stopPlayback makes them. With
	 * isAdsOn true, playback starts itself 2.5 seconds later.
	 */
	public void startSequence(List<NoteEntry> orderedNotes, Boolean isAdsOn) {

		this.elapsedSeconds = 0;
		long startTime = 0;
		this.totalDuration = 0;
		this.scoreTotal = 0;
		this.notesPlayed = 0;
		this.sequenceIndex = 0;
		this.notesMissed = 0;
		// 777 clears any key still awaited from the previous run.
		this.currentNotePosition = 777;
		songProgressBar.setProgress(0);
		overallGradeView.setText(String.valueOf(0));

		// Speed Divisor determines how fast or slow the notes slide down to the piano.
		if (this.noteValue == 5) {
			// Levels 5, 10 and 15 set divisors 3, 6 and 12. Any other level, such as 7, keeps the
			// divisor from before, which is 1 on a new activity.
			this.speedDivisor = 3;
		} else if (this.noteValue == 10) {
			this.speedDivisor = 6;
		} else if (this.noteValue == 15) {
			this.speedDivisor = 12;
		}


		// Touches were blocked when the last run finished, and a new run needs them again.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

		currentAnimatorSet = new AnimatorSet();
		currentAnimatorSet.setInterpolator(new LinearInterpolator());
        /*:::::::::::::::::::::::::::::: Calculate Animation speed :::::::::::::::::::::::::::::: */

		for (int i = 0; i < orderedNotes.size(); i++) {
			NoteEntry entry = orderedNotes.get(i);
			long duration = (long) Long.valueOf(entry.hand1Length);
			long avgLength = duration * (long) Long.valueOf(entry.unitBeatDuration);
			this.totalDuration += avgLength;
		}

		// Fall time = total / ((total / 1000 + 1) / 3 + speedDivisor), in integer steps. Example:
		// a total of 30000 ms at level 10 gives (30 + 1) / 3 = 10, plus 6 makes 16, so each note
		// falls for 30000 / 16 = 1875 ms. Longer songs raise the divisor as well, which keeps fall
		// times in a similar range.
		this.animDuration = this.totalDuration / 1000;
		this.animDuration += 1;
		this.animDuration = this.animDuration / 3;
		this.animDuration += this.speedDivisor;
		this.animDuration = this.totalDuration / this.animDuration;

        /*:::::::::::::::::::::::::::::: Animate all notes ::::::::::::::::::::::::::::::::::::::::::::::::*/

		int animDistance = topPlayerContainer.getHeight();
		// The icon style applies when the preference is unset.
		String symbolStyle = PreferenceHelper.getStringPref(this.getApplicationContext(), "symbolStyle", "symbolStyleIcons");

		for (int i = 0; i < orderedNotes.size(); i++) {
			NoteEntry entry = orderedNotes.get(i);
			int durationHand1 = (Integer.valueOf(entry.hand1Length));
			long durationTotal = (durationHand1) * (long) Long.valueOf(entry.unitBeatDuration);
			long durationTotal2 = (long) Integer.valueOf(entry.hand2Length) * (long) Long.valueOf(entry.unitBeatDuration);
			// The end-of-song checks compare this number with the animator count, so the last
			// entry's seq must equal the number of entries.
			int sequenceNumber = Integer.valueOf(entry.seq);
			ArrayList<Integer> notes1 = new ArrayList<>();
			// A rest or an empty first hand falls in the column one white key left of the song's
			// lowest note.
			int pos = minKey - 1;
			String singleNote = "";
			ViewSyntaxia newSyntaxiaView = new ViewSyntaxia(this.getApplicationContext());
			newSyntaxiaView.setVisibility(View.VISIBLE);
			//Set Notes - hand 1
			String handNote1 = entry.hand1Sound;

			// Chords are pipe-separated. The last character of each note is its position digit,
			// and the rest is the lowercased key name.
			if (handNote1 != null && !handNote1.isEmpty() && !handNote1.contains("rest")) {
				String[] singleNotes = handNote1.split("[|]");

				pos = 0;
				for (int j = 0; j < singleNotes.length; j++) {
					String noteName = singleNotes[j];
					String position = noteName.substring(noteName.length() - 1);
					String key = noteName.substring(0, noteName.length() - 1);
					key = key.toLowerCase();
					int keyPos = UiHelper.getNoteNumber(position, key);

					// Flats become sharps here, and a sharp is stored as its key number plus 52,
					// in the black range, so a sharp on key 30 becomes 82.
					if (key.toLowerCase().contains("_flat")) {
						key = UiHelper.flatToSharp(key.toLowerCase());
					}

					//if note is sharp, increase its position
					notes1.add(key.contains("sharp") ? keyPos + 52 : keyPos);
					// Only the first note of a chord picks the column the view falls in; every
					// note of the chord goes into the positions list.
					if (j == 0) {
						singleNote = key;
						pos = keyPos;
					}
				}
			} else {
				pos = minKey - 1;
				singleNote = "";
			}
			//set and add to list
			newSyntaxiaView.setHand_1_Notes(handNote1);
			newSyntaxiaView.setHand_1_NoteLength((int) durationTotal);
			newSyntaxiaView.setHand_1_Positions(notes1);

			// Set appearance according to chosen note appearance
			int keyWidth = this.keyWidth;
			// Example with an 88 px key: viewWidth is 22 + 44 = 66 px. The tile and note styles
			// make the view 20 px tall per length unit; the icon style makes it a 66 px square.
			int tileSize = keyWidth / 8;
			int noteWidth = keyWidth / 2;
			int viewWidth = (keyWidth / 4) + noteWidth;
			int viewHeight = durationHand1 * 20;

			// Tiles colour rests green and notes orange, the note style the other way round; the
			// icon style picks one of two drawables instead of a tint.
			if (symbolStyle.equals("symbolStyleTiles")) {
				newSyntaxiaView.setBackgroundTintList(ColorStateList.valueOf(handNote1 == null || handNote1.isEmpty() || handNote1.contains("rest") ? getResources().getColor(R.color.colorGreenCorrectTitle) : getResources().getColor(R.color.orange_700)));
				newSyntaxiaView.setBackgroundResource(R.drawable.border_radius_corner_no_padding);
			} else if (symbolStyle.equals("symbolStyleNote")) {
				newSyntaxiaView.setBackgroundTintList(ColorStateList.valueOf(handNote1 == null || handNote1.isEmpty() || handNote1.contains("rest") ? getResources().getColor(R.color.orange_700) : getResources().getColor(R.color.colorGreenCorrectTitle)));
				newSyntaxiaView.setBackgroundResource(R.drawable.border_radius_corner_no_padding);
			} else {
				int drawableId = handNote1 == null || handNote1.isEmpty() || handNote1.contains("rest") ? R.drawable.current_key_1
						: R.drawable.current_key_2;
				newSyntaxiaView.setBackgroundResource(drawableId);
				viewHeight = viewWidth;
			}

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewWidth, viewHeight);
			layoutParams.setMargins(0, 0, 0, 0);
			newSyntaxiaView.setLayoutParams(layoutParams);

			// Set position, position in sequence, and width.
			float targetViewX = 0;
			int endY = 0;

			// A sharp column sits at x 0 in its black-key layout, and its end y is half the black
			// row's height. A white note is centred in its key, and its end y is lower by the
			// view's own width.
			if (singleNote.contains("sharp")) {
				pos = pos + 52;
				endY = blackKeysContainer.getHeight() / 2;
			} else {
				targetViewX = (keyWidth - viewWidth) / 2;
				endY = (whiteKeysContainer.getHeight() / 2) + viewWidth;
			}
			// The second hand is parsed the same way but only feeds the view's second-hand
			// positions; it never picks the column.
			String handNote = entry.hand2Sound;
			ArrayList<Integer> notes2 = new ArrayList<>();
			if (handNote != null && !handNote.isEmpty() && !handNote.contains("rest")) {
				String[] singleNotes = handNote.split("[|]");
				for (String singleNote2 : singleNotes) {
					String position = singleNote2.substring(singleNote2.length() - 1);
					String key = singleNote2.substring(0, singleNote2.length() - 1);
					key = key.toLowerCase();
					int pos2 = UiHelper.getNoteNumber(position, key);
					if (key.toLowerCase().contains("_flat")) {
						key = UiHelper.flatToSharp(key.toLowerCase());
					}
					pos2 = key.contains("sharp") ? pos2 + 52 : pos2;
					notes2.add(pos2);
				}
			}
			//set and add to list
			newSyntaxiaView.setHand_2_Notes(handNote);
			newSyntaxiaView.setHand_2_NoteLength((int) durationTotal2);
			newSyntaxiaView.setHand_2_Positions(notes2);

			// Each view starts one view height above the top of its column.
			newSyntaxiaView.setX(targetViewX);
			newSyntaxiaView.setY(-viewHeight);
			newSyntaxiaView.setPosition(pos);
			newSyntaxiaView.setSequencePosition(sequenceNumber);

			// move the view into the corresponding key and set its position
			if (pos > 52) {
				// The key's marker view from KeyColorPainter is resized to the note width and
				// dropped half its width below its slot; white markers are also indented to centre
				// them in the key.
				KeyColorPainter.blackKeyLayoutsAlt.get(pos).addView(newSyntaxiaView);
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) KeyColorPainter.blackKeyViews.get(pos).getLayoutParams();
				params.setMargins(0, 0, 0, -(viewWidth / 2));
				params.width = viewWidth;
				params.height = viewWidth;
				KeyColorPainter.blackKeyViews.get(pos).setLayoutParams(params);
				KeyColorPainter.blackKeyViews.get(pos).setElevation(10);
			} else {
				KeyColorPainter.whiteKeyLayoutsAlt.get(pos).addView(newSyntaxiaView);
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) KeyColorPainter.whiteKeyViews.get(pos).getLayoutParams();
				int widthDifference = (keyWidth - viewWidth) / 2;
				params.setMargins(widthDifference, 0, 0, -(viewWidth / 2));
				params.width = viewWidth;
				params.height = viewWidth;
				KeyColorPainter.whiteKeyViews.get(pos).setLayoutParams(params);
				KeyColorPainter.whiteKeyViews.get(pos).setElevation(10);
			}

			newSyntaxiaView.setEndY(endY);
			// Each animator moves the view to the bottom of the upper area. Its start delay is the
			// sum of the earlier notes' real lengths.
			final ObjectAnimator animData = ObjectAnimator.ofFloat(newSyntaxiaView, "y", animDistance - (float) (viewHeight));
			animData.setInterpolator(new LinearInterpolator());
			animData.setStartDelay(startTime);
			animData.setDuration(animDuration);


			animData.addListener(

					new Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(Animator animation) {
						}

						@Override
						public void onAnimationEnd(Animator animation) {

							// Play mode stops the fall when a note reaches the keys and waits for
							// the user. A rest in both hands is answered at once with its own
							// position, so it always counts as a hit and the song moves on.
							if (playMode == 1) {

								// Missing hand notes are treated as rests, so the tests below
								// always see strings.
								if (newSyntaxiaView.getHand_1_Notes() == null) {newSyntaxiaView.setHand_1_Notes("rest");}
								if (newSyntaxiaView.getHand_2_Notes() == null) {newSyntaxiaView.setHand_2_Notes("rest");}

								if ((newSyntaxiaView.getHand_1_Notes() != null && !newSyntaxiaView.getHand_1_Notes().isEmpty() && !newSyntaxiaView.getHand_1_Notes().equals("rest"))
										|| (newSyntaxiaView.getHand_2_Notes() != null && !newSyntaxiaView.getHand_2_Notes().isEmpty() && !newSyntaxiaView.getHand_2_Notes().equals("rest"))) {
									// A first-hand rest with second-hand notes also raises
									// waitingForKey.
									if (handNote1 != null && !handNote1.isEmpty() && !handNote1.contains("rest")) {
										pauseAtNote(newSyntaxiaView);
									} else {
										LearnActivity.this.pauseAtNote(newSyntaxiaView);
										LearnActivity.this.waitingForKey = true;
									}
								} else {
									LearnActivity.this.pauseAtNote(newSyntaxiaView);
									LearnActivity.this.onKeyPress(newSyntaxiaView.getPosition());
								}
								// If this note is still awaited after that, its key marker is
								// shown as the target.
								if (currentNotePosition == newSyntaxiaView.getPosition()) {
									if (newSyntaxiaView.getPosition() > 52) {
										KeyColorPainter.blackKeyViews.get(newSyntaxiaView.getPosition()).setVisibility(View.VISIBLE);
									} else {
										KeyColorPainter.whiteKeyViews.get(newSyntaxiaView.getPosition()).setVisibility(View.VISIBLE);
									}
								}
							} else if (playMode == 2) {

								// Watch mode resets the previous note's key colour, except before
								// the first note, then presses this one.
								if (sequenceNumber > 1) {releaseCurrentNote(LearnActivity.this);}
								pressKey(LearnActivity.this, newSyntaxiaView);

							}
						}

						@Override
						public void onAnimationCancel(Animator animation) {
						}

						@Override
						public void onAnimationRepeat(Animator animation) {
						}
					}
			);
			// The view and its animator are appended at the same index, which sequenceIndex relies
			// on.
			syntaxiaNotes.add(newSyntaxiaView);
			expandCollapseAnimator.animators.add(animData);
			// The next note starts after this one's real length, not after the scaled fall time.
			startTime += durationTotal;
		}

		// Each call passes a single animator, so nothing is chained: all notes join the set
		// together, and only their start delays space them out.
		for (ObjectAnimator animator : expandCollapseAnimator.animators) {
			currentAnimatorSet.playSequentially(animator);
		}

		// AnimatorSet.setDuration applies to every child, so each fall lasts animDuration.
		currentAnimatorSet.setDuration(animDuration);
		currentAnimatorSet.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// When the set ends on the last note, the play icon returns.
				if (currentNoteView.getSequencePosition() == expandCollapseAnimator.animators.size()) {
					playPauseButton.setImageDrawable(getDrawable(R.drawable.ic_baseline_play_circle_filled_36));
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
		// start playback after a short delay
		if (isAdsOn) {
			// Only with isAdsOn true does playback start by itself.
			new Handler().postDelayed(new java.lang.Runnable() {
				@Override
				public void run() {
					togglePlayPause(LearnActivity.this);
				}
			}, 2500);
		}

		// The song and lesson observers are attached only while neither is loaded, so a restart
		// does not add more of them.
		if (songItem == null && gameRecord == null) {
			if (songId == 0) {
				songId = 1;
			}
			songViewModel.getSongWithArtist(songId).observe(this, new CurrentSongObserver(this));
			songViewModel.getSong(songId).observe(this, new CurrentLessonObserver(this));
		}
	}


	@Override
	public void onResume() {
		super.onResume();

		// The load path runs only while pageToGoToAfterGame is empty, as onCreate leaves it.
		if (PreferenceHelper.getStringPref(getApplicationContext(), "pageToGoToAfterGame", "").equals("")) {
			initPageContent(true);

			toolbarCoins = findViewById(R.id.toolbar_coins);
			GradeManager.showOverallGrade(getApplicationContext(), toolbarCoins);

			/*:::::: Ad Stuff :::::::*/
			adsFree = PreferenceHelper.getBooleanPref(this.getApplicationContext(), "com.jalsanix.idrum.adsfree", false);
			// Ad state is read again on each resume, and each resume adds one to the ad counter.
			isGooglePlay = PreferenceHelper.getAppStore(getApplicationContext()).equals("googlePlay");
			incrementAdCounter();
			interstitialAd = adManager.loadInterstitial(this.getApplicationContext());
		}

	}

	/**
	 * Reads chanceToDisplayAds, keeps the old value in adDisplayCount and stores the value plus
	 * one; onResume and startLesson both call it.
	 */
	public final void incrementAdCounter() {
		adDisplayCount = PreferenceHelper.getIntPref(getApplicationContext(), "chanceToDisplayAds", 0);
		PreferenceHelper.putIntPref(this.getApplicationContext(), "chanceToDisplayAds", adDisplayCount + 1);
	}

	/**
	 * Counts whole seconds into elapsedSeconds for four minutes. onFinish starts a new timer
	 * through onTimerFinished, so counting goes on until stopPlayback cancels it.
	 */
	public final void startCountdown() {
		gameTimer = new CountDownTimer(240000, 1000) { // 4 mins
			@Override
			public void onTick(long millisUntilFinished) {
				elapsedSeconds++;
			}

			@Override
			public void onFinish() {
				onTimerFinished(LearnActivity.this);
			}
		}.start();
	}

	/**
	 * Refreshes the progress bar and shows the int that h.g returns for scoreTotal.
	 */
	public final void updateScore() {

		updateProgressBar();
		int gradeScore = h.g(scoreTotal);
		overallGradeView.setText(String.valueOf(gradeScore));
	}


	/**
	 * Stops the whole set when a note lands and makes that note the awaited one. Nothing happens
	 * when the set is missing or not started, or when the view is already hidden, so a note hidden
	 * by an early hit does not pause the run.
	 */
	public void pauseAtNote(ViewSyntaxia whiteNoteView) {
		AnimatorSet currentAnimatorSet = LearnActivity.currentAnimatorSet;
		if (currentAnimatorSet == null || !currentAnimatorSet.isStarted() ||
				whiteNoteView.getVisibility() != View.VISIBLE) {
			return;
		}
		currentAnimatorSet.pause();
		currentNotePosition = whiteNoteView.getPosition();
		//set current playing key color
		if (currentNotePosition > 52) {
			keyColorPainter.pressBlackKey(getApplicationContext(), currentNotePosition);
		} else {
			keyColorPainter.pressWhiteKey(getApplicationContext(), currentNotePosition);
		}
		currentNoteView = whiteNoteView;
	}

	/**
	 * onStop and onDestroy both release and stop; releaseResources nulls what it frees, so the
	 * second call skips those.
	 */
	@Override
	public void onStop() {
		super.onStop();
		releaseResources();
		stopPlayback();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		releaseResources();
		stopPlayback();
	}

	@Override
	public void onPause() {
		super.onPause();
	}


	/**
	 * Judges a touch against the next note in sequence order rather than the paused one, so a note
	 * can be hit while still falling. Returns true when a started set has a next note and the
	 * touch was scored; otherwise the key just sounds and false lets onKeyTouch judge it against
	 * the awaited key.
	 */
	public final Boolean onKeyPressed(int keyId) {
		Boolean isPress = false;
		AnimatorSet currentAnimatorSet = LearnActivity.currentAnimatorSet;
		if (currentAnimatorSet != null && currentAnimatorSet.isStarted() &&
					sequenceIndex < syntaxiaNotes.size()) {

			// The first press of a run starts the seconds counter that the time grade uses later.
			if (sequenceIndex == 0 && gameTimer == null) {
				//if this is the first note hit, start the timer
				startCountdown();
			}

			// A hit hides the note, ends its animator so it stops falling, and scores through
			// onNoteHit; any other key counts as a miss.
			int targetKey = syntaxiaNotes.get(sequenceIndex).getPosition();
			if (targetKey == keyId) {
				currentNoteView = syntaxiaNotes.get(sequenceIndex);
				syntaxiaNotes.get(sequenceIndex).setVisibility(View.GONE);
				// Once hidden, the view is skipped by pauseAtNote even if its end listener runs.
				expandCollapseAnimator.animators.get(sequenceIndex).end();
				onNoteHit(keyId);
			} else {
				onNoteMiss(keyId);
			}
			isPress = true;
		} else {
			playKeyIfNotPlayed(keyId);
		}
		updateScore();
		return isPress;
	}

	/**
	 * Judges a tap against the awaited key that pauseAtNote set. It also runs after the set has
	 * ended while the current note is the last one, so the final note can still be hit.
	 */
	public void onKeyPress(int keyId) {
		AnimatorSet currentAnimatorSet = LearnActivity.currentAnimatorSet;
		if (currentAnimatorSet != null && (currentAnimatorSet.isStarted() || currentNoteView.getSequencePosition() == expandCollapseAnimator.animators.size())) {

			// The timer starts on the first touch made while the first note is current.
			if (currentNoteView.getSequencePosition() == 1 && gameTimer == null) {
				//if this is the first note hit, start the timer
				startCountdown();
			}

			if (currentNotePosition == keyId) {
				onNoteHit(keyId);
				waitingForKey = false;
			} else if (currentNoteView.getSequencePosition() <= expandCollapseAnimator.animators.size()) {
				onNoteMiss(keyId);
			}
		}
		updateScore();
	}



	/**
	 * Watch-mode step for a landed note: scrolls to it, colours its key, pushes it down by its
	 * height, plays it and advances sequenceIndex. After the last note, touches are blocked and
	 * FinishGameRunnable runs three seconds later. Nothing happens unless the set is started.
	 */
	private void pressKey(LearnActivity learnActivityClass, ViewSyntaxia viewSyntaxia) {
		LearnActivity lA = learnActivityClass;
		ViewSyntaxia vs = viewSyntaxia;
		AnimatorSet currentAnimatorSet = LearnActivity.currentAnimatorSet;
		if (currentAnimatorSet != null && currentAnimatorSet.isStarted()) {
			lA.scrollToNote(vs);
			lA.currentNotePosition = vs.getPosition();

			//=== WATCH MODE => set current playing key color
			if (lA.currentNotePosition > 52) {
				lA.keyColorPainter.pressBlackKey(lA.getApplicationContext(), lA.currentNotePosition);
			} else {
				lA.keyColorPainter.pressWhiteKey(lA.getApplicationContext(), lA.currentNotePosition);
			}

			lA.currentNoteView = vs;
			vs.animate().y(lA.currentNoteView.getY() + lA.currentNoteView.getHeight());
			lA.sequencePlayer.playPosition(vs, 1);
			lA.updateProgressBar();

			lA.sequenceIndex++;
			// RESET EVERYTHING IF FINISHED
			if (lA.currentNoteView.getSequencePosition() == lA.expandCollapseAnimator.animators.size()) {
				lA.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
						WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
				new Handler().postDelayed(new FinishGameRunnable(lA), 3000);
			}
		}
	}

	/**
	 * Plays the current note's sounds through sequencePlayer; onNoteHit calls it, so a hit sounds
	 * the whole note.
	 */
	public final void clearNoteView() {
		sequencePlayer.playPosition(currentNoteView, 1);
	}


	//	::::::: NOTE & KEY HIT LISTENERS ::::::::::::::::
	//	If the pressed note is the same as the expected note, do this
	public final void onNoteHit(int keyPressed) {

		// Scores a hit: plays the note, adds the points, hides the note's key marker, advances
		// sequenceIndex, then either finishes the song or scrolls to the next note, and resumes
		// the set.
		clearNoteView();
		// 777 means no key is awaited until the next note pauses the run.
		currentNotePosition = 777;
		notesPlayed += 1;
		scoreTotal += noteValue;
		// Each hit refills the miss budget for the next note to the full noteValue.
		timeLeft = noteValue;
		currentNoteView.animate().y(currentNoteView.getY() + currentNoteView.getHeight());
		// The key marker of the note at sequenceIndex is hidden before the index moves on, so
		// syntaxiaNotes must be in the same order as the animators.
		int sequence = syntaxiaNotes.get(sequenceIndex).getPosition();
		//Remove pressed note from the view
		Map<Integer, ViewSyntaxia> viewMap = sequence > 52 ? KeyColorPainter.blackKeyViews : KeyColorPainter.whiteKeyViews;
		viewMap.get(syntaxiaNotes.get(sequenceIndex).getPosition()).setVisibility(View.GONE);
		sequenceIndex = sequenceIndex + 1;
		// RESET EVERYTHING IF FINISHED
		if (currentNoteView.getSequencePosition() == expandCollapseAnimator.animators.size()) {
			//onTouch is disabled and doesn't affect resume
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
					WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

			// Example: 20 notes at level 10 with three misses of 4 points give a score grade of
			// 188 / 200 = 94 and a note grade of (20 - 3) / 20 = 85. Finishing within 10 seconds
			// gives a time grade of 100, 14 seconds gives (10 - 4) / 10 = 60, and past 20 seconds
			// the time grade turns negative.
			float timeRemaining = elapsedSeconds;
			float totalNotes = expandCollapseAnimator.animators.size();
			float score = this.noteValue * (totalNotes);

			float gradeScore = (scoreTotal / score) * 100;
			float gradeNotes = ((notesPlayed - notesMissed) / totalNotes) * 100;
			float gradeTime = 0;
			if (timeRemaining <= totalNotes / 2) {
				gradeTime = 100;
			} else {
				gradeTime = (totalNotes / 2) - (timeRemaining - (totalNotes / 2));
				gradeTime = (gradeTime / (totalNotes / 2)) * 100;
			}
			// Coins are what h.g returns for the score, and the bonus is what it returns for a
			// hundredth of the score, only once coins reach 100. songItem and gameRecord are read
			// here without null checks, so both must be loaded by the last note.
			int coinsCollected = h.g(scoreTotal);
			int songIdHolder = songItem.scoreL;
			int bonusCoins = coinsCollected >= 100 ? h.g(scoreTotal / 100) : 0;
			// The song total after this run is the fourth result field. The result fields,
			// pipe-separated, are: song id, title, artist, new total, coins, score grade, note
			// grade, time grade, level and bonus.
			int newSongItemNotes = songIdHolder + coinsCollected;

			//Generate result Multi-pack
			String gameResult = String.valueOf(songId) + '|' + (songItem.title) + '|' + songItem.artistName + '|' + newSongItemNotes + '|' + coinsCollected + '|' + h.g(gradeScore) + '|' + h.g(gradeNotes) + '|' + h.g(gradeTime) + '|' + noteValue + '|' + bonusCoins;

			// Record new score
			gameRecord.scoreL += coinsCollected;
			// Levels 5, 10 and 15 feed the easy, medium and difficult totals. Value 7 feeds the
			// infinity total, the only level-7 column.
			if (noteValue == 5) {
				gameRecord.scoreLEasy += coinsCollected;
			} else if (noteValue == 10) {
				gameRecord.scoreLMedium += coinsCollected;
			} else if (noteValue == 15) {
				gameRecord.scoreLHard += coinsCollected;
			} else if (noteValue == 7) {
				gameRecord.scorePInfinity += coinsCollected;
			}
			// The song total and the column for this level have grown by the coins, and the record
			// is saved here.
			songViewModel.saveSong(gameRecord);

			// grades_overall holds count|average|total and reads as zeros when unset; a
			// non-numeric field makes Integer.valueOf throw.
			String gradesOverall = PreferenceHelper.getStringPref(this.getApplicationContext(), "grades_overall", "0|0|0|");
			String[] gradesArray = gradesOverall.split("[|]");

			int numberOfSongsGraded = Integer.valueOf(gradesArray[0]);
			int averageOverallGrade = Integer.valueOf(gradesArray[1]);
			int totalOverallGrade = Integer.valueOf(gradesArray[2]);

			// The count is passed on unchanged, the bonus is added to the second field and the
			// coins to the third.
			noteViewModel.saveNote(numberOfSongsGraded, bonusCoins + averageOverallGrade, totalOverallGrade + coinsCollected);

			// The result screen opens one second later.
			new Handler().postDelayed(new ShowResultRunnable(this, gameResult), 1000);
		} else {
			// Not finished yet: scroll so the next note's key is in view.
			scrollToNote(syntaxiaNotes.get(sequenceIndex));
		}
		// resume the sequence
		if (currentAnimatorSet.isPaused()) {
			// The set resumes only if paused, so a hit made while the note was still falling
			// leaves a running set as it is.
			currentAnimatorSet.resume();
		}

		//Reset key
		if (keyPressed > 52) {
			keyColorPainter.resetBlackKey(getApplicationContext(), keyPressed);
		} else {
			keyColorPainter.resetWhiteKey(getApplicationContext(), keyPressed);
		}
	}

	//If the pressed note is incorrect (is not in current list or is not expected note), do this
	public final void onNoteMiss(int keyPressed) {

		//play note individually - on user key press
		playKeyIfNotPlayed(keyPressed);

		// The wrong key still sounds, and every miss counts against the note grade, even when it
		// costs no points.
		notesMissed += 1;
		//tweak difficulty
		int penalty = noteValue;
		// Penalty per level: 5 gives 5 / 5 = 1, 10 gives 40 / 10 = 4, 7 gives 28 / 10 = 2, and 15
		// stays 15. Example at level 10: timeLeft falls from 10 to 6, then to 2, losing 4 points
		// each time; a third miss would reach -2, so timeLeft becomes 0 and no points are taken.
		int divisor = 5;
		if (penalty != 5) {
			divisor = 10;
			if (penalty == 10 || penalty != 15) {
				penalty *= 4;
				penalty /= divisor;
			}
		} else {
			penalty /= divisor;
		}
		float rand = penalty;
		// Points are taken only while the budget stays at or above zero.
		timeLeft = timeLeft - rand;
		if (timeLeft >= 0) {
			scoreTotal = scoreTotal - rand;
		} else {
			timeLeft = 0;
		}
	}



	/**
	 * Sounds and colours a pressed key unless it is the awaited key, which onNoteHit sounds
	 * instead. Both paths return false.
	 */
	public final boolean playKeyIfNotPlayed(int pressedKey) {
		if (currentNotePosition == pressedKey) {
			return false;
		}
		SequencePlayer player = sequencePlayer;
		// The key is mapped through NoteMaps.scaleNotes, registered as a pending note, and sent as
		// a MIDI note-on (status 144 plus the channel) with note + 20 and the shared velocity.
		int note = NoteMaps.scaleNotes.get(pressedKey).intValue();
		player.pendingNotes.put(note, new SingleNoteList(player, note));
		MidiPlayer midi = player.player;
		// note-on message on the player's channel
		midi.sendMessage(midi.channel + 144, note + 20, MidiPlayer.velocity);
		if (pressedKey > 52) {
			keyColorPainter.pressBlackKey(getApplicationContext(), pressedKey);
		} else {
			keyColorPainter.pressWhiteKey(getApplicationContext(), pressedKey);
		}
		return false;
	}

	/**
	 * Flushes the sequence player's notes and resets the key's colour, black above 52 and white
	 * otherwise.
	 */
	public static void releaseKey(LearnActivity lActRef, int position) {
		lActRef.sequencePlayer.flushNotes();
		if (position > 52) {
			lActRef.keyColorPainter.resetBlackKey(lActRef.getApplicationContext(), position);
		} else {
			lActRef.keyColorPainter.resetWhiteKey(lActRef.getApplicationContext(), position);
		}
	}

	/**
	 * Resets the colour of the current note's key and does nothing while there is no current view;
	 * watch mode calls it before pressing each note after the first.
	 */
	public static void releaseCurrentNote(LearnActivity lActRef) {
		ViewSyntaxia noteView = lActRef.currentNoteView;
		if (noteView != null) {
			if (noteView.getPosition() > 52) {
				lActRef.keyColorPainter.resetBlackKey(lActRef.getApplicationContext(), lActRef.currentNoteView.getPosition());
			} else {
				lActRef.keyColorPainter.resetWhiteKey(lActRef.getApplicationContext(), lActRef.currentNoteView.getPosition());
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.menu_header, menu);
		UiHelper.tintToolbarIcons(this,toolbar,menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// Each listed item opens its screen and finishes this one. Drums and songs release
		// resources first, and songs also resets modePLayOrLearn to modeUndecided.
		switch (id) {
			case R.id.action_about: {
				AboutActivity activity = new AboutActivity();
				startActivity(new Intent(this, activity.getClass()));
				finish();
				return true;
			}

			case R.id.action_play_drum: {
				releaseResources();
				DrumsActivity activity = new DrumsActivity();
				startActivity(new Intent(this, activity.getClass()));
				finish();
				return true;
			}

			case R.id.action_songs: {
				releaseResources();
				PreferenceHelper.putStringPref(getApplicationContext(), "modePLayOrLearn", "modeUndecided");
				SongsActivity activity = new SongsActivity();
				startActivity(new Intent(this, activity.getClass()));
				finish();
				return true;
			}

			case R.id.action_settings: {
				SettingsGroupedActivity activity = new SettingsGroupedActivity();
				startActivity(new Intent(this, activity.getClass()));
				finish();
				return true;
			}

			default:
				return super.onOptionsItemSelected(item);
		}
	}


	/**
	 * Frees the sound pool, drops the interstitial and its listener, and closes the MIDI driver.
	 * The fields it frees are set to null, so back navigation, onStop and onDestroy can each call
	 * it.
	 */
	public void releaseResources() {

		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
		// The ad's listener is cleared before the reference is dropped, so no ad callback arrives
		// through it afterwards.
		if (this.interstitialAd != null) {
			this.interstitialAd.setAdListener(null);
			this.interstitialAd = null;
		}

		// The player is made once the notes have loaded, so an early back or stop has none.
		if (midiPlayer != null) midiPlayer.closeDriver();

	}

	/**
	 * Touch path: onKeyPressed tries the next note in order and returns early when it scored.
	 * Otherwise the touch is judged against the awaited key as in onKeyPress, but waitingForKey is
	 * left as it is.
	 */
	public void onKeyTouch(MotionEvent view, int keyId) {
		if (onKeyPressed(keyId)) {
			return;
		}
		AnimatorSet currentAnimatorSet = LearnActivity.currentAnimatorSet;
		if (currentAnimatorSet != null && (currentAnimatorSet.isStarted() || currentNoteView.getSequencePosition() == expandCollapseAnimator.animators.size())) {
			if (currentNoteView.getSequencePosition() == 1 && gameTimer == null) {
				//if this is the first note hit, start the timer
				startCountdown();
			}
			if (currentNotePosition == keyId) {
				onNoteHit(keyId);
			} else if (currentNoteView.getSequencePosition() <= expandCollapseAnimator.animators.size()) {
				onNoteMiss(keyId);
			}
		}
		updateScore();
	}

	/**
	 * Scrolls both keyboards only when the note's white column is at or past either edge of the
	 * window from scrollPosition to scrollPosition + visibleKeys; black keys use their white
	 * column, the position minus 52. Example with scrollPosition 20 and 12 keys: key 35 scrolls to
	 * 35 + 2 - 12 = 25, key 18 scrolls to 16, and key 26 stays.
	 */
	public final void scrollToNote(ViewSyntaxia whiteNoteView) {
		int whiteNoteStartPos = whiteNoteView.getPosition();
		if (whiteNoteStartPos > 52) {
			whiteNoteStartPos = whiteNoteStartPos - 52;
		}
		int pos = whiteNoteStartPos;
		int scrollPosCutoffMin = scrollPosition;
		int scrollPosCutoffMax = scrollPosition + visibleKeys;
		if (pos <= scrollPosCutoffMin || pos >= scrollPosCutoffMax) {
			if (pos <= scrollPosition) {
				pos = pos - 2;
			} else if (pos >= scrollPosCutoffMax) {
				pos = (pos + 2) - visibleKeys;
			} else {
				pos = scrollStart;
			}
			scrollPosition = pos;
			int scrollXPos = scrollPosition * keyWidth;

			scrollView.smoothScrollTo(scrollXPos, scrollView.getScrollY());
			scrollViewTop.smoothScrollTo(scrollXPos, scrollViewTop.getScrollY());
		}
	}


	/**
	 * A checked radio button stores its label style under keyLabel; an unchecked button or any
	 * other id writes nothing.
	 */
	public void onKeysLabelClicked(View view) {
		Context appContext = this.getApplicationContext();

		// Is the button now checked?
		boolean checked = ((RadioButton) view).isChecked();
		// Check which radio button was clicked
		switch (view.getId()) {
			case R.id.radioButton_abcd:
				if (checked) {
					PreferenceHelper.putStringPref(appContext, "keyLabel", "ABCD_Style");
					break;
				}
				break;
			case R.id.radioButton_doremi:
				if (checked) {
					PreferenceHelper.putStringPref(appContext, "keyLabel", "doReMi");
					break;
				}
				break;
			case R.id.radioButton_none:
				if (checked) {
					PreferenceHelper.putStringPref(appContext, "keyLabel", "noKey");
					break;
				}
				break;
		}
	}



	/**
	 * Stored piano volume, 88 when unset; it sets the MIDI velocity and the volume slider's start.
	 */
	public final int getPianoVolume() {
		return PreferenceHelper.getIntPref(getApplicationContext(), "pianoVolumeV", 88);
	}


	/**
	 * Percent of notes passed: 7 of 20 gives 35. Float division keeps the fraction until the cast;
	 * with no notes the result is NaN, which the cast turns into 0.
	 */
	public final void updateProgressBar()
	{
		float totalNotes = expandCollapseAnimator.animators.size();
		float percentComplete = sequenceIndex / totalNotes * 100;
		int progress = (int) percentComplete;
		songProgressBar.setProgress(progress);
	}

	/**
	 * Observes the song's sheet music. Each delivered list runs setupViews and is then stored as
	 * noteEntries, which startLesson checks to choose between reloading and restarting. An
	 * IndexOutOfBoundsException from setup is logged, and that list is not stored.
	 */
	public final void initPageContent(Boolean isAdsOn) {

		if (songId == 0) {
			songId = 1;
		}

		sheetMusicViewModel = new ViewModelProvider(this).get(SheetMusicViewModel.class);
		sheetMusicViewModel.getSheetMusicList(songId).observe(this,
				new Observer<List<NoteEntry>>() {
					@Override
					public void onChanged(List<NoteEntry> notesOrdered) {

						try {
							setupViews(LearnActivity.this, notesOrdered, isAdsOn);
							noteEntries = notesOrdered;
						} catch (IndexOutOfBoundsException err) {
							StringUtils.logException(err, StringUtils.builder("LearnActivity:initPageContent - "));
						}


					}
				}

		);

	}

	/**
	 * Builds the keyboard and player state from a note list. It finds the song's key range, reads
	 * the level and style, binds the views, the four key rows and the view models, sizes the
	 * player and keys from the screen, and picks the start scroll. It then sets up the instrument
	 * and hands the notes to UpdateListRunnable three seconds later. It replaces
	 * currentAnimatorSet, the animator list, syntaxiaNotes and currentNoteView, so a run in
	 * progress loses its references.
	 */
	public static void setupViews(LearnActivity learnActivityRef, List<NoteEntry> synchronizedNotes, Boolean isAdsOn) {
		//initialize views
		LearnActivity lActRef = learnActivityRef;
		List<NoteEntry> notesOrdered = synchronizedNotes;

		//get min and max key
		int firstValue;
		String handNote;
		// Only first-hand notes set the range, as numbers from getNoteNumber without the sharp
		// shift.
		for (NoteEntry entry : notesOrdered) {
			handNote = entry.hand1Sound;
			if (handNote != null && !handNote.isEmpty() && !handNote.contains("rest")) {
				String[] twoNotes = handNote.split("[|]");
				for (String string : twoNotes) {
					String octave = string.substring(string.length() - 1);
					String key = string.substring(0, string.length() - 1);
					key = key.toLowerCase();
					firstValue = UiHelper.getNoteNumber(octave, key);
					if (lActRef.minKey > firstValue) {
						lActRef.minKey = firstValue;
					}
					if (lActRef.maxKey < firstValue) {
						lActRef.maxKey = firstValue;
					}
				}
			}

		}

		String styleCheck = PreferenceHelper.getStringPref(lActRef.getApplicationContext(), "symbolStyle", "");
		// An unset symbol style is stored as the icon style, so later reads agree.
		if (styleCheck == null || styleCheck.equals("")) {
			PreferenceHelper.putStringPref(lActRef.getApplicationContext(), "symbolStyle", "symbolStyleIcons");
		}

		// timeLeft starts at the full level.
		lActRef.noteValue = PreferenceHelper.getIntPref(lActRef.getApplicationContext(), "tutorialPlayingLevel", 10);
		lActRef.timeLeft = lActRef.noteValue;

		lActRef.scrollView = lActRef.findViewById(R.id.scrollView);
		lActRef.scrollViewTop = lActRef.findViewById(R.id.scrollView_top);

		lActRef.playPauseButton = lActRef.findViewById(R.id.playPauseButton);
		lActRef.instrumentButton = lActRef.findViewById(R.id.current_instrument);
		// The play button stays disabled until togglePlayPause starts or resumes the set.
		lActRef.playPauseButton.setEnabled(false);
		lActRef.playPauseButton.setOnClickListener(new CancelAnimationClickListener(lActRef));
		lActRef.volumeButton = lActRef.findViewById(R.id.current_volume);
		lActRef.volumeButton.setOnClickListener(new MenuClickListener(lActRef));

		lActRef.notesSymbolButton = lActRef.findViewById(R.id.current_notes_symbol);
		lActRef.notesSymbolButton.setOnClickListener(new NotesSymbolDialogListener(lActRef));

		ImageButton keyLabelButton = lActRef.findViewById(R.id.current_key_label);
		keyLabelButton.setOnClickListener(new KeyLabelDialogListener(lActRef));

		ImageButton instrumentButton = lActRef.findViewById(R.id.current_instrument);
		instrumentButton.setOnClickListener(new OptionsClickListener(lActRef));

		lActRef.songProgressBar = lActRef.findViewById(R.id.song_progressbar);
		lActRef.songProgressBar.setProgress(0);
		lActRef.songTitleRef = lActRef.findViewById(R.id.song_title);
		lActRef.midiPlayer = new MidiPlayer();
		lActRef.parentView = lActRef.findViewById(R.id.parent_view);

		lActRef.overallGradeView = lActRef.findViewById(R.id.song_grade_overall);
		lActRef.topPlayerContainer = lActRef.findViewById(R.id.player_container_top);
		// New animation containers for this lesson; startSequence fills them.
		currentAnimatorSet = new AnimatorSet();
		lActRef.expandCollapseAnimator = new ExpandCollapseAnimator();
		lActRef.syntaxiaNotes = new ArrayList<>();
		// A placeholder view, so handlers that read currentNoteView have a view before the first
		// note lands.
		lActRef.currentNoteView = new ViewSyntaxia(lActRef.getApplicationContext());
		lActRef.intentHelper = new IntentHelper();


		lActRef.playerContainer = lActRef.findViewById(R.id.player_container);
		lActRef.blackKeysContainer = lActRef.findViewById(R.id.container_recycler_key_black);
		lActRef.whiteKeysContainer = lActRef.findViewById(R.id.container_recycler_key_white);
		lActRef.blackTopKeysContainer = lActRef.findViewById(R.id.container_recycler_key_black_top);
		lActRef.whiteTopKeysContainer = lActRef.findViewById(R.id.container_recycler_key_white_top);

		//define pianoRecyclerViews and their Adapters
		lActRef.whiteLayoutManager = new LinearLayoutManager(lActRef, 0, false);
		lActRef.blackLayoutManager = new LinearLayoutManager(lActRef, 0, false);
		lActRef.whiteTopLayoutManager = new LinearLayoutManager(lActRef, 0, false);
		lActRef.blackTopLayoutManager = new LinearLayoutManager(lActRef, 0, false);
		LinearLayoutManager snappingLayoutManager = new LinearLayoutManager(lActRef, 0, false);

		lActRef.whiteRecycler = (RecyclerViewSyntaxia) lActRef.findViewById(R.id.recycler_key_white);
		lActRef.whiteRecycler.setLayoutManager(lActRef.whiteLayoutManager);
		lActRef.whiteKeyAdapter = new WhiteKeyAdapter(lActRef);
		lActRef.whiteRecycler.setAdapter(lActRef.whiteKeyAdapter);

		lActRef.blackRecycler = (RecyclerViewSyntaxia) lActRef.findViewById(R.id.recycler_key_black);
		lActRef.blackRecycler.setLayoutManager(lActRef.blackLayoutManager);
		lActRef.blackKeyAdapter = new BlackKeyAdapter(lActRef);
		lActRef.blackRecycler.setAdapter(lActRef.blackKeyAdapter);

		lActRef.whiteTopRecycler = (RecyclerViewSyntaxia) lActRef.findViewById(R.id.recycler_key_white_top);
		lActRef.whiteTopRecycler.setLayoutManager(lActRef.whiteTopLayoutManager);
		lActRef.whiteTopKeyAdapter = new WhiteTopKeyAdapter(lActRef);
		lActRef.whiteTopRecycler.setAdapter(lActRef.whiteTopKeyAdapter);

		lActRef.blackTopRecycler = (RecyclerViewSyntaxia) lActRef.findViewById(R.id.recycler_key_black_top);
		lActRef.blackTopRecycler.setLayoutManager(lActRef.blackTopLayoutManager);
		lActRef.blackTopKeyAdapter = new BlackTopKeyAdapter(lActRef);
		lActRef.blackTopRecycler.setAdapter(lActRef.blackTopKeyAdapter);

		lActRef.noteViewModel = new ViewModelProvider(lActRef).get(NoteViewModel.class);
		lActRef.songViewModel = new ViewModelProvider(lActRef).get(SongViewModel.class);
		lActRef.noteEntries = new ArrayList<>();

		// The upper rows get touch listeners of their own, and scrolling is switched off on all
		// six views; scrollToNote moves them instead.
		lActRef.whiteTopRecycler.setOnTouchListener(new LearnTouchBlockListener(lActRef));

		lActRef.blackTopRecycler.setOnTouchListener(new ConsumeTouchListener(lActRef));

		lActRef.scrollView.setEnableScrolling(false);
		lActRef.whiteRecycler.setEnableScrolling(false);
		lActRef.blackRecycler.setEnableScrolling(false);
		lActRef.whiteTopRecycler.setEnableScrolling(false);
		lActRef.blackTopRecycler.setEnableScrolling(false);
		lActRef.scrollViewTop.setEnableScrolling(false);

		// White and black lower keys get different touch listeners, set on their adapters.
		lActRef.whiteKeyAdapter.touchHandler = new PianoTouchListener(lActRef);

		lActRef.blackKeyAdapter.touchHandler = new PianoKeyTouchListener(lActRef);

		final int screenWidth = lActRef.getResources().getConfiguration().screenWidthDp;
		final int screenHeight = lActRef.getResources().getConfiguration().screenHeightDp;

		ViewGroup.MarginLayoutParams playerContainerLayoutParams = (ViewGroup.MarginLayoutParams) lActRef.playerContainer.getLayoutParams();
		// The player area is three sevenths of the screen height: 700 dp gives 700 / 7 * 3 = 300
		// dp, and the black row gets half of that in pixels.
		int playerHeight = UiHelper.dpToPx(lActRef, screenHeight / 7 * 3);
		playerContainerLayoutParams.height = playerHeight;
		lActRef.playerContainer.setLayoutParams(playerContainerLayoutParams);

		/**** CREATING PIANO KEYS (WHITE AND BLACK) *****/
		ViewGroup.MarginLayoutParams blackKeysContainerLayoutParams = (ViewGroup.MarginLayoutParams) lActRef.blackKeysContainer.getLayoutParams();

		blackKeysContainerLayoutParams.height = playerHeight / 2;

		//get visible keys
		lActRef.visibleKeys = PreferenceHelper.getVisibleKeyCount(lActRef.getApplicationContext());
		// The default start centres the visible keys on the 52 white keys.
		lActRef.scrollStart = (52 - lActRef.visibleKeys) / 2;

		/**** SET SCROLL POSITION TO SONG KEYS *****/
		if (lActRef.minKey < 200 && lActRef.maxKey > 0) {
			// This runs only when a note was found. The span runs from three keys below the lowest
			// note to the highest and is made even by widening one key down. Example: minKey 24
			// and maxKey 31 give 32 - 21 = 11, widened to 12 with minKey 23. With 16 visible keys
			// the 4 spare split into 2, so the start is 23 - 5 = 18; with 12 visible keys the
			// start is 20.
			int visibleKeysCount = (lActRef.maxKey + 1) - (lActRef.minKey - 3);
			if (visibleKeysCount % 2 == 1) {
				visibleKeysCount++;
				lActRef.minKey -= 1;
			}

			if (visibleKeysCount < lActRef.visibleKeys) {
				int extraKeys = (lActRef.visibleKeys - visibleKeysCount) / 2;
				lActRef.scrollStart = lActRef.minKey - (3 + (extraKeys));
			} else {
				lActRef.scrollStart = lActRef.minKey - 3;
			}
		}
		lActRef.scrollPosition = lActRef.scrollStart;

		// The key width in pixels is the screen width shared by the visible keys. It is adjusted
		// below and stored as pKeyWidth for updateKeyAdapters and setupInstrument.
		int calculatedWidth = UiHelper.dpToPx(lActRef, (screenWidth / lActRef.visibleKeys));
		if (calculatedWidth % 4 < 4) {
			int widthToTake = (calculatedWidth % 4) - 4;
			calculatedWidth += widthToTake;
		}

		PreferenceHelper.putIntPref(lActRef.getApplicationContext(),"pKeyWidth", calculatedWidth);

		// Both black rows shift right by half a white key and pull in by the same amount on the
		// right, which puts the black keys between the white ones.
		int whiteKeyMarginOffset = calculatedWidth / 2;
		blackKeysContainerLayoutParams.setMargins(whiteKeyMarginOffset, 0, -whiteKeyMarginOffset, 0);
		lActRef.blackKeysContainer.setLayoutParams(blackKeysContainerLayoutParams);

		ViewGroup.MarginLayoutParams blackTopKeysContainerLayoutParams = (ViewGroup.MarginLayoutParams) lActRef.blackTopKeysContainer.getLayoutParams();
		blackTopKeysContainerLayoutParams.setMargins(whiteKeyMarginOffset, 0, -whiteKeyMarginOffset, 0);
		lActRef.blackTopKeysContainer.setLayoutParams(blackTopKeysContainerLayoutParams);

		//define adapter values to populate the keys
		ArrayList<Integer> whiteKeys = new ArrayList<>();

		// White keys are numbered 1 to 52 and black keys 53 to 104, one black slot per white key;
		// the lower and upper rows share the same lists.
		for (int i = 1; i <= 52; i++) {
			whiteKeys.add(i);
		}
		lActRef.whiteKeyAdapter.keyCodes = whiteKeys;
		lActRef.whiteKeyAdapter.notifyDataSetChanged();

		lActRef.whiteTopKeyAdapter.keyCodes = whiteKeys;
		lActRef.whiteTopKeyAdapter.notifyDataSetChanged();

		//black keys
		ArrayList<Integer> blackKeys = new ArrayList<>();
		for (int i = 53; i <= 104; i++) {
			blackKeys.add(i);
		}
		lActRef.blackKeyAdapter.keyCodes = blackKeys;
		lActRef.blackKeyAdapter.notifyDataSetChanged();

		lActRef.blackTopKeyAdapter.keyCodes = blackKeys;
		lActRef.blackTopKeyAdapter.notifyDataSetChanged();

		// This must follow storing pKeyWidth, because it copies that value into keyWidth.
		lActRef.updateKeyAdapters();

		// Uses the instrument chosen in onCreate.
		lActRef.setupInstrument(lActRef.instrumentId);

		Handler updateRecyclerHandler = new Handler();
		// The note list and the ad flag go to UpdateListRunnable three seconds later.
		updateRecyclerHandler.postDelayed(new UpdateListRunnable(lActRef, synchronizedNotes, isAdsOn), 3000);


	}

	/**
	 * With no notes held it reloads the sheet music; otherwise it runs startSequence on the held
	 * list. Both paths count toward the ad counter.
	 */
	public static void startLesson(LearnActivity lActRef, Boolean adsOn) {
		//update the ad counter
		lActRef.incrementAdCounter();

		List<NoteEntry> existingEntries = lActRef.noteEntries;

		if (existingEntries == null || existingEntries.size() < 1) {
			lActRef.initPageContent(adsOn);
		} else {
			lActRef.startSequence(lActRef.noteEntries, adsOn);
		}
	}

	/**
	 * Opens the volume dialog: the close and submit buttons get the two menu listeners, and the
	 * slider starts at the stored volume, with its listener updating the shown number. The slider
	 * is kept on the activity in volumeSeekBar.
	 */
	public static void showVolumeDialog(LearnActivity lActRef) {
		Dialog volumeDialog = new Dialog(lActRef);
		volumeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		volumeDialog.setContentView(R.layout.dialog_piano_volume);
		StringUtils.prepareDialog(0, volumeDialog.getWindow(), volumeDialog, true, R.id.bt_close)
				.setOnClickListener(new MenuPrimaryClickListener(lActRef, volumeDialog));

		volumeDialog.findViewById(R.id.btn_submit_bottom).setOnClickListener(new MenuSecondaryClickListener(lActRef, volumeDialog));

		volumeDialog.show();

		TextView currentVolume = volumeDialog.findViewById(R.id.viz_keys_current);
		currentVolume.setText(String.valueOf(lActRef.getPianoVolume()));
		lActRef.volumeSeekBar = volumeDialog.findViewById(R.id.volumeSlider);
		lActRef.volumeSeekBar.setProgress(lActRef.getPianoVolume());
		lActRef.volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(lActRef, currentVolume));
	}

	/**
	 * Opens the instrument picker with two direct choices, plus the more-instruments area and the
	 * submit button, whose listeners share one Bundle.
	 */
	public static void showInstrumentsDialog(LearnActivity lActRef) {
		Dialog instrumentsDialog = new Dialog(lActRef);
		instrumentsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		instrumentsDialog.setContentView(R.layout.dialog_instruments);
		DialogDismissListener dialogDismissListener = new DialogDismissListener(lActRef, instrumentsDialog);
		StringUtils.prepareDialog(0, instrumentsDialog.getWindow(), instrumentsDialog, true, R.id.bt_close)
				.setOnClickListener(dialogDismissListener);

		instrumentsDialog.findViewById(R.id.instr_c_grand_piano).setOnClickListener(new GrandPianoClickListener(lActRef, instrumentsDialog));

		instrumentsDialog.findViewById(R.id.instr_c_organ).setOnClickListener(new ChurchOrganClickListener(lActRef, instrumentsDialog));

		Bundle bundle = new Bundle();

		instrumentsDialog.findViewById(R.id.instr_more_main_container).setOnClickListener(new OpenInstrumentsPageListener(lActRef, instrumentsDialog, bundle));

		instrumentsDialog.findViewById(R.id.btn_submit_bottom).setOnClickListener(new ReturnToInstrumentsListener(lActRef, instrumentsDialog, bundle));

		instrumentsDialog.show();
	}


	/**
	 * Static route to updateKeyAdapters for callers that hold the activity.
	 */
	public static void refreshAdapters(LearnActivity learnActivityRef) {
		LearnActivity learnAct = learnActivityRef;

		learnAct.updateKeyAdapters();
	}


	/**
	 * A started, unpaused set is paused, and the icon is left as it is. Otherwise the set resumes,
	 * or starts if it never ran, and the button shows pause and is enabled. With no set nothing
	 * happens.
	 */
	public static void togglePlayPause(LearnActivity lActRef) {
		AnimatorSet val = LearnActivity.currentAnimatorSet;
		if (val != null) {
			if (val.isStarted() && !val.isPaused()) {
				val.pause();
			} else {
				if (val.isPaused()) {
					val.resume();
				} else {
					val.start();
				}
				lActRef.playPauseButton.setImageDrawable(lActRef.getDrawable(R.drawable.ic_outline_pause_circle_outline_36));
				lActRef.playPauseButton.setEnabled(true);
			}
		}
	}

	/**
	 * Static route, used by the toolbar's back arrow, into showCancelDialog.
	 */
	public static void openCancelDialog(LearnActivity lActRef) {

		lActRef.showCancelDialog();
	}

	/**
	 * Starts a new seconds counter when the four minutes run out; elapsedSeconds is not reset, so
	 * counting continues.
	 */
	public static void onTimerFinished(LearnActivity lActRef) {
		lActRef.startCountdown();
	}

	public static void stopSequence(LearnActivity lActRef) {
		lActRef.stopPlayback();
	}

	/**
	 * Tears down a run: it cancels the timer and, if notes exist, stops and clears the animations,
	 * hides every note view and key marker, resets key colours and empties syntaxiaNotes. With no
	 * notes only the timer is touched.
	 */
	public final void stopPlayback() {

		// The seconds counter stops with the run, so the next run starts its own.
		if (gameTimer != null) { gameTimer.cancel(); gameTimer = null; }
		if (syntaxiaNotes != null && !syntaxiaNotes.isEmpty()) {
			if (currentAnimatorSet != null) {
				if (currentAnimatorSet.isPaused() || currentAnimatorSet.isRunning() || currentAnimatorSet.isStarted()) {
					currentAnimatorSet.pause();
				}

				// Listeners are removed before cancel, because cancelling an animator also reports
				// its end. Otherwise the per-note end handler would pause, score or press keys
				// during teardown.
				for (Animator anim : currentAnimatorSet.getChildAnimations()) {
					anim.removeAllListeners();
					anim.cancel();
				}

				currentAnimatorSet.removeAllListeners();
				currentAnimatorSet.cancel();

				// startSequence makes a new set, so the next run does not reuse this one.
				currentAnimatorSet = null;
			}
			if (expandCollapseAnimator.animators != null && expandCollapseAnimator.animators.size() > 0) {
				for (ObjectAnimator anim : expandCollapseAnimator.animators) {
					anim.removeAllListeners();
					anim.cancel();
				}
				// A new list leaves startSequence an empty one to append to.
				expandCollapseAnimator.animators = null;
				expandCollapseAnimator.animators = new ArrayList<>();
			}
			// The key colours and markers of every note are reset, not only those of the current
			// note.
			for (ViewSyntaxia vw : syntaxiaNotes) {
				vw.setVisibility(View.GONE);
				if (vw.getPosition() > 52) {
					keyColorPainter.resetBlackKey(getApplicationContext(), vw.getPosition());
					KeyColorPainter.blackKeyViews.get(vw.getPosition()).setVisibility(View.GONE);
				} else {
					keyColorPainter.resetWhiteKey(getApplicationContext(), vw.getPosition());
					KeyColorPainter.whiteKeyViews.get(vw.getPosition()).setVisibility(View.GONE);
				}
			}
			syntaxiaNotes = null;
			syntaxiaNotes = new ArrayList<>();
		}

	}

	/**
	 * Quit-or-restart dialog that back or an outside touch cannot close. Close, submit and the
	 * song-list button stop the run and open the songs screen with an empty bundle; restart stops
	 * the run and starts the lesson again; home opens the home screen without stopping the run or
	 * dismissing the dialog.
	 */
	public final void showCancelDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_cancel_animation);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(false);
		final Bundle bundle = new Bundle();
		dialog.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				stopSequence(LearnActivity.this);
				Intent intent = IntentHelper.createIntentWithExtras(getApplicationContext(), SongsActivity.class, bundle);
				startActivity(intent);

			}
		});

		dialog.findViewById(R.id.btn_submit_bottom).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				stopSequence(LearnActivity.this);
				Intent intent = IntentHelper.createIntentWithExtras(getApplicationContext(), SongsActivity.class, bundle);
				startActivity(intent);

			}
		});
		TextView continueOrHome = dialog.findViewById(R.id.continue_or_home);
		continueOrHome.setText(getString(R.string.menu_home));
		ImageButton gotoContinue = dialog.findViewById(R.id.result_gotoContinue);
		gotoContinue.setImageDrawable(getDrawable(R.drawable.ic_round_home_36));
		gotoContinue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = IntentHelper.createIntentWithExtras(getApplicationContext(), HomeActivity.class, bundle);
				startActivity(intent);
			}
		});

		dialog.findViewById(R.id.result_gotoRestart).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				stopSequence(LearnActivity.this);
				// stopSequence empties the lists first, so startLesson builds the run from
				// scratch.
				startLesson(LearnActivity.this, true);
			}
		});


		dialog.findViewById(R.id.result_gotoSongList).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				stopSequence(LearnActivity.this);
				Intent intent = IntentHelper.createIntentWithExtras(getApplicationContext(), SongsActivity.class, bundle);
				startActivity(intent);
			}
		});
		dialog.show();
	}


	/**
	 * Shows a long snackbar on parentView, which setupViews binds, so it needs setup to have run.
	 */
	public void showSnackbar(String message) {
		Snackbar snackbar = Snackbar
				.make(parentView, message, Snackbar.LENGTH_LONG);
		snackbar.setActionTextColor(getResources().getColor(R.color.yellow_800));
		snackbar.setBackgroundTintList(ColorStateList.valueOf(getApplicationContext().getResources().getColor(R.color.colorPrimaryDark)));
		snackbar.setTextColor(getResources().getColor(R.color.colorWhite));
		snackbar.show();
	}

	/**
	 * Keeps the result of a watched run in the format onNoteHit builds. No key is played while
	 * watching, so the run earns no points, grades or coins and the song total stays as it is.
	 */
	public final void saveResult() {
		// songItem must be loaded. The song total field is its unchanged scoreL, and the bonus
		// field is 0.
		gameResult = String.valueOf(songId) + '|' + songItem.title + '|' + songItem.artistName + '|' + songItem.scoreL + "|0|0|0|0|" + noteValue + "|0";
	}

	/** Opens the result screen with the result that saveResult kept. */
	public final void proceedToResult() {
		// Runs the result runnable on this thread at once instead of posting it.
		new ShowResultRunnable(this, gameResult).run();
	}

	/** Goes on to the result screen once the interstitial is closed, has failed or was left. */
	public static void continueAfterAd(LearnActivity lActRef) {
		lActRef.proceedToResult();
	}

	/**
	 * Restyles the notes already on screen to the stored "symbolStyle", with the colours that
	 * startSequence gives them. The icon style changes the note size, so it needs a reload.
	 */
	public static void applySymbolStyle(LearnActivity lActRef) {
		String symbolStyle = PreferenceHelper.getStringPref(lActRef.getApplicationContext(), "symbolStyle", "symbolStyleIcons");
		// The icon style leaves views untouched here; the rest test matches the one in
		// startSequence.
		for (ViewSyntaxia noteView : lActRef.syntaxiaNotes) {
			String handNote1 = noteView.getHand_1_Notes();
			boolean isRest = handNote1 == null || handNote1.isEmpty() || handNote1.contains("rest");
			if (symbolStyle.equals("symbolStyleTiles")) {
				noteView.setBackgroundTintList(ColorStateList.valueOf(lActRef.getResources().getColor(isRest ? R.color.colorGreenCorrectTitle : R.color.orange_700)));
				noteView.setBackgroundResource(R.drawable.border_radius_corner_no_padding);
			} else if (symbolStyle.equals("symbolStyleNote")) {
				noteView.setBackgroundTintList(ColorStateList.valueOf(lActRef.getResources().getColor(isRest ? R.color.orange_700 : R.color.colorGreenCorrectTitle)));
				noteView.setBackgroundResource(R.drawable.border_radius_corner_no_padding);
			}
		}
	}

	public static void setLessonChanged(LearnActivity lActRef, boolean changed) {
		lActRef.lessonChanged = changed;
	}

	/** Redraws the key labels and starts the lesson again from its first note. */
	public final void reloadLesson() {
		// The key adapters are refreshed first, so the new labels and key width are in place
		// before startLesson runs.
		updateKeyAdapters();
		startLesson(this, true);
	}



}
