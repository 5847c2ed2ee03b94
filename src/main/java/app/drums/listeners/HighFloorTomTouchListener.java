package app.drums.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.jalsanix.idrum.ui.drums.DrumifyActivity;

/**
 * Press scores the active note if its colour is this pad's (the pad spins) and sends note 43 at
 * highFloorTomVolume. Lift resends the same note at releaseVelocity.
 */
public class HighFloorTomTouchListener implements View.OnTouchListener {
    private final DrumifyActivity activity;
    private final View view;

    public HighFloorTomTouchListener(DrumifyActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            DrumifyActivity.spinMatchingNote(activity, this.view, activity.highFloorTomColor);
            activity.drumTrigger.sendNoteOn(43, activity.highFloorTomVolume);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.drumTrigger.sendNoteOn(43, activity.releaseVelocity);
        }

        // Returning false leaves the touch unconsumed. Later events such as ACTION_UP reach this
        // listener only if the view itself consumes the down.
        return false;
    }
}
