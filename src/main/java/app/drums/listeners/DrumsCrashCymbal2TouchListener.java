/*
 * Touch listener for one cymbal pad. A press animates the held button and sends note 54, and a
 * lift sends note 54 again. Both velocities come from the DrumsActivity fields at the moment of
 * the event, and the noteOnHelper shared through the activity does the sending.
 */
package app.drums.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.jalsanix.idrum.ui.drums.DrumsActivity;

/**
 * Pad for note 54, which uses its own crashCymbal2Volume for hits. A lift sends a second note-on at
 * releaseVelocity.
 */
public class DrumsCrashCymbal2TouchListener implements View.OnTouchListener {

    private final DrumsActivity activity;
    private final ImageButton button;
    /**
     * Only the button passed here is animated; the view given to onTouch plays no part.
     */
    public DrumsCrashCymbal2TouchListener(DrumsActivity activity, ImageButton button){
        this.activity = activity;
        this.button = button;

    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN and ACTION_UP act here, so a cancelled gesture sends no release note.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            DrumsActivity.animateButton(activity, button);
            activity.noteOnHelper.sendNoteOn(54, activity.crashCymbal2Volume);
        }else if (event.getAction() == MotionEvent.ACTION_UP){
            activity.noteOnHelper.sendNoteOn(54, activity.releaseVelocity);
        }

        // Returning false lets the button's own press and click handling still run.
        return false;
    }
}
