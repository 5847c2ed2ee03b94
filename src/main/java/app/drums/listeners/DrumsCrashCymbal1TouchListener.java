/*
 * Touch listener for one cymbal pad that sends every note through the held activity's
 * noteOnHelper. Both velocities are read from the activity's public fields when the event arrives,
 * never stored here, so a volume change on the activity takes effect on the next press.
 */
package app.drums.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.jalsanix.idrum.ui.drums.DrumsActivity;

/**
 * Pad for note 49. A press sends crashCymbal1Volume. A lift sends a second note-on at releaseVelocity
 * rather than a note-off.
 */
public class DrumsCrashCymbal1TouchListener implements View.OnTouchListener {
    private final DrumsActivity activity;
    private final ImageButton button;

    /**
     * The button given here is the one animated; onTouch never looks at the view it is called
     * with.
     */
    public DrumsCrashCymbal1TouchListener(DrumsActivity activity, ImageButton button){
        this.activity = activity;
        this.button = button;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN and ACTION_UP act here, so a cancelled gesture sends no release note.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The animation starts before the note is sent; both run on the thread that delivers
            // the touch.
            DrumsActivity.animateButton(activity, button);
            activity.noteOnHelper.sendNoteOn(49, activity.crashCymbal1Volume);
        }else if (event.getAction() == MotionEvent.ACTION_UP){
            activity.noteOnHelper.sendNoteOn(49, activity.releaseVelocity);
        }
        // Returning false leaves the event to the button's own handling, such as its pressed state
        // and click listeners.
        return false;
    }
}
