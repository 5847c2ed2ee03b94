package app.drums.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.jalsanix.idrum.ui.drums.DrumifyActivity;

/**
 * Press highlights the pad and sends note 44 at acousticBassVolume. Lift resends the same note at
 * releaseVolume.
 */
public class PedalHiHatTouchListener implements View.OnTouchListener {
    private final DrumifyActivity activity;
    private final View view;

    public PedalHiHatTouchListener(DrumifyActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            DrumifyActivity.highlightPad(activity, this.view, activity.pedalHiHatHighlight);
            activity.noteOnHelper.sendNoteOn(44, activity.acousticBassVolume);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.noteOnHelper.sendNoteOn(44, activity.releaseVolume);
        }

        // Returning false leaves the touch unconsumed. ACTION_UP arrives here only if the view
        // consumes the down.
        return false;
    }
}
