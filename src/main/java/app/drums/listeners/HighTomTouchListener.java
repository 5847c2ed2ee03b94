package app.drums.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.jalsanix.idrum.ui.drums.DrumifyActivity;

/**
 * Press scores the active note if its colour is this pad's (the pad spins) and sends note 48 at
 * highTomVolume. Lift resends the same note at releaseVelocity.
 */
public class HighTomTouchListener implements View.OnTouchListener {
    private final DrumifyActivity activity;
    private final View view;

    public HighTomTouchListener(DrumifyActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            DrumifyActivity.spinMatchingNote(activity, this.view, activity.highTomColor);
            activity.drumTrigger.sendNoteOn(48, activity.highTomVolume);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.drumTrigger.sendNoteOn(48, activity.releaseVelocity);
        }

        // Returning false leaves the touch unconsumed. ACTION_UP arrives here only if the view
        // consumes the down.
        return false;
    }
}
