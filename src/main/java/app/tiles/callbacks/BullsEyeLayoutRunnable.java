/*
 * Collapses the loading frame, then finds the two bull's-eye views and stores hit-zone bounds on
 * the activity from their on-screen y positions.
 */
package app.tiles.callbacks;

import app.ui2.ExpandCollapseAnimator;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.tiles.TilesActivity;

public class BullsEyeLayoutRunnable implements Runnable {
    private final TilesActivity activity;

    public BullsEyeLayoutRunnable(TilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ExpandCollapseAnimator.collapse(activity.loadingFrame);
        activity.bullsEyeTop = activity.findViewById(R.id.bullsEyeTop);
        activity.bullsEyeBottom = activity.findViewById(R.id.bullsEyeBottom);
        // One two-element array serves both lookups, and index 1 holds the y coordinate, so a top
        // view at y 500 gives hitZoneTop 430.
        int[] location = new int[2];
        activity.bullsEyeTop.getLocationOnScreen(location);
        activity.hitZoneTop = location[1] - 70;
        activity.bullsEyeBottom.getLocationOnScreen(location);
        activity.hitZoneBottom = location[1] + 36;
    }
}
