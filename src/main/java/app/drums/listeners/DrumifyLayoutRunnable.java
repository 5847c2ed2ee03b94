package app.drums.listeners;

import com.jalsanix.idrum.ui.drums.DrumifyActivity;

public class DrumifyLayoutRunnable implements Runnable {

    public final DrumifyActivity activity;

    public final boolean showControls;

    public DrumifyLayoutRunnable(DrumifyActivity activity, boolean showControls) {
        this.activity = activity;
        this.showControls = showControls;
    }

    /**
     * Must run after the tiles layout is measured, because getHeight returns 0 before layout and
     * applyLayout uses these values.
     */
    @Override
    public void run() {
        activity.tilesHeight = activity.tilesLayout.getHeight();
        activity.tilesX = activity.tilesLayout.getX();
        activity.tilesLayout.getWidth();
        DrumifyActivity.applyLayout(activity, showControls);
    }
}
