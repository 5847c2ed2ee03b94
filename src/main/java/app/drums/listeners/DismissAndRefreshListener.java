/*
 * On click, dismisses the dialog and then hands the activity's current getPianoVolume value to
 * midiPlayer as its velocity, so the piano player picks up that value once the dialog closes.
 */
package app.drums.listeners;

import android.app.Dialog;
import android.view.View;

import com.jalsanix.idrum.ui.drums.DrumsActivity;

public class DismissAndRefreshListener implements View.OnClickListener {
    private final DrumsActivity activity;
    private final Dialog dialog;

    public DismissAndRefreshListener(DrumsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.midiPlayer.setVelocity(activity.getPianoVolume());
    }
}
