/*
 * Touch listener for one tom pad. A press animates the held button and sends note 45 at
 * lowTomVolume, and a lift sends note 45 at releaseVelocity. The listener keeps only the activity
 * and the button, reading both velocities from the activity each time, so settings changed there
 * apply at once.
 */
package app.drums.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.jalsanix.idrum.ui.drums.DrumsActivity;

public class DrumsLowTomTouchListener implements View.OnTouchListener {

    public final DrumsActivity activity;
    public final ImageButton button;

    public DrumsLowTomTouchListener(DrumsActivity activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down animates the button and sends note 45 at press velocity. Up sends note 45 again at
        // release velocity.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            DrumsActivity.animateButton(activity, button);
            activity.noteOnHelper.sendNoteOn(45, activity.lowTomVolume);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.noteOnHelper.sendNoteOn(45, activity.releaseVelocity);
        } else {
            return false;
        }
        // Returning false on every action leaves the event unconsumed, so the button's own touch
        // handling still runs.
        return false;
    }

}
