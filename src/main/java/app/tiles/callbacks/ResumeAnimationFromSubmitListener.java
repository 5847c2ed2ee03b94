package app.tiles.callbacks;

import android.app.Dialog;
import android.view.View;

import com.jalsanix.idrum.ui.tiles.TilesActivity;

/**
 * Submit button of the pause dialog. It dismisses the dialog and resumes the tile set only if the
 * set exists and is paused.
 */
public class ResumeAnimationFromSubmitListener implements View.OnClickListener
{
    private final TilesActivity activity;
    private final Dialog dialog;

    public ResumeAnimationFromSubmitListener(TilesActivity activity, Dialog dialog) {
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
