package app.learn.callbacks;

import com.jalsanix.idrum.ui.learn.LearnActivity;

/**
 * Moves the keys and tiles strips together to one horizontal position.
 */
public class ScrollToPositionRunnable implements Runnable {

    private final LearnActivity activity;
    private final int offset;

    public ScrollToPositionRunnable (LearnActivity activity, int offset){
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public void run() {
        // Resetting x to 0 before scrollBy makes offset an absolute x, e.g. offset 120 ends at x
        // 120 whatever the prior scroll.
        this.activity.keysScrollView.scrollTo(0, this.activity.keysScrollView.getScrollY());
        this.activity.keysScrollView.scrollBy(offset, this.activity.keysScrollView.getScrollY());
        this.activity.tilesScrollView.scrollTo(0, this.activity.tilesScrollView.getScrollY());
        this.activity.tilesScrollView.scrollBy(offset, this.activity.tilesScrollView.getScrollY());
        this.activity.onScrollUpdated();
    }
}
