/*
 * Reads and writes typed values in the private "userPreference" SharedPreferences file, and
 * derives a few screen- and install-dependent values. Each get and put method loads the file into
 * the static prefs field, uses it, then sets the field back to null. getVisibleKeyCount and
 * getAppStore build on getIntPref and getStringPref, while getTextSizeForScreen and
 * isNetworkActive read system state directly.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import androidx.annotation.Nullable;

public class PreferenceHelper {
	/**
	 * Shared by all callers; it holds the preferences object only between the load and the reset
	 * inside each accessor.
	 */
	public static SharedPreferences prefs = null;

	public static boolean getBooleanPref(Context context, String name, Boolean defaultValue) {
		prefs = context.getSharedPreferences("userPreference", Context.MODE_PRIVATE);
		boolean result = prefs.getBoolean(name, defaultValue);
		prefs = null;
		return result;
	}

	public static float getFloatPref(Context context, String name, float defaultValue) {
		prefs = context.getSharedPreferences("userPreference", Context.MODE_PRIVATE);
		float result = prefs.getFloat(name, defaultValue);
		prefs = null;
		return result;
	}

	public static int getIntPref(Context context, String name, int defaultValue) {
		prefs = context.getSharedPreferences("userPreference", Context.MODE_PRIVATE);
		int result = prefs.getInt(name, defaultValue);
		prefs = null;
		return result;
	}

	public static String getStringPref(Context context, String name, @Nullable String defaultValue) {
		prefs = context.getSharedPreferences("userPreference", Context.MODE_PRIVATE);
		// A null defaultValue lets this return null when the key is absent.
		String result = prefs.getString(name, defaultValue);
		prefs = null;
		return result;
	}

	public static void putBooleanPref(Context context, String name, Boolean value) {
		prefs = context.getSharedPreferences("userPreference", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(name, value);
		editor.commit();
		editor.apply();
		prefs = null;
	}

	public static void putFloatPref(Context context, String name, float value) {
		prefs = context.getSharedPreferences("userPreference", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putFloat(name, value);
		editor.commit();
		editor.apply();
		prefs = null;
	}

	public static void putIntPref(Context context, String name, int value) {
		prefs = context.getSharedPreferences("userPreference", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(name, value);
		editor.commit();
		editor.apply();
		prefs = null;
	}

	public static void putStringPref(Context context, String name, @Nullable String value) {
		prefs = context.getSharedPreferences("userPreference", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(name, value);
		editor.commit();
		editor.apply();
		prefs = null;
	}

	public static String getAppStore(Context context) {
		PackageManager pckManager = context.getPackageManager();
		String installerPkg = pckManager.getInstallerPackageName(context.getPackageName());
		// The empty default keeps pref non-null when the key is missing.
		String pref = getStringPref(context, "currentAppStore", "");

		// Only the second branch returns "amazonAppStore", and a stored "amazonAppStore" is enough
		// to reach it. Every other path, including the final else, yields "googlePlay".
		if((installerPkg != null && installerPkg.equalsIgnoreCase("") && installerPkg.equalsIgnoreCase("com.android.vending")) || pref.equals("googlePlay")) {
			return "googlePlay";
		} else if ((installerPkg != null && installerPkg.equalsIgnoreCase("") && installerPkg.equalsIgnoreCase("com.amazon")) || pref.equals("amazonAppStore")) {
			return "amazonAppStore";
		} else {
			return "googlePlay";
		}
	}

	public static int getTextSizeForScreen (Context ctx) {
		Configuration configuration = ctx.getResources().getConfiguration();
		// screenWidthDp is the current width, so the result can change with orientation. For
		// example, 1000 dp falls in the 680–1087 band and gives 14.
		int dp = configuration.screenWidthDp;
		if (dp < 680){
			return 12;
		} else if (dp < 1088){
			return 14;
		} else if (dp < 1680){
			return 16;
		} else {
			return 18;
		}
	}

	public static boolean isNetworkActive(Context context) {
		// Fetches the system ConnectivityManager on each call and returns its
		// isDefaultNetworkActive result; nothing is cached.
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return connMgr.isDefaultNetworkActive();
	}

	/**
	 * The stored "visKeys" count, as SettingsGroupedActivity.readVisibleKeys reads it. With none
	 * stored the screen width decides: below 680 dp 12 keys, below 1088 dp 14, below 1680 dp 16,
	 * otherwise 18.
	 */
	public static int getVisibleKeyCount(Context context) {
		int dp = context.getResources().getConfiguration().screenWidthDp;
		// These breakpoints match getTextSizeForScreen, so on any screen the default key count
		// equals that text size. For example, 1200 dp gives 16.
		int defaultKeys = dp < 680 ? 12 : dp < 1088 ? 14 : dp < 1680 ? 16 : 18;
		return getIntPref(context, "visKeys", defaultKeys);
	}
}
