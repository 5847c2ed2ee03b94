/*
 * Swallows touches: returning true marks every event as handled, so the view's own touch handling
 * is skipped.
 */
package app.learn.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.jalsanix.idrum.ui.learn.LearnActivity;

public class ConsumeTouchListener implements View.OnTouchListener {

    private final LearnActivity activity;

    public ConsumeTouchListener(LearnActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
