/*
 * Touch handler for the snare pad on DrumsActivity. A press animates the button and sends note 38
 * at acousticSnareVolume. A release sends note 38 again at releaseVelocity.
 */
package app.drums.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.jalsanix.idrum.ui.drums.DrumsActivity;

public class DrumsPadTouchListener implements View.OnTouchListener {

    public final DrumsActivity activity;
    public final ImageButton button;

    public DrumsPadTouchListener(DrumsActivity activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            DrumsActivity.animateButton(activity, button);
            activity.noteOnHelper.sendNoteOn(38, activity.acousticSnareVolume);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.noteOnHelper.sendNoteOn(38, activity.releaseVelocity);
        } else {
            // Every event returns true, including moves and cancels. So the listener consumes the
            // whole touch, and the view's own touch handling never runs.
            return true;
        }
        return true;
    }

}
