/*
 * Static helpers with no state of their own. The logging helper writes into a builder the caller
 * passes in, and the dialog helper styles a window and looks up a view in one call, so callers get
 * a typed view back.
 */
package common.text;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

/**
 * Small static helpers shared across the app: string builders, error logging, bundles and dialogs.
 */
public final class StringUtils {

    public static StringBuilder builder(String text) {
        // The builder starts with text; logException below appends to such a builder.
        return new StringBuilder(text);
    }

    /** Logs the exception's message after the text that says where it happened. */
    public static void logException(Exception e, StringBuilder where) {
        // append changes the passed builder itself, so reusing it repeats the text; a null message
        // appends "null". Passing e makes the log include the stack trace.
        Log.e("App", where.append(e.getMessage()).toString(), e);
    }

    /**
     * The bundle holds exactly one string entry under key.
     */
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /** Gives the dialog's window the background colour, sets whether it cancels, and returns the view. */
    public static <T extends View> T prepareDialog(int backgroundColor, Window window, Dialog dialog, boolean cancelable, int viewId) {
        // The dialog's content must already be set, or findViewById returns null. The result is
        // cast to whatever T the caller expects, so a wrong type fails at the caller's assignment.
        window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        dialog.setCancelable(cancelable);
        return dialog.findViewById(viewId);
    }
}
