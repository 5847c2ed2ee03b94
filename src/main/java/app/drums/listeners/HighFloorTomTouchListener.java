package app.drums.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.jalsanix.idrum.ui.drums.DrumifyActivity;

/**
 * Press highlights the pad and sends note 43 at acousticBassVolume. Lift resends the same note at
 * releaseVolume.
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
            DrumifyActivity.highlightPad(activity, this.view, activity.highFloorTomHighlight);
            activity.noteOnHelper.sendNoteOn(43, activity.acousticBassVolume);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.noteOnHelper.sendNoteOn(43, activity.releaseVolume);
        }

        // Returning false leaves the touch unconsumed. Later events such as ACTION_UP reach this
        // listener only if the view itself consumes the down.
        return false;
    }
}
