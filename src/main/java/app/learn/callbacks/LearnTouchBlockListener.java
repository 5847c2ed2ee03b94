/*
 * Blocks touches on the view it is attached to, because returning true from onTouch consumes every
 * event before the view's own touch handling sees it.
 */
package app.learn.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.jalsanix.idrum.ui.learn.LearnActivity;

public class LearnTouchBlockListener implements View.OnTouchListener {
    private final LearnActivity activity;

    public LearnTouchBlockListener(LearnActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
