/*
 * Click listener that ignores every click, leaving all state unchanged.
 */
package app.ui2;

import android.view.View;

public final class NoOpClickListenerOne implements android.view.View.OnClickListener {

    @Override
    public void onClick(View view) {
        // Intentionally does nothing
    }
}
