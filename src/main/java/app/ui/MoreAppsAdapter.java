/*
 * Shows a list of ReleaseInfo items as rows with a title, the url text and an image that Glide
 * loads from versionCode. The caller chooses the row layout through layoutId. A tap passes the
 * item's summary to MoreAppsActivity.openAppInStore, together with the activity held by the
 * listener.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.MoreAppsActivity;

import app.model.ReleaseInfo;

import java.util.ArrayList;
import java.util.List;

public class MoreAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public MoreAppsListener listener;
    /**
     * The constructor replaces this empty list with the one passed in, so a null argument makes
     * getItemCount throw.
     */
    public List<ReleaseInfo> apps = new ArrayList<>();
    public Context context;
    public int layoutId;

    public interface MoreAppsListener {
    }

    public MoreAppsAdapter(Context context, List<ReleaseInfo> apps , int layoutId) {
        this.apps = apps;
        this.context = context;
        this.layoutId = layoutId;
    }

    public class MoreAppsViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView subtitle;
        public View container;

        public MoreAppsViewHolder(View v) {
            super(v);
            icon = (ImageView) v.findViewById(R.id.image);
            title = (TextView) v.findViewById(R.id.name);
            subtitle = (TextView) v.findViewById(R.id.brief);
            container = v.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public int getItemCount() {
            return apps.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The item is fetched before the holder type is checked; a holder of any other type shows
        // nothing.
        ReleaseInfo obj = apps.get(position);
        if (holder instanceof MoreAppsViewHolder) {
            MoreAppsViewHolder viewHolder = (MoreAppsViewHolder) holder;
            viewHolder.title.setText(obj.title);
            viewHolder.subtitle.setText(obj.url);

            // loads the icon without animation or disk caching; failures are ignored
            try {
                // versionCode is passed as the Glide model, so its value decides which image is
                // requested.
                Glide.with(context).load(obj.versionCode)
                        .transition(GenericTransitionOptions.withNoTransition())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(viewHolder.icon);
            } catch (Exception e) {}


            // Clicks do nothing until a listener is set. When set, it must be a listeners.MoreAppsListener.
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                // The listener reads apps.get(position) at tap time, using the position captured
                // at bind rather than the item fetched above.
                public void onClick(View view) {
                    if (listener != null) {

                        MoreAppsActivity.openAppInStore(((app.ui.listeners.MoreAppsListener) listener).activity , apps.get(position).summary);

                    }
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the layout id given to the constructor, so one adapter class can back different row
        // layouts as long as each holds the four ids the holder looks up.
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new MoreAppsViewHolder(v);
    }

}
