/*
 * Touch handler on the search screen that changes the window's soft-input mode before letting the
 * view handle the touch in the usual way.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.jalsanix.idrum.ui.SearchActivity;

public class SearchTouchListener implements View.OnTouchListener{

    public final SearchActivity activity;

    public SearchTouchListener(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Always show the keyboard on touch event.
        this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Returning false leaves the touch unconsumed, so the view still takes focus and runs its
        // normal click handling.
        return false;
    }

}
