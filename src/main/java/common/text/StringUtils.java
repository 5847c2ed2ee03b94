package common.text;

import android.os.Bundle;
import android.util.Log;

/**
 * Small static helpers shared across the app: string builders, error logging and bundles.
 */
public final class StringUtils {

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    /** Logs the exception's message after the text that says where it happened. */
    public static void logException(Exception e, StringBuilder where) {
        Log.e("App", where.append(e.getMessage()).toString(), e);
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
