/*
 * Shows a list of SongItem rows, each a title in item_song_loop, and passes taps on to whatever
 * LoopListener the owner puts in loopListener. Each bind gives a row two click listener objects
 * that hold this adapter and the row's song. They read loopListener only when tapped, so the owner
 * can set it after binding. The songs list is read directly, so a new list shows only after the
 * adapter is notified.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.music.dao.GenreDao.SongItem;

import com.jalsanix.idrum.R;

import java.util.List;

public class LoopAdapter extends RecyclerView.Adapter {


    /**
     * Null until assigned; while it is null the list has no rows and binding does nothing.
     */
    public List<SongItem> songs;
    public final LayoutInflater inflater;
    public LoopListener loopListener;


    public LoopAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; parent is
        // still passed so the row's layout params resolve.
        View v = inflater.inflate(R.layout.item_song_loop, parent, false);
        return new LoopViewHolder(v, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LoopViewHolder viewHolder = (LoopViewHolder) holder;

        if (songs != null) {
            SongItem song = songs.get(position);
            viewHolder.titleView.setText(String.valueOf(song.title));
            viewHolder.playContainer.setOnClickListener(new LoopPlayClickListener(this, song));
            viewHolder.parentLayout.setOnClickListener(new LoopClearClickListener(this, song));


        }
    }


    @Override
    public int getItemCount() {
        return songs != null ? songs.size() : 0;
    }

    public class LoopViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView artistView;
        public View parentLayout;
        public View playContainer;

        public LoopViewHolder(View view, LoopPlayClickListener listener) {
            super(view);

            titleView = view.findViewById(R.id.song_title);
            artistView = view.findViewById(R.id.song_artist);
            playContainer = view.findViewById(R.id.song_play_container);
            parentLayout = view.findViewById(R.id.lyt_parent);


        }
    }

    public interface LoopListener {

        void onSongChosen(View view, SongItem songItem);
    }

}
