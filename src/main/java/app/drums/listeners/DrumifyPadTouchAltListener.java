package app.drums.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.jalsanix.idrum.ui.drums.DrumifyActivity;

public class DrumifyPadTouchAltListener implements View.OnTouchListener {

    public final DrumifyActivity activity;
    public final View view;

    public DrumifyPadTouchAltListener(DrumifyActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Same as the main pad listener, but it matches the ride colour, presses at the ride
        // volume and uses note 51 for both down and up.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            DrumifyActivity.fadeMatchingNote(activity, view, activity.rideCymbal1Color);
            activity.drumTrigger.sendNoteOn(51, activity.rideCymbal1Volume);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.drumTrigger.sendNoteOn(51, activity.releaseVelocity);
        } else {
            return false;
        }
        // Returning false on every action leaves the event unconsumed, so the view's own touch
        // handling still runs.
        return false;
    }
}
