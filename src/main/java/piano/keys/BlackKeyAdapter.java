/*
 * Binds a list of integer key codes to black piano-key views in a RecyclerView, one item per code.
 * On each bind it decides from the code whether the key is shown, sizes it from the saved
 * pKeyWidth preference, stores its layout in KeyColorPainter under that code, and attaches fresh
 * touch and long-click listeners that capture the code. Touches reach the BlackKeyEventHandler
 * held in touchHandler. Until that field is set, the listeners leave events unhandled.
 * getItemCount reports zero while keyCodes is null.
 */
package piano.keys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.piano.midi.KeyColorPainter;
import app.ui2.KeyOffsets;
import app.ui2.PreferenceHelper;
import app.ui2.UiHelper;

import com.jalsanix.idrum.R;

import java.util.ArrayList;

public class BlackKeyAdapter extends RecyclerView.Adapter<BlackKeyAdapter.BlackKeyViewHolder> {
    public final LayoutInflater inflater;
    /**
     * Key codes in display order; each position's code drives visibility, margins, registration
     * and the listeners' keyId, and null means no items.
     */
    public ArrayList<Integer> keyCodes;
    /**
     * The listeners read this field at touch time, so it can be set or swapped after the keys are
     * bound.
     */
    public BlackKeyEventHandler touchHandler;
    public Context context;

    @Override
    public int getItemCount() {
        return keyCodes!=null?keyCodes.size():0;
    }

    /**
     * Sets up inflater
     */
    public BlackKeyAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(@NonNull BlackKeyAdapter.BlackKeyViewHolder h, int i) {
        if (keyCodes != null) {
            int k = keyCodes.get(i);
            // Codes in semitoneOffsets hide the key and any other code shows it, as a recycled
            // holder may have been hidden. Codes 4 and 56 are checked second, so they stay
            // visible even if listed.
            if (KeyOffsets.semitoneOffsets.contains(k)) {
                h.grandLayout.setVisibility(View.GONE);
            } else {
                h.grandLayout.setVisibility(View.VISIBLE);
            }
            if (k == 4 || k == 56) {
                h.grandLayout.setVisibility(View.VISIBLE);
            }

            h.grandLayout.setContentDescription(String.valueOf(k));

            // Read on every bind, so a changed width applies as items are rebound.
            int pKeyWidth = PreferenceHelper.getIntPref(context,"pKeyWidth",UiHelper.dpToPx(context,90));

            // The cast holds because the view was inflated against the RecyclerView parent, whose
            // layout params extend MarginLayoutParams.
            ViewGroup.MarginLayoutParams marginParams =
                    (ViewGroup.MarginLayoutParams) h.grandLayout.getLayoutParams();

            // black key takes 3/4 of the width; the rest is split into left/right margins, alternating sides
            int r = pKeyWidth % 4 , q = (pKeyWidth-r)/4, a=q/2,b;

            // Width plus both margins always adds up to pKeyWidth: for 270px, r=2 and q=67 give
            // width 201 and both margins 34, then odd q at an even position makes a=35, so
            // 201+35+34=270.
            marginParams.width = q*3;
            // For r=1 and r=3 the odd leftover pixel switches sides with position parity, e.g.
            // 241px at an odd position gives q=60, a=30, b=31.
            if(r>0){
                if(r==1){
                    if(i%2 == 1){
                        a=(q/2); b=a+1;
                    }else {
                        a=(q/2) + 1;b=(q/2);
                    }

                }else if(r==2)
                    b=a=(q/2) + 1;
                else {
                    if(i%2 == 1){
                        a= (q/2) +2; b=(q/2)+1;
                    }else {
                        a= (q/2)+1; b=(q/2)+2;
                    }
                }
            }else
                b=a=(q/2);


            // An odd q loses one pixel in q/2+q/2, so it is added to the right margin at odd
            // positions and to the left at even ones.
            if(q%2 ==1){
                if(i%2 == 1){
                    b++;
                }else {
                    a++;
                }
            }

            // a is the left margin and b the right; top and bottom stay zero.
            marginParams.setMargins(a,0,b,0);
            h.grandLayout.setLayoutParams(marginParams);

            // Stores this layout under its code so KeyColorPainter can reach the key by code; each
            // rebind stores the current holder's layout.
            KeyColorPainter.blackKeyLayouts.put(k,h.grandLayout);


            // New listeners on each bind replace those left on a recycled view, so a touch reports
            // the code now shown.
            h.grandLayout.setOnTouchListener(new BlackKeyTouchListener(this,k));
            h.grandLayout.setOnLongClickListener(new BlackKeyLongClickListener(this,k));
        }
    }

    @NonNull
    @Override
    public BlackKeyAdapter.BlackKeyViewHolder onCreateViewHolder(@NonNull ViewGroup p,
                                                                 int t) {
        // attachToRoot is false because RecyclerView adds the view itself; passing the parent
        // still gives the view its layout params.
        View v = inflater.inflate(R.layout.item_piano_key_black, p, false);
        return new BlackKeyAdapter.BlackKeyViewHolder(v);
    }

    /**
     * Implemented by PianoKeyTouchListener; BlackKeyTouchListener calls it for each touch.
     */
    public interface BlackKeyEventHandler {
        /**
         * position receives the bound key code, not the adapter position; middleC is false for
         * ACTION_DOWN and ACTION_MOVE and true for every other action.
         */
        void onPianoKeyTouch(View v, MotionEvent event, int position, boolean middleC);
    }

    /**
     * Looks up grand_layout once when the holder is created, so every bind reuses it.
     */
    public class BlackKeyViewHolder extends RecyclerView.ViewHolder {
        public final CoordinatorLayout grandLayout;

        public BlackKeyViewHolder(@NonNull View v) {
            super(v);
            this.grandLayout = v.findViewById(R.id.grand_layout);
        }

    }
}
