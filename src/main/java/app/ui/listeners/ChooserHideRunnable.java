/*
 * Hides the chooser's loading area when run. The loading frame is collapsed through
 * ExpandCollapseAnimator and the setting-up text is set to GONE.
 */
package app.ui.listeners;

import android.view.View;

import com.jalsanix.idrum.ui.ChooserActivity;
import app.ui2.ExpandCollapseAnimator;

public class ChooserHideRunnable implements Runnable {
    public final ChooserActivity activity;

    public ChooserHideRunnable(ChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ExpandCollapseAnimator.collapse(activity.loadingFrame);
        activity.loadingSettingUpText.setVisibility(View.GONE);
    }

}
