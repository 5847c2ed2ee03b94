/*
 * Runnable that animates the given view's X and Y scale back to 1, its normal size, each time it
 * runs.
 */
package app.drums.listeners;

import android.view.View;

import com.jalsanix.idrum.ui.drums.DrumifyActivity;

public class DrumifyScaleRunnable implements Runnable {
    public final DrumifyActivity activity;
    public final View view;

    public DrumifyScaleRunnable(DrumifyActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        view.animate().scaleX(1f).scaleY(1f);
    }
}
