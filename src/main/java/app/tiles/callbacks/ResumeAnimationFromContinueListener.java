package app.tiles.callbacks;

import android.app.Dialog;
import android.view.View;

import com.jalsanix.idrum.ui.tiles.TilesActivity;

/**
 * Continue button of the pause dialog. It dismisses the dialog, then resumes the static
 * tileAnimatorSet only if the set is present and paused.
 */
public class ResumeAnimationFromContinueListener implements View.OnClickListener
{
    private final TilesActivity activity;
    private final Dialog dialog;

    public ResumeAnimationFromContinueListener(TilesActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        if (null != TilesActivity.tileAnimatorSet) {
            if (TilesActivity.tileAnimatorSet.isPaused()) {
                TilesActivity.tileAnimatorSet.resume();
            }
        }
    }
}
