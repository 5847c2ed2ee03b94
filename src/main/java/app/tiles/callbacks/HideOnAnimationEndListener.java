/*
 * Animator listener that hides the ripple layer once the animation it is attached to ends, leaving
 * all other views unchanged.
 */
package app.tiles.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.jalsanix.idrum.ui.tiles.TilesActivity;

public class HideOnAnimationEndListener extends AnimatorListenerAdapter {
    private final TilesActivity activity;

    public HideOnAnimationEndListener(TilesActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // INVISIBLE keeps the layer's space in the layout, unlike GONE.
        activity.rippleLayer.setVisibility(View.INVISIBLE);
    }
}
