/*
 * Shows a list of SongDetails as instrument rows in a RecyclerView. Binding fills in the name and
 * price, picks an icon from artistId, and shows a red lock or a white check. Which one appears
 * depends on whether the instrument is preloaded and on the stored purchase and app store
 * preferences. Each row's tap goes to an InstrumentItemClickListener built for that row's item.
 * That listener reads this adapter's listener field, so the field must be set for taps to do
 * anything.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanix.idrum.R;

import app.data.song.SongDetails;
import app.ui2.PreferenceHelper;

import java.util.List;

public class InstrumentAdapter extends RecyclerView.Adapter {

    public final LayoutInflater inflater;
    /**
     * May stay null until a list is supplied; getItemCount then reports zero and binding does
     * nothing.
     */
    public List<SongDetails> instruments;
    /**
     * Not set in this class; InstrumentItemClickListener casts it to InstrumentsCallback, so
     * whatever is assigned must be that type.
     */
    public InstrumentListener listener;
    public Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_instrument, parent, false);
        // The holder's constructor does not use its second argument, so null is passed.
        return new InstrumentViewHolder(v, null);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InstrumentViewHolder vh = (InstrumentViewHolder) holder;
        if (instruments != null) {
            SongDetails instrument = instruments.get(position);
            vh.title.setText(instrument.artistName);
            vh.subtitle.setText(instrument.priceText);

            final int iconId ;

            // Maps known artistId values to icons, so 40 gives the violin; any other id, such as
            // 5, falls to the default grand piano icon.
            switch (instrument.artistId) {
                case 1:
                    iconId = R.drawable.instr_bright_grand_piano_125;
                    break;
                case 2:
                    iconId = R.drawable.instr_electric_piano_125;
                    break;
                case 3:
                    iconId = R.drawable.instr_honky_tonk_piano_125;
                    break;
                case 10:
                    iconId = R.drawable.instr_music_box_125;
                    break;
                case 13:
                    iconId = R.drawable.instr_xylophone_125;
                    break;
                case 19:
                    iconId = R.drawable.instr_church_organ_125;
                    break;
                case 21:
                    iconId = R.drawable.instr_accordion_125;
                    break;
                case 23:
                    iconId = R.drawable.instr_harmonica_125;
                    break;
                case 40:
                    iconId = R.drawable.instr_violin_125;
                    break;
                case 42:
                    iconId = R.drawable.instr_cello_125;
                    break;
                case 54:
                    iconId = R.drawable.instr_synth_125;
                    break;

                default:
                    iconId = R.drawable.instr_grand_piano_125;
                    break;
            }

            vh.icon.setImageDrawable(context.getDrawable(iconId));
            vh.icon.setContentDescription(instrument.artistName);

            vh.statusButton.setContentDescription(instrument.artistName);

            // non-preloaded instruments stay locked on Google Play until the premium purchase
            boolean locked = false;
            // Preloaded instruments (preloaded == 1) skip this check and always show as unlocked.
            if (instrument.preloaded != 1) {
                Boolean skuBoughtPremium = PreferenceHelper.getBooleanPref(context, "com.jalsanix.idrum.adsfree", Boolean.FALSE);
                boolean isGooglePlay = PreferenceHelper.getAppStore(context).equals("googlePlay");
                // The expression reduces to isGooglePlay && !skuBoughtPremium: another store gives
                // false, Google Play with the purchase gives false, and Google Play without it
                // gives true.
                locked = !((skuBoughtPremium && isGooglePlay) || !isGooglePlay);
            }


            // Both branches set the drawable and the tint because holders are recycled; leaving
            // either out would let a row keep the lock or check of its previous item.
            if(locked) {

                vh.subtitle.setText( instrument.priceText );

                vh.statusButton.setImageDrawable(context.getDrawable(R.drawable.ic_outline_lock_24));
                vh.statusButton.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorRed)));

            } else {
                vh.statusButton.setImageDrawable(context.getDrawable(R.drawable.ic_outline_check_circle_24));
                vh.statusButton.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorWhite)));
            }

            // A new listener per bind captures this row's instrument, so a tap acts on the item
            // the row shows at that moment.
            vh.container.setOnClickListener(new InstrumentItemClickListener(this , instrument));

        }
    }

    @Override
    public int getItemCount() {
        return instruments != null ? instruments.size() : 0;
    }

    public InstrumentAdapter(Activity context) {
        // Keeps the application context rather than the activity, and builds the inflater from it
        // once for all rows.
        this.context = context.getApplicationContext();
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Type of the listener field; it declares no methods.
     */
    public interface InstrumentListener {}

public class InstrumentViewHolder extends RecyclerView.ViewHolder {

    public ImageView icon;
    public TextView title;
    public TextView subtitle;
    public View container;
    public ImageButton statusButton;

    public InstrumentViewHolder(View v, InstrumentItemClickListener l) {
        super(v);
        icon =  v.findViewById(R.id.image);
        title =  v.findViewById(R.id.name);
        subtitle = v.findViewById(R.id.brief);
        container = v.findViewById(R.id.lyt_parent);
        statusButton = v.findViewById(R.id.instrument_status);
        }
     }
}
