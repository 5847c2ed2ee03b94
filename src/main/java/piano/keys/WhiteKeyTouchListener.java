package piano.keys;

import android.view.MotionEvent;
import android.view.View;

public class WhiteKeyTouchListener implements View.OnTouchListener {
    public final WhiteKeyAdapter owner;
    public final int keyId;

    public WhiteKeyTouchListener(WhiteKeyAdapter owner, int noteId) {
        this.owner = owner;
        this.keyId = noteId;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Until a touch handler is set the touch is left unhandled, as in the long-click path.
        if (owner.touchHandler == null) return false;
        // DOWN and MOVE report the key as still held (false); every other action, including UP and
        // CANCEL, reports a release (true).
        if (event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_MOVE)
            owner.touchHandler.onPianoTouch(v,event,keyId, false);
        else
            owner.touchHandler.onPianoTouch(v,event,keyId, true);
        // Returning false leaves the event unconsumed, so the view's own handling, including
        // long-click detection, still runs.
        return false;
    }
}
