/*
 * A horizontal scroll view with two separate switches, both true by default so it acts as a plain
 * HorizontalScrollView until a setter is called. scrollingEnabled controls whether the view
 * handles touches itself, and anchorScrollingEnabled controls whether it intercepts child gestures
 * and applies over-scroll updates.
 */
package com.jalsanix.idrum.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class HorizontalScrollViewSyntaxia extends HorizontalScrollView {

    public boolean scrollingEnabled = true;
    public boolean anchorScrollingEnabled = true;


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false means the view never takes over a gesture, so its children receive the
        // whole touch stream.
        if(anchorScrollingEnabled) {
            // normal behaviour
            return super.onInterceptTouchEvent(ev);
        } else {
            // cancel event for all children
            return false;
        }
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Skipping the platform handler leaves the scroll offset unchanged for drag and fling
        // updates that pass through this callback.
        if(anchorScrollingEnabled) {
            // normal behaviour
            super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        } else {
            // do nothing
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A false return leaves the touch unconsumed, so it is passed on to the parent's
        // onTouchEvent.
        if (scrollingEnabled) {
            return super.onTouchEvent(ev);
        }
        // Do not allow touches of the scroll view
        return false;
    }

    public HorizontalScrollViewSyntaxia(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the flag changes, and it takes effect from the next touch event.
     */
    public void setEnableScrolling(boolean yes) {
        scrollingEnabled= yes;
    }

    public void setEnableAnchorScrolling(boolean yes) {
        anchorScrollingEnabled= yes;
    }
}
