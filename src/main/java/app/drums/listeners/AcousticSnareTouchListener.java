package app.drums.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.jalsanix.idrum.ui.drums.DrumifyActivity;

/**
 * Press highlights the pad and sends note 38 at acousticBassVolume. Lift resends the same note at
 * releaseVolume.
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
            DrumifyActivity.highlightPad(activity, this.view, activity.acousticSnareHighlight);
            activity.noteOnHelper.sendNoteOn(38, activity.acousticBassVolume);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.noteOnHelper.sendNoteOn(38, activity.releaseVolume);
        }

        // Returning true consumes the whole gesture, so ACTION_UP is delivered here.
        return true;
    }
}
