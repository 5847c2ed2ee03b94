/*
 * Static helpers that build intents: a text share sent through the system chooser, and an explicit
 * intent with optional extras. An instance method replaces the current activity with another.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IntentHelper {

	public static Intent shareText(Activity activity, String message, String type) {
			Intent sendIntent = new Intent();

			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, message);

			sendIntent.setType(type);
			// The chooser has no title, and it is already started by the time its intent is
			// returned.
			Intent shareIntent = Intent.createChooser(sendIntent, null);
			activity.startActivity(shareIntent);
			return shareIntent;
	}

	/**
	 * Builds an explicit intent for cls with the given extras added, if any.
	 */
	public static Intent createIntentWithExtras(Context context, @NonNull Class<?> cls,
								   @Nullable Bundle extras) {
		Intent intent = new Intent(context, cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		return intent;
	}

	public boolean switchActivity(Activity current, Activity next) {

		// Only next's class is used, so a new instance of that activity is launched. Current is
		// finished after the start, and the result is always true.
		Intent switchIntent = new Intent(current, next.getClass());
		current.startActivity(switchIntent);
		current.finish();
		return true;
	}
}
