/*
 * Consumes every long press on a white key, whatever the adapter's state.
 */
package piano.keys;

import android.view.View;

public class WhiteKeyLongClickListener implements View.OnLongClickListener {

    public WhiteKeyLongClickListener(WhiteKeyAdapter owner) {
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
