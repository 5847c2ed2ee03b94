/*
 * Scrolls both key strips to the same horizontal offset and then refreshes the key adapters.
 */
package app.learn.callbacks;

import com.jalsanix.idrum.ui.learn.LearnActivity;

public class ScrollToPositionRunnable implements Runnable {

    private final LearnActivity activity;
    private final int offset;

    public ScrollToPositionRunnable (LearnActivity activity, int offset){
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public void run() {
        // Resetting x to 0 before scrollBy makes offset an absolute position. For example, from x
        // 120 with offset 300, each view ends at 300, within its scroll range.
        this.activity.scrollView.scrollTo(0, this.activity.scrollView.getScrollY());
        this.activity.scrollView.scrollBy(offset, this.activity.scrollView.getScrollY());
        this.activity.scrollViewTop.scrollTo(0, this.activity.scrollViewTop.getScrollY());
        this.activity.scrollViewTop.scrollBy(offset, this.activity.scrollViewTop.getScrollY());
        this.activity.updateKeyAdapters();
    }
}
