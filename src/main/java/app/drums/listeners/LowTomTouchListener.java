package app.drums.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.jalsanix.idrum.ui.drums.DrumifyActivity;

/**
 * Press scores the active note if its colour is this pad's (the pad spins) and sends note 45 at
 * lowTomVolume. Lift resends the same note at releaseVelocity.
 */
public class LowTomTouchListener implements View.OnTouchListener {
    private final DrumifyActivity activity;
    private final View view;

    public LowTomTouchListener(DrumifyActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            DrumifyActivity.spinMatchingNote(activity, this.view, activity.lowTomColor);
            activity.drumTrigger.sendNoteOn(45, activity.lowTomVolume);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.drumTrigger.sendNoteOn(45, activity.releaseVelocity);
        }

        // Returning false leaves the touch unconsumed. ACTION_UP arrives here only if the view
        // consumes the down.
        return false;
    }
}
