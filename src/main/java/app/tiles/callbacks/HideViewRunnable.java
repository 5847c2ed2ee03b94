/*
 * Runnable, for posting, that shrinks the given view to zero scale and fades it out through its
 * view animator.
 */
package app.tiles.callbacks;

import com.jalsanix.idrum.ui.tiles.TilesActivity;
import com.jalsanix.idrum.views.ViewSyntaxia;

public class HideViewRunnable implements Runnable
{
    private final TilesActivity activity;
    private final ViewSyntaxia syntaxiaView;

    public HideViewRunnable(TilesActivity activity, ViewSyntaxia syntaxia) {
        this.activity = activity;
        this.syntaxiaView = syntaxia;
    }

    @Override
    public void run() {
        // Only scale and alpha change, so the view keeps its layout space.
        syntaxiaView.animate()
                .scaleX(0.0f)
                .scaleY(0.0f)
                .alpha(0.0f);
    }
}
