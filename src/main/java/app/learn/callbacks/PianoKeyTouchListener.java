package app.learn.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.jalsanix.idrum.ui.learn.LearnActivity;

import piano.keys.BlackKeyAdapter;

/**
 * Routes black-key touches to the activity, but only while playMode is 1; in other states touches
 * are ignored.
 */
public class PianoKeyTouchListener implements BlackKeyAdapter.BlackKeyEventHandler {
    private final LearnActivity activity;

    public PianoKeyTouchListener(LearnActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPianoKeyTouch(View v, MotionEvent event, int position, boolean middleC) {
        if(this.activity.playMode == 1) {
            this.activity.lastTouchedKey = v;
            // 0 = ACTION_DOWN; 1, 6 and 3 = ACTION_UP, ACTION_POINTER_UP and ACTION_CANCEL
            if (event.getAction() == 0){
                // In tap mode only the position is passed; otherwise the MotionEvent goes along
                // too.
                if(this.activity.tapMode){
                    this.activity.onKeyPress(position);
                } else {
                    this.activity.onKeyTouch(event, position);
                }
            } else if (event.getAction() == 1 ||  event.getAction() == 6 ||  event.getAction() == 3){
                // The release is sent whatever the tap mode is.
                LearnActivity.releaseKey(this.activity, position);
            }
        }
    }
}
