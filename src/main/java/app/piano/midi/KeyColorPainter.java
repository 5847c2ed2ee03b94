/*
 * Swaps key layout backgrounds between default and pressed drawables. Each layout is looked up by
 * key code in static maps that every instance shares. Nothing here adds to those maps, so each
 * method needs its code already registered; otherwise get returns null and the call throws. The
 * player field is only carried so the note helpers can take it from the painter.
 */
package app.piano.midi;

import android.content.Context;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.views.ViewSyntaxia;

import java.util.HashMap;
import java.util.Map;

public class KeyColorPainter {

    // key layouts
    public static Map<Integer, CoordinatorLayout> whiteKeyLayouts = new HashMap<>();
    public static Map<Integer, CoordinatorLayout> blackKeyLayouts = new HashMap<>();
    public static Map<Integer, CoordinatorLayout> whiteKeyLayoutsAlt = new HashMap<>();
    public static Map<Integer, CoordinatorLayout> blackKeyLayoutsAlt = new HashMap<>();

    // key views
    public static Map<Integer, ViewSyntaxia> whiteKeyViews = new HashMap<>();
    public static Map<Integer, ViewSyntaxia> blackKeyViews = new HashMap<>();

    public MidiPlayer player;

    public KeyColorPainter(MidiPlayer player){

        this.player = player;
    }

    /**
     * Each call loads a fresh drawable from the given context rather than reusing one instance.
     */
    public void resetBlackKey(Context context, int code){
        blackKeyLayouts.get(code).setBackground(context.getDrawable(R.drawable.piano_key_black_default));
    }

    public void resetWhiteKey(Context context, int code){
        whiteKeyLayouts.get(code).setBackground(context.getDrawable(R.drawable.piano_key_white_default));
    }

    public void pressBlackKey(Context context, int code){
        blackKeyLayouts.get(code).setBackground(context.getDrawable(R.drawable.piano_key_black_pressed));
    }

    public void pressWhiteKey(Context context, int code){
        whiteKeyLayouts.get(code).setBackground(context.getDrawable(R.drawable.piano_key_white_pressed));
    }

}
