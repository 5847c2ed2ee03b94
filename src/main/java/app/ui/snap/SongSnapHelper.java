package app.ui.snap;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;

/**
 * Caches one horizontal and one vertical helper, each created on first use and then reused. snapListener may stay
 * null, in which case no one is notified.
 */
public class SongSnapHelper extends LinearSnapHelper {

    public OrientationHelper verticalHelper;
    public OrientationHelper horizontalHelper;
    public OnSnapListener snapListener = null;


    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Index 0 holds the horizontal offset, and index 1 the vertical one.
        // An axis whose test is false gets 0.
        int[] out = new int[2];

        if (layoutManager.canScrollHorizontally()) {
            if (horizontalHelper == null)
                horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            out[0] = horizontalHelper.getDecoratedStart(targetView) - horizontalHelper.getStartAfterPadding();

        } else {
            out[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            if (verticalHelper == null)
                verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);

            out[1] = verticalHelper.getDecoratedStart(targetView) - verticalHelper.getStartAfterPadding();
        } else {
            out[1] = 0;
        }

        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Only LinearLayoutManager uses the custom choice. Other managers fall back to the base
        // findSnapView().
        if (layoutManager instanceof LinearLayoutManager) {
            OrientationHelper helper;
            if (layoutManager.canScrollHorizontally())
                helper = (horizontalHelper == null)
                        ? horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
                        : horizontalHelper;
            else
                helper = (verticalHelper == null)
                        ? verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
                        : verticalHelper;

            return findSnapView(layoutManager, helper);
        }
        return super.findSnapView(layoutManager);
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        // findSnapView() is re-run on every onScrolled() callback and each non-null result is reported, so the same
        // position can be reported many times.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                View newSnapedView = findSnapView(rv.getLayoutManager());
                if (newSnapedView != null && snapListener != null) {
                    int newSnappedPosition = rv.getLayoutManager().getPosition(newSnapedView);
                    snapListener.onSnapped(newSnapedView, newSnappedPosition);
                }
            }
        });
    }

    public final View findSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
            int firstVisibleItem = lm.findFirstVisibleItemPosition();

            boolean isLastItem = lm.findLastCompletelyVisibleItemPosition()
                    == layoutManager.getItemCount() - 1;

            // There is no snap target when no item is visible or when the last item is fully shown.
            if (firstVisibleItem == RecyclerView.NO_POSITION || isLastItem)
                return null;

            // firstVisibleItem is known not to be NO_POSITION at this point.
            View firstChild = layoutManager.findViewByPosition(firstVisibleItem);

            // Snap to the first visible item when at least half of it is shown, else to the next one
            if (helper.getDecoratedEnd(firstChild) >= helper.getDecoratedMeasurement(firstChild) / 2
                    && helper.getDecoratedEnd(firstChild) > 0)
                return firstChild;

            else if (lm.findLastCompletelyVisibleItemPosition()
                    == layoutManager.getItemCount() - 1)
                return null;

            else
                return layoutManager.findViewByPosition(firstVisibleItem + 1);


        }
        return super.findSnapView(layoutManager);
    }

    public interface OnSnapListener {
        void onSnapped(View snapView, int newSnapPosition);
    }
}
