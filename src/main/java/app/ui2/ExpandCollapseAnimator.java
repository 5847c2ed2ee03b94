/*
 * Animates a view's height open or closed. Expand measures the view, shows it at zero height and
 * runs a HeightAnimation up to the measured size; collapse shrinks it from its last measured
 * height and hides it at the end. Both use the height in density-independent pixels as the
 * duration in milliseconds.
 */
package app.ui2;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.ArrayList;

public class ExpandCollapseAnimator {
    public ArrayList<ObjectAnimator> animators = new ArrayList<>();

    /**
     * Method for show/open animation
     */
    public static void expand(final View view) {
        view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = view.getMeasuredHeight();
        // Zeroing the height before making the view visible keeps it from showing at full size
        // before the first frame.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        Animation animation = new HeightAnimation(view, targetHeight);
        // For example, a 300 px target at density 2.0 runs for 150 ms.
        animation.setDuration((int) (targetHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(animation);
        view.startAnimation(animation);
    }

    /**
     * Method for hide/close Animation
     */
    public static void collapse(final View view) {
        final int targetHeight = view.getMeasuredHeight();
        Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame hides the view instead of setting height 0, so the height
                // parameter keeps its last shrunk value.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    // With a 200 px start height, interpolatedTime 0.25 gives 200 - 50 = 150 px.
                    int newHeight = targetHeight - (int) (targetHeight * interpolatedTime);
                    view.getLayoutParams().height = newHeight;
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration((int) (targetHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(a);
    }
}
