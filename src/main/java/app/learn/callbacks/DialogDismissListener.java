/*
 * Click handler that only dismisses its dialog and leaves the game and its playback as they are.
 */
package app.learn.callbacks;

import android.app.Dialog;
import android.view.View;

import com.jalsanix.idrum.ui.learn.LearnActivity;

public class DialogDismissListener implements View.OnClickListener {
    private final LearnActivity activity;
    private final Dialog dialog;
    public DialogDismissListener(LearnActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
