/*
 * Animation that grows a view's layout height from zero to a fixed pixel target, writing the
 * height into the layout params and requesting layout on every frame.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Class for animate the height on a view
 */
public final class HeightAnimation extends Animation {

    public final View view;
    public final int targetHeight;

    public HeightAnimation(View view, int targetHeight) {
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        int newHeight;
        // The final frame sets WRAP_CONTENT rather than the fixed target, so the view can resize
        // later. Before that, a 300 px target at 0.5 gives 150 px.
        if (interpolatedTime == 1.0F) {
            newHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            newHeight = (int) (targetHeight * interpolatedTime);
        }
        view.getLayoutParams().height = newHeight;
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
