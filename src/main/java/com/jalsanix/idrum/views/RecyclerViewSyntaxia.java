/*
 * A RecyclerView whose single flag gates both touch entry points. When the flag is false, the list
 * neither scrolls from touches nor intercepts gestures from its item views; scrolling started from
 * code does not pass through these overrides.
 */
package com.jalsanix.idrum.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSyntaxia extends RecyclerView {

    public boolean scrollingEnabled = true;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (scrollingEnabled) {
            return super.onInterceptTouchEvent(e);
        }
        // Do not allow touches of the recycler view
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (scrollingEnabled) {
            return super.onTouchEvent(e);
        }
        // Do not allow touches of the recycler view
        return false;
    }

    public RecyclerViewSyntaxia(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The flag is read on every event, so flipping it mid-gesture affects the remaining events.
     */
    public void setEnableScrolling(boolean yes)
    {
        scrollingEnabled= yes;
    }

}
