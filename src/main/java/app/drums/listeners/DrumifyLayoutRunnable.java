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
     * Must run after the travel layout is measured, because getHeight returns 0 before layout and
     * loadAndPlay uses these values.
     */
    @Override
    public void run() {
        activity.travelHeight = activity.travelLayout.getHeight();
        activity.travelEndX = activity.travelLayout.getX();
        activity.travelLayout.getWidth();
        DrumifyActivity.loadAndPlay(activity, showControls);
    }
}
