package app.ui.snap;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.r.d.p;
import b.r.d.r;
import b.r.d.s;
import b.r.d.t;

/**
 * Caches one r and one s helper, each created on first use and then reused. snapListener may stay
 * null, in which case no one is notified.
 */
public class SongSnapHelper extends p {

    public t verticalHelper;
    public t horizontalHelper;
    public OnSnapListener snapListener = null;


    @Override
    public int[] b(RecyclerView.o layoutManager, View targetView) {
        // Index 0 holds the offset for the axis tested by e(), and index 1 the axis tested by f().
        // An axis whose test is false gets 0.
        int[] out = new int[2];

        if (layoutManager.e()) {
            if (horizontalHelper == null)
                horizontalHelper = new r(layoutManager);
            out[0] = horizontalHelper.e(targetView) - horizontalHelper.k();

        } else {
            out[0] = 0;
        }
        if (layoutManager.f()) {
            if (verticalHelper == null)
                verticalHelper = new s(layoutManager);

            out[1] = verticalHelper.e(targetView) - verticalHelper.k();
        } else {
            out[1] = 0;
        }

        return out;
    }

    @Override
    public View c(RecyclerView.o layoutManager) {
        // Only LinearLayoutManager uses the custom choice. Other managers fall back to the base
        // c().
        if (layoutManager instanceof LinearLayoutManager) {
            t helper;
            if (layoutManager.e())
                helper = (horizontalHelper == null)
                        ? horizontalHelper = new r(layoutManager)
                        : horizontalHelper;
            else
                helper = (verticalHelper == null)
                        ? verticalHelper = new s(layoutManager)
                        : verticalHelper;

            return findSnapView(layoutManager, helper);
        }
        return super.c(layoutManager);
    }

    @Override
    public void a(RecyclerView recyclerView) {
        super.a(recyclerView);
        // c() is re-run on every b() callback and each non-null result is reported, so the same
        // position can be reported many times.
        recyclerView.addOnScrollListener(new RecyclerView.t() {
            @Override
            public void b(RecyclerView rv, int dx, int dy) {
                View newSnapedView = c(rv.getLayoutManager());
                if (newSnapedView != null && snapListener != null) {
                    int newSnappedPosition = rv.getLayoutManager().Q(newSnapedView);
                    snapListener.onSnapped(newSnapedView, newSnappedPosition);
                }
            }
        });
    }

    public final View findSnapView(RecyclerView.o layoutManager, t helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
            int firstVisibleItem = lm.j1();

            boolean isLastItem = lm.k1()
                    == layoutManager.I() - 1;

            // There is no snap target when j1() yields NO_POSITION or when k1() equals I() - 1.
            if (firstVisibleItem == RecyclerView.NO_POSITION || isLastItem)
                return null;

            // firstVisibleItem is known not to be NO_POSITION at this point.
            View firstChild = layoutManager.t(firstVisibleItem);

            // Snap to the first visible item when at least half of it is shown, else to the next one
            if (helper.b(firstChild) >= helper.c(firstChild) / 2
                    && helper.b(firstChild) > 0)
                return firstChild;

            else if (lm.k1()
                    == layoutManager.I() - 1)
                return null;

            else
                return layoutManager.t(firstVisibleItem + 1);


        }
        return super.c(layoutManager);
    }

    public interface OnSnapListener {
        void onSnapped(View snapView, int newSnapPosition);
    }
}
