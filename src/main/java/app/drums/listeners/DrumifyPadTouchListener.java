package app.drums.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.jalsanix.idrum.ui.drums.DrumifyActivity;

public class DrumifyPadTouchListener implements View.OnTouchListener {

    public final DrumifyActivity activity;
    public final View view;

    public DrumifyPadTouchListener(DrumifyActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down animates the pad and sends note 49 at the crash volume. Up sends the same note
        // again at release velocity.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            DrumifyActivity.fadeMatchingNote(activity, view, activity.crashCymbal1Color);
            activity.drumTrigger.sendNoteOn(49, activity.crashCymbal1Volume);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.drumTrigger.sendNoteOn(49, activity.releaseVelocity);
        } else {
            return false;
        }
        // Returning false on every action leaves the event unconsumed, so the view's own touch
        // handling still runs.
        return false;
    }
}
