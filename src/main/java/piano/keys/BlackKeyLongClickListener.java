/*
 * Long-press handler for a black key that consumes the press only once the owning adapter has a
 * touch handler.
 */
package piano.keys;

import android.view.View;

public class BlackKeyLongClickListener implements View.OnLongClickListener {
    public final BlackKeyAdapter owner;
    public final int keyId;

    public BlackKeyLongClickListener(BlackKeyAdapter owner, int noteId) {
        this.owner = owner;
        this.keyId = noteId;
    }

    @Override
    public boolean onLongClick(View v) {
        if (owner.touchHandler == null) return false;
        return true;
    }
}
