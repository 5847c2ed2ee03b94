/*
 * Binds key codes to a second row of black-key views that follow the same visibility and width
 * rules as the touchable black keys but take no touch input. Each bind hides or shows the key by
 * its code and sizes it from the pKeyWidth preference with the same margin split. It then stores
 * both its label view and its layout in KeyColorPainter under the code. keyCodes is a public field
 * set from outside; while it is null the adapter reports no items.
 */
package piano.keys;

import android.content.Context;
import android.view.LayoutInflater;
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
import com.jalsanix.idrum.views.ViewSyntaxia;

import java.util.ArrayList;

public class BlackTopKeyAdapter extends RecyclerView.Adapter<BlackTopKeyAdapter.BlackTopKeyViewHolder> {
    public final LayoutInflater inflater;
    public ArrayList<Integer> keyCodes;
    public Context context;

    @Override
    public int getItemCount() {
        return keyCodes!=null?keyCodes.size():0;
    }

    /**
     * Sets up inflater
     */
    public BlackTopKeyAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull BlackTopKeyAdapter.BlackTopKeyViewHolder h, int i) {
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

            // This uses the same inputs as BlackKeyAdapter, so at the same position both rows get
            // the same width and margins.
            int pKeyWidth = PreferenceHelper.getIntPref(context,"pKeyWidth", UiHelper.dpToPx(context,90));

            // The cast holds because the view was inflated against the RecyclerView parent, whose
            // params extend MarginLayoutParams.
            ViewGroup.MarginLayoutParams marginParams =
                    (ViewGroup.MarginLayoutParams) h.grandLayout.getLayoutParams();

            // black key takes 3/4 of the width; the rest is split into left/right margins, alternating sides
            int r = pKeyWidth % 4 , q = (pKeyWidth-r)/4, a=q/2,b;

            // Width and both margins sum to pKeyWidth; for 240px, r=0 and q=60 give width 180 and
            // margins of 30 each.
            marginParams.width = q*3;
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


            // With an odd q the spare pixel goes right at odd positions and left at even ones, as
            // in BlackKeyAdapter.
            if(q%2 ==1){
                if(i%2 == 1){
                    b++;
                }else {
                    a++;
                }
            }

            marginParams.setMargins(a,0,b,0);
            h.grandLayout.setLayoutParams(marginParams);

            // Label and layout are stored under the code in their own KeyColorPainter collections,
            // apart from the touchable row's blackKeyLayouts.
            KeyColorPainter.blackKeyViews.put(k,h.keyLabel);
            KeyColorPainter.blackKeyLayoutsAlt.put(k,h.grandLayout);
        }
    }

    @NonNull
    @Override
    public BlackTopKeyAdapter.BlackTopKeyViewHolder onCreateViewHolder(@NonNull ViewGroup p,
                                                                       int t) {
        // Inflated with the parent to get layout params, but RecyclerView attaches it.
        View v = inflater.inflate(R.layout.item_piano_key_black_top, p, false);
        return new BlackTopKeyAdapter.BlackTopKeyViewHolder(v);
    }

    /**
     * Finds the label and layout once per holder; both are handed to KeyColorPainter on every
     * bind.
     */
    public class BlackTopKeyViewHolder extends RecyclerView.ViewHolder {
        public final ViewSyntaxia keyLabel;
        public final CoordinatorLayout grandLayout;

        public BlackTopKeyViewHolder(@NonNull View v) {
            super(v);
            this.keyLabel = v.findViewById(R.id.key_label);
            this.grandLayout = v.findViewById(R.id.grand_layout);
        }

    }
}
