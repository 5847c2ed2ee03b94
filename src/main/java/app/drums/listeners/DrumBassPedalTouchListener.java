/*
 * Handles touches on the bass pedal view with the same steps as the hammer and bass listeners, so
 * a press on the pedal runs onBassDown and moves the same shared hammer images.
 */
package app.drums.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import c.d.b.b.h0.h;

import com.jalsanix.idrum.ui.drums.DrumsActivity;

public class DrumBassPedalTouchListener implements View.OnTouchListener {
    private final DrumsActivity activity;

    public DrumBassPedalTouchListener(DrumsActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ImageButton button = activity.bassButton;

            // A press shows the pressed image and plays at acousticBassVolume. A lift restores the
            // released image and sends releaseVelocity.
            activity.onBassDown();
            // GONE rather than INVISIBLE also drops the hidden image from layout, so only the
            // shown hammer takes space.
            activity.bassHammer2.setVisibility(View.VISIBLE);
            activity.bassHammer1.setVisibility(View.GONE);
            h.i("ActAct: drum_bass_pedal ACTION_DOWN");
            activity.noteOnHelper.sendNoteOn(35, activity.acousticBassVolume);
        }else if (event.getAction() == MotionEvent.ACTION_UP){
            activity.bassHammer1.setVisibility(View.VISIBLE);
            activity.bassHammer2.setVisibility(View.GONE);
            h.i("ActAct: drum_bass_pedal ACTION_UP");
            activity.noteOnHelper.sendNoteOn(35, activity.releaseVelocity);
        }

        // Returning true keeps the lift coming to this listener; ACTION_CANCEL is not handled, so
        // a cancelled press leaves bassHammer2 showing.
        return true;
    }
}
