/*
 * Binds key codes to a non-touchable row of white-key views that carry only colour and width. Each
 * bind tints the key navy or darker navy by the parity of its code and sets its width to the
 * pKeyWidth preference. It then stores the label and layout in KeyColorPainter under that code.
 * While keyCodes is null the adapter reports no items.
 */
package piano.keys;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.piano.midi.KeyColorPainter;
import app.ui2.PreferenceHelper;
import app.ui2.UiHelper;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.views.ViewSyntaxia;

import java.util.ArrayList;

public class WhiteTopKeyAdapter extends RecyclerView.Adapter<WhiteTopKeyAdapter.WhiteTopKeyViewHolder> {
    public final LayoutInflater inflater;
    public ArrayList<Integer> keyCodes;
    public Context context;

    /**
     * Sets up inflater
     */
    public WhiteTopKeyAdapter(Context context){
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return keyCodes!=null?keyCodes.size():0;
    }

    @Override
    public void onBindViewHolder(@NonNull WhiteTopKeyViewHolder h, int i) {
        if (keyCodes != null) {
            PreferenceHelper.getStringPref(context,"keyLabel","ABCD_Style");

            int k = keyCodes.get(i);

            // Odd codes get colorNavy. Even codes fall to default and get colorNavyDarker, as do
            // negative odd codes, whose remainder is -1.
            int semitoneOffsets = k % 2;
            switch (semitoneOffsets) {
                case 1:
                    h.grandLayout.setBackgroundTintList(ColorStateList.valueOf
                            (context.getResources().getColor(R.color.colorNavy)));
                    break;
                default:
                    h.grandLayout.setBackgroundTintList(ColorStateList.valueOf
                            (context.getResources().getColor(R.color.colorNavyDarker)));
                    break;
            }

            // The fallback is 90dp converted to pixels, matching the other key adapters, so all
            // rows get the same width.
            int pKeyWidth = PreferenceHelper.getIntPref(context,"pKeyWidth",UiHelper.dpToPx(context,90));

            ViewGroup.MarginLayoutParams marginParams =
                    (ViewGroup.MarginLayoutParams) h.grandLayout.getLayoutParams();
            // Full width with no margins, the same as the touchable white keys.
            marginParams.width = pKeyWidth;
            h.grandLayout.setLayoutParams(marginParams);

            // Label and layout are stored under the code in whiteKeyViews and whiteKeyLayoutsAlt,
            // separate from WhiteKeyAdapter's whiteKeyLayouts.
            KeyColorPainter.whiteKeyViews.put(k,h.keyLabel);
            KeyColorPainter.whiteKeyLayoutsAlt.put(k,h.grandLayout);

        }
    }

    @NonNull
    @Override
    public WhiteTopKeyViewHolder onCreateViewHolder(@NonNull ViewGroup p, int t) {
        // Inflated with the parent to get layout params, but RecyclerView attaches it.
        View v = inflater.inflate(R.layout.item_piano_key_white_top, p, false);
        return new WhiteTopKeyViewHolder(v);
    }


    /**
     * Finds the label and layout once per holder; both go to KeyColorPainter on every bind.
     */
    public class WhiteTopKeyViewHolder extends RecyclerView.ViewHolder {
        public final ViewSyntaxia keyLabel;
        public final CoordinatorLayout grandLayout;

        public WhiteTopKeyViewHolder(@NonNull View v) {
            super(v);
            this.keyLabel = v.findViewById(R.id.key_label);
            this.grandLayout = v.findViewById(R.id.grand_layout);
        }

    }
}
