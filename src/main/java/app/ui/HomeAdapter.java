/*
 * Feeds the home screen's RecyclerView, turning each integer code in the list into a menu row.
 * Code 1 becomes the drums entry, 2 the song list and 3 the settings, each with its own title,
 * subtitle and icon. Tapping a row starts the matching activity. Rows are created by
 * onCreateViewHolder from item_home and filled by onBindViewHolder, which also replaces the row's
 * click listener on every bind.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.SettingsGroupedActivity;
import com.jalsanix.idrum.ui.drums.DrumsActivity;
import com.jalsanix.idrum.ui.song.SongsActivity;

import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;
import app.ui2.UiHelper;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<Integer> items;
    public Context context;
    public int layoutId;

    /**
     * The list is kept by reference, so the adapter shows later changes to it once it is notified
     * of them.
     */
    public HomeAdapter(Context context, ArrayList<Integer> items) {
        this.items = items;
        this.context = context;
        this.layoutId = layoutId;
    }


    /**
     * Holds the four views of one item_home row, looked up once when the row is created so binding
     * does not search the view tree again.
     */
    public class HomeViewHolder extends RecyclerView.ViewHolder {
        public ImageButton icon;
        public TextView title;
        public TextView subtitle;
        public LinearLayout container;

        public HomeViewHolder(View v) {
            super(v);
            icon = (ImageButton) v.findViewById(R.id.image);
            title = (TextView) v.findViewById(R.id.name);
            subtitle = (TextView) v.findViewById(R.id.brief);
            container = (LinearLayout) v.findViewById(R.id.grand_layout);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // A code other than 1, 2 or 3 matches no branch below, so its row keeps whatever a
        // recycled holder last showed.
        final int item = items.get(position);
        int menuIcon = 0;

        if (holder instanceof HomeViewHolder) {

            HomeViewHolder viewHolder = (HomeViewHolder) holder;

            // A fresh empty Bundle is made per bind and captured by the click listener; nothing is
            // put into it in this adapter.
            final Bundle extras = new Bundle();

            if(item == 1) {
                viewHolder.title.setText(context.getResources().getString(R.string.homepage_drum));
                viewHolder.subtitle.setText(context.getResources().getString(R.string.homepage_drum_pl));

                menuIcon = UiHelper.getMenuIcon("drums");

                viewHolder.icon.setImageDrawable(context.getDrawable(menuIcon));

                // Setting the listener on every bind replaces the one left by the row's previous
                // item, so a recycled row opens the screen for its current code.
                viewHolder.container.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                            Intent drumsIntent = IntentHelper.createIntentWithExtras(context, DrumsActivity.class, extras);
                            context.startActivity(drumsIntent);

                    }
                });
            }

            if(item == 2) {
                viewHolder.title.setText(context.getResources().getString(R.string.homepage_songbook));
                viewHolder.subtitle.setText(context.getResources().getString(R.string.homepage_songbook_pl));

                menuIcon = UiHelper.getMenuIcon("song_list");

                viewHolder.icon.setImageDrawable(context.getDrawable(menuIcon));

                viewHolder.container.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Stores modeUndecided before the song list opens, so the songs screen
                        // starts with neither play nor learn chosen; SongPlayClickListener later
                        // writes modePlay to the same key.
                        PreferenceHelper.putStringPref(context, "modePLayOrLearn", "modeUndecided");

                        Intent songListIntent = IntentHelper.createIntentWithExtras(context, SongsActivity.class, extras);
                        context.startActivity(songListIntent);
                    }
                });
            }

            if(item == 3) {
                viewHolder.title.setText(context.getResources().getString(R.string.homepage_settings));
                viewHolder.subtitle.setText(context.getResources().getString(R.string.homepage_settings_pl));

                menuIcon = UiHelper.getMenuIcon("settings");

                viewHolder.icon.setImageDrawable(context.getDrawable(menuIcon));


                viewHolder.container.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        Intent settingsIntent = IntentHelper.createIntentWithExtras(context, SettingsGroupedActivity.class, extras);
                        context.startActivity(settingsIntent);

                    }
                });
            }

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the layout's parameters are applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
        return new HomeViewHolder(v);
    }

}
