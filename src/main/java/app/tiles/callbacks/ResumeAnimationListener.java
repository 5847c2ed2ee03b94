package app.tiles.callbacks;

import android.app.Dialog;
import android.view.View;

import com.jalsanix.idrum.ui.tiles.TilesActivity;

/**
 * Dismisses the pause dialog. It resumes the static tileAnimatorSet only if the set exists and is
 * paused, so a stopped set stays stopped.
 */
public class ResumeAnimationListener implements View.OnClickListener
{
    private final TilesActivity activity;
    private final Dialog dialog;

    public ResumeAnimationListener(TilesActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        if (null != TilesActivity.tileAnimatorSet) {
            if (TilesActivity.tileAnimatorSet.isPaused()) {
                TilesActivity.tileAnimatorSet.resume();
            }
        }
    }
}
