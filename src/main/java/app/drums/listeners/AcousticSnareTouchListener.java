package app.drums.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.jalsanix.idrum.ui.drums.DrumifyActivity;

/**
 * Press scores the active note if its colour is this pad's (the pad spins) and sends note 38 at
 * acousticSnareVolume. Lift resends the same note at releaseVelocity.
 */
public class AcousticSnareTouchListener implements View.OnTouchListener {
    private final DrumifyActivity activity;
    private final View view;

    public AcousticSnareTouchListener(DrumifyActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            DrumifyActivity.spinMatchingNote(activity, this.view, activity.snareColor);
            activity.drumTrigger.sendNoteOn(38, activity.acousticSnareVolume);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.drumTrigger.sendNoteOn(38, activity.releaseVelocity);
        }

        // Returning true consumes the whole gesture, so ACTION_UP is delivered here.
        return true;
    }
}
