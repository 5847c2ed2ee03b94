/*
 * Runnable that animates the given view's alpha to 1, fully opaque, each time it runs, for example
 * when posted to a handler.
 */
package app.drums.listeners;

import android.view.View;

import com.jalsanix.idrum.ui.drums.DrumifyActivity;

public class DrumifyFadeInRunnable implements Runnable {
    public final DrumifyActivity activity;
    public final View view;

    public DrumifyFadeInRunnable(DrumifyActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        view.animate().alpha(1f);
    }
}
