/*
 * Binds key codes to touchable white piano keys, each labelled from its code. A bind reads the
 * keyLabel preference to choose letter names with an octave number, solfège names, or no label. It
 * picks the name from the code modulo 7 and the octave from fixed code ranges, and tints the label
 * by octave parity. It then sets the key to the full pKeyWidth, stores the layout in
 * KeyColorPainter and attaches fresh listeners. Touches go to the WhiteKeyEventHandler in
 * touchHandler and are left unhandled while it is null.
 */
package piano.keys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.piano.midi.KeyColorPainter;
import app.ui2.PreferenceHelper;
import app.ui2.UiHelper;

import com.jalsanix.idrum.R;

import java.util.ArrayList;

public class WhiteKeyAdapter extends RecyclerView.Adapter<WhiteKeyAdapter.WhiteKeyViewHolder> {
    public final LayoutInflater inflater;
    public ArrayList<Integer> keyCodes;
    /**
     * WhiteKeyTouchListener reads this at touch time, so it may be set after the keys are bound.
     */
    public WhiteKeyEventHandler touchHandler;
    public Context context;

    /**
     * Sets up inflater
     */
    public WhiteKeyAdapter(Context context){
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return keyCodes!=null?keyCodes.size():0;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(@NonNull WhiteKeyViewHolder h, int i) {
        if (keyCodes != null) {
            // Read on every bind; "ABCD_Style" and "doReMi" give names, and any other value hides
            // the label.
            String keyLabelStyle = PreferenceHelper.getStringPref(context,"keyLabel","ABCD_Style");
            int k = keyCodes.get(i);
            String keyString = "";
            // Names cycle every 7 codes with remainder 3 as C: code 24 gives 3, so C, and code 23
            // gives 2, so B. A negative code gives a negative remainder and falls to the default
            // name.
            int semitoneCount = k%7;

            if(keyLabelStyle.equals("ABCD_Style")){
                switch (semitoneCount) {
                    case 3:
                        keyString = "C";
                        break;
                    case 4:
                        keyString = "D";
                        break;
                    case 5:
                        keyString = "E";
                        break;
                    case 6:
                        keyString = "F";
                        break;
                    case 1:
                        keyString = "A";
                        break;
                    case 2:
                        keyString = "B";
                        break;
                    case 0:
                    default:
                        keyString = "G";
                        break;
                }
            }else if(keyLabelStyle.equals("doReMi")){
                switch (semitoneCount) {
                    case 3:
                        keyString = "do";
                        break;
                    case 4:
                        keyString = "re";
                        break;
                    case 5:
                        keyString = "mi";
                        break;
                    case 6:
                        keyString = "fa";
                        break;
                    case 1:
                        keyString = "la";
                        break;
                    case 2:
                        keyString = "si";
                        break;
                    case 0:
                    default:
                        keyString = "sol";
                        break;
                }
            }

            int octaveCount;
            // The octave rises at each code whose remainder is 3, the C of the names above. Codes
            // 3 to 9 are octave 1, so 23 is B3 and 24 is C4; codes 0 to 2 are octave 0, and every
            // code above 51 is octave 8.
            if (k > 51) octaveCount = 8;
            else if (k > 44) octaveCount = 7;
            else if (k > 37) octaveCount = 6;
            else if (k > 30) octaveCount = 5;
            else if (k > 23) octaveCount = 4;
            else if (k > 16) octaveCount = 3;
            else if (k > 9) octaveCount = 2;
            else if (k > 2) octaveCount = 1;
            else octaveCount = 0;

            // A recycled key may come from the "noKey" style, so the label is shown again first.
            h.keyLabel.setVisibility(View.VISIBLE);
            if(keyLabelStyle.equals("ABCD_Style")){
                // Letter style appends the octave, so code 24 becomes "C4"; solfège names carry no
                // octave.
                keyString = new StringBuilder(keyString).append(String.valueOf(octaveCount)).toString();
                h.keyLabel.setText(keyString);
            }else if(keyLabelStyle.equals("doReMi")){
                h.keyLabel.setText(keyString);
            }else {
                // INVISIBLE rather than GONE, so the hidden label keeps its space.
                h.keyLabel.setVisibility(View.INVISIBLE);
            }


            // Odd octaves get the light blue tint and even ones light yellow, so neighbouring
            // octaves alternate.
            if (octaveCount % 2 == 1){
                h.keyLabel.setBackgroundTintList(ColorStateList.valueOf
                        (context.getResources().getColor(R.color.colorBluedVeryLight)));
            }
            else{
                h.keyLabel.setBackgroundTintList(ColorStateList.valueOf
                        (context.getResources().getColor(R.color.colorYellowVeryLight)));
            }

            // The hint and both content descriptions carry the code as text.
            h.keyLabel.setHint(String.valueOf(k));
            h.keyLabel.setContentDescription(String.valueOf(k));
            h.grandLayout.setContentDescription(String.valueOf(k));

            // The fallback is 90dp converted to pixels, as in the black-key adapters. White keys
            // take the full width with no margins.
            int pKeyWidth = PreferenceHelper.getIntPref(context,"pKeyWidth",UiHelper.dpToPx(context,90));

            // The cast holds because the view was inflated against the RecyclerView parent, whose
            // params extend MarginLayoutParams.
            ViewGroup.MarginLayoutParams marginParams =
                    (ViewGroup.MarginLayoutParams) h.grandLayout.getLayoutParams();
            marginParams.width = pKeyWidth;
            h.grandLayout.setLayoutParams(marginParams);

            // Stores this layout in KeyColorPainter.whiteKeyLayouts under its code on every bind.
            KeyColorPainter.whiteKeyLayouts.put(k,h.grandLayout);

            // Replacing the listeners on each bind makes a recycled view report its new code.
            h.grandLayout.setOnTouchListener(new WhiteKeyTouchListener(this,k));
            // The long-click listener is handed the adapter but keeps nothing from it.
            h.grandLayout.setOnLongClickListener(new WhiteKeyLongClickListener(this));
        }
    }

    @NonNull
    @Override
    public WhiteKeyViewHolder onCreateViewHolder(@NonNull ViewGroup p, int t) {
        // Inflated with the parent to get layout params, but RecyclerView attaches it.
        View v = inflater.inflate(R.layout.item_piano_key_white, p, false);
        return new WhiteKeyViewHolder(v);
    }


    /**
     * Implemented by PianoTouchListener; WhiteKeyTouchListener calls it for each touch.
     */
    @SuppressWarnings({"unused", "RedundantSuppression"})
    public interface WhiteKeyEventHandler {
        // position receives the key code; middleC is false for ACTION_DOWN and ACTION_MOVE and
        // true for any other action.
        void onPianoTouch(View v, MotionEvent event, int position, boolean middleC);
    }

    /**
     * Finds the label and layout once per holder so binds reuse them.
     */
    public class WhiteKeyViewHolder extends RecyclerView.ViewHolder {
        public final TextView keyLabel;
        public final CoordinatorLayout grandLayout;

        public WhiteKeyViewHolder(@NonNull View v) {
            super(v);
            this.keyLabel = v.findViewById(R.id.key_label);
            this.grandLayout = v.findViewById(R.id.grand_layout);
        }

    }
}
