/*
 * Static UI utilities: turning an octave and note name into a number, tinting toolbar icons white,
 * converting dp to pixels, and picking icons, labels, theme and fullscreen flags. getNoteNumber
 * uses flatToSharp to turn flats into sharps before it matches letters.
 */
package app.ui2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import com.jalsanix.idrum.R;

public class UiHelper {

	public static int getNoteNumber(String ociNum, String note) {
		if(note.toLowerCase().contains("_flat")) {
			note = flatToSharp(note.toLowerCase());
		}
		// Integer.valueOf throws NumberFormatException for a non-numeric octave.
		int octave = Integer.valueOf(ociNum);
		// The result is (octave - 1) * 7 + letter value + 2. Octave "4" with "c" gives 21 + 1 + 2
		// = 24, and "e_flat" becomes "d_sharp", giving 21 + 2 + 2 = 25.
		int noteVal = (octave - 1) * 7;
		int newVal = 0;

		// Matched by the first letter found, so sharps count as their base note
		String noteName = note.toLowerCase();
		if (noteName.equals("rest")) {
			newVal += 0;
		} else if (noteName.contains("c")) {
			newVal += 1;
		} else if (noteName.contains("d")) {
			newVal += 2;
		} else if (noteName.contains("e")) {
			newVal += 3;
		} else if (noteName.contains("f")) {
			newVal += 4;
		} else if (noteName.contains("g")) {
			newVal += 5;
		} else if (noteName.contains("a")) {
			newVal += 6;
		} else if (noteName.contains("b")) {
			newVal += 7;
		}
		noteVal += newVal;
		return noteVal + 2;
	}

	public static void tintToolbarIcons(Context ctx, Toolbar toolbar, Menu menu) {
		int color = ctx.getResources().getColor(R.color.colorWhite);
		Drawable drawable = toolbar.getNavigationIcon();
		if (drawable != null) {
			// mutate keeps the color filter from reaching other users of the same drawable state.
			drawable.mutate();
			drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
		}

		color = ctx.getResources().getColor(R.color.colorWhite);
		// A null overflow icon throws inside the try and is ignored, so the remaining step still
		// runs.
		try {
			drawable = toolbar.getOverflowIcon();
			drawable.mutate();
			drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
		} catch (Exception ignore) {}

		color = ctx.getResources().getColor(R.color.colorWhite);
		c.d.b.b.h0.h.tintMenuIcons(menu, color);

	}

	public static int dpToPx(Context ctx, int dp) {
		float density = ctx.getResources().getDisplayMetrics().density;
		// Rounds rather than truncates: 10 dp at density 2.75 gives 27.5, returned as 28.
		return Math.round(((float) dp) * density);
	}

	public static int getMenuIcon(String key) {
		// Unknown keys fall back to the "drums" icon, and a null key throws NullPointerException
		// in the string switch.
		switch (key) {
			case "song_list": return R.drawable.ic_baseline_queue_music_40;
			case "drums": return R.drawable.ic_baseline_play_circle_filled_36;
			case "settings": return R.drawable.ic_outline_settings_36;
			case "play_tiles": return R.drawable.ic_baseline_gamepad_36;
			case "learn_piano": return R.drawable.ic_outline_touch_app_36;
			default: return R.drawable.ic_baseline_play_circle_filled_36;
		}
	}

	public static String getScoreModeLabel(Context context, String gameMode) {
		if (gameMode.equals("modeLearn")) {
			return context.getResources().getString(R.string.score_mode_learn);
		} else if (gameMode.equals("modePlay")) {
			return context.getResources().getString(R.string.score_mode_tiles);
		} else {
			// Any value other than the three named modes gets the learn label; a null gameMode
			// throws at the first equals.
			boolean undecided = gameMode.equals("modeUndecided");
			Resources resources = context.getResources();
			if (undecided) {
				return resources.getString(R.string.score_mode_both);
			} else {
				return resources.getString(R.string.score_mode_learn);
			}
		}
	}

	public static String flatToSharp(String note) {
		String newFlat = "";

		if (note.contains("d_")) {
			newFlat = "c_sharp";
		} else if (note.contains("e_")) {
			newFlat = "d_sharp";
		} else if (note.contains("g_")) {
			newFlat = "f_sharp";
		} else if (note.contains("a_")) {
			newFlat = "g_sharp";
		} else {
			newFlat = "a_sharp";
		}
		return newFlat;
	}

	public static int getAppTheme(Context ctx) {
		int screenSize = ctx.getResources().getConfiguration().screenWidthDp;

		// 800 dp uses AppTheme, while 801 dp switches to AppThemeTablet.
		if(screenSize < 801) {
			return R.style.AppTheme;
		} else {
			return R.style.AppThemeTablet;
		}
	}

	public static void setFullscreen(Window window) {
		window.getDecorView();
		// Passing the same constant as value and mask sets only the fullscreen bit and leaves
		// other window flags unchanged.
		window.setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN
		);
	}
}
