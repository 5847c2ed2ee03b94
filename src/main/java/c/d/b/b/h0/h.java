/*
 * Groups unrelated static helpers for the screens. The only state they touch is UpdateReminder's
 * static instance, and both log helpers use the tag "App", so their output can be filtered
 * together.
 */
package c.d.b.b.h0;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Menu;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import app.notification.reminder.UpdateReminder;

import java.util.Date;

/**
 * Small static helpers shared by the screens: menu tinting, logging, messages and conversions.
 */
public final class h {

    /** Tints every icon of the menu with the given colour. */
    public static void tintMenuIcons(Menu menu, int color) {
        for (int i = 0; i < menu.size(); i++) {
            Drawable icon = menu.getItem(i).getIcon();
            if (icon != null) {
                // mutate() gives this icon its own drawable state, so the filter does not spread
                // to other drawables loaded from the same resource. SRC_ATOP keeps the icon's
                // alpha and replaces its colour.
                icon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    /** The one UpdateReminder, made on first use. */
    public static UpdateReminder updateReminder() {
        // The first call creates the instance, and later calls return whatever the static field
        // holds, which other code can also set.
        if (UpdateReminder.instance == null) {
            UpdateReminder.instance = new UpdateReminder();
        }
        return UpdateReminder.instance;
    }

    public static int g(float value) {
        // Halves round up: 2.5f gives 3 and -2.5f gives -2. Values past the int range clamp to
        // Integer.MAX_VALUE or MIN_VALUE, and NaN gives 0.
        return Math.round(value);
    }

    public static void h(String message) {
        // Logs at error level; i below logs at debug level under the same tag.
        Log.e("App", message);
    }

    public static void i(String message) {
        Log.d("App", message);
    }

    /** Shows the message in a snackbar whose action only dismisses it. */
    public static void showSnackbar(Context context, View view, String message, String action) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        // A non-null listener is what makes the action button appear. The snackbar closes itself
        // when the action is tapped, so the empty body is enough.
        snackbar.setAction(action, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        snackbar.show();
    }

    public static Long toTimestamp(Date date) {
        // The return type is boxed so a null date maps to null; otherwise it is milliseconds since
        // the epoch, so the epoch itself gives 0L.
        return date == null ? null : date.getTime();
    }
}
