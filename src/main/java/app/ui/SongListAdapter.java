/*
 * Binds song rows into item_music_song. In each title, the first match of every search word is
 * underlined and coloured, and the source, score and price slots use resource strings. The coin
 * cost picks a video look at 777777, earned scores at zero or less, or a price above zero. Each
 * look sets every text, image, tint and background it touches, so a recycled row doesn't keep its
 * old look. Taps on the row, play area, learn area and more button go to four separate listener
 * classes, each given this adapter and the bound song.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.music.dao.GenreDao.SongItem;

import com.jalsanix.idrum.R;

import java.util.List;

public class SongListAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Null until assigned; while it is null the list has no rows and binding does nothing.
     */
    public List<SongItem> songs;
    /**
     * Words separated by single spaces, each marked in the titles that contain it.
     */
    public String searchText="";
    /**
     * Not read inside this class; the row listeners receive the adapter and can reach these public
     * fields.
     */
    public SongActionListener actionListener;
    public SongPlayListener playListener;
    public SongLearnListener learnListener;
    public SongDeleteListener deleteListener;
    public SongOptionsListener optionsListener;


    public SongListAdapter(Context context) {
        this.context =context;
        LayoutInflater.from(context);

    }



    public interface SongOptionsListener {

    }

    public interface SongDeleteListener {

    }

    public interface SongLearnListener {
        void playSong(View v, SongItem songItem);
    }

    public interface SongPlayListener {
        void showCoinsDialog(View view, SongItem songItem);
    }

    public interface SongActionListener {
        void showRewardsDialog(View view, SongItem songItem);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_music_song, parent, false);

        return new SongItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates SongItemHolder.
        final SongItemHolder itemHolder = (SongItemHolder) holder;

        if(songs != null){
            final SongItem song = songs.get(position);
            // The artist line is the resource string, a space, then the artist name.
            String str = context.getResources().getString(R.string.song_by_artist)+" "+song.artistName;
            itemHolder.briefView.setText(str);
            final String name=song.title;
            // Setting plain text first clears highlights left on a recycled row before new ones
            // are added.
            itemHolder.titleView.setText(name);

            // Highlighting runs only when the title contains the first word, ignoring case and
            // that word's outer spaces. For example, "back black" splits into [back, black].
            String[] senzitaki = searchText.split(" ");

                // Highlight the words of the search text inside the title
                if(name.toLowerCase().contains(senzitaki[0].toLowerCase().trim())) {

                    // Rewrapping the text as a SpannableString with BufferType.SPANNABLE makes
                    // getText return a Spannable, which the cast below depends on.
                    itemHolder.titleView.setText(new SpannableString(itemHolder.titleView.getText()), TextView.BufferType.SPANNABLE);

                    for(int p=0;p<senzitaki.length;p++){

                        int start = 0, end= 0;

                        // Only the first occurrence of each word is marked. Example: the title
                        // "Back in Black" with the words back and black gets spans 0-4 and 8-13.
                        start = name.toLowerCase().indexOf(senzitaki[p].toLowerCase());
                        end= start+senzitaki[p].length();

                        Spannable spann = (Spannable) itemHolder.titleView.getText();
                        // A word that isn't found gives -1 and is skipped, so later words can
                        // still be marked.
                        if (start >= 0) {

                            // The colour and underline cover the same range; EXCLUSIVE_EXCLUSIVE
                            // keeps them from spreading over text inserted at their edges.
                            spann.setSpan(new ForegroundColorSpan(Color.parseColor("#0a3d62")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spann.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }

                }


            // A preloaded value of 0 uses the online label and any other value the offline one;
            // each is followed by a space and song.l.
            if (song.preloaded == 0) {

                itemHolder.preloadedView.setText(context.getResources().getString(R.string.song_source_online) + " " + song.l);
            } else {

                itemHolder.preloadedView.setText(context.getResources().getString(R.string.song_source_offline) + " " + song.l);
            }

            // 777777 marks a video song
            if(song.coinCost ==777777){

                // Video songs show the video label and a red video icon in both slots, with
                // blue_grey_300 buttons.
                itemHolder.scorePView.setText(context.getString(R.string.text_video_name));
                itemHolder.scorePCoin.setImageDrawable(context.getDrawable(R.drawable.ic_baseline_ondemand_video_24));

                itemHolder.scorePCoin.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorRed)));

                itemHolder.scoreLView.setText(context.getString(R.string.text_video_name));
                itemHolder.scoreLCoin.setImageDrawable(context.getDrawable(R.drawable.ic_baseline_ondemand_video_24));

                itemHolder.scoreLCoin.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorRed)));


                itemHolder.playView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.blue_grey_300)));
                itemHolder.learnView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.blue_grey_300)));
            }else{
                // A coin cost of zero or less shows separate play and learn scores, with negatives
                // shown as "0". A positive cost shows the price in both slots.
                if (song.coinCost <= 0) {

                    // Example: scoreP 12 and scoreL 0 show "12" and "0", with yellow_800 buttons.
                    if (song.scoreP > 0) {
                        itemHolder.scorePView.setText(String.valueOf(song.scoreP));

                    } else {
                        itemHolder.scorePView.setText("0");
                    }
                    itemHolder.scorePCoin.setImageDrawable(context.getDrawable(R.drawable.ic_outline_grade_24));

                    if (song.scoreL > 0) {
                        itemHolder.scoreLView.setText(String.valueOf(song.scoreL));
                    } else {

                        itemHolder.scoreLView.setText("0");
                    }

                    itemHolder.scoreLCoin.setImageDrawable(context.getDrawable(R.drawable.ic_outline_grade_24));

                    itemHolder.playView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.yellow_800)));
                    itemHolder.learnView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.yellow_800)));

                    itemHolder.scorePCoin.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.blue_grey_300)));
                    itemHolder.scoreLCoin.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.blue_grey_300)));
                } else {

                    // Example: coinCost 50 shows "50" in both slots; the buttons are
                    // blue_grey_300, as for video songs.
                    itemHolder.scorePView.setText(String.valueOf(song.coinCost));
                    itemHolder.scoreLView.setText(String.valueOf(song.coinCost));
                    // A recycled row may hold a video or score look: the price gets the layout's
                    // own untinted image back.
                    itemHolder.scorePCoin.setImageDrawable(context.getDrawable(R.drawable.ic_outline_grade_24));
                    itemHolder.scoreLCoin.setImageDrawable(context.getDrawable(R.drawable.ic_outline_grade_24));
                    itemHolder.scorePCoin.setImageTintList(null);
                    itemHolder.scoreLCoin.setImageTintList(null);
                    itemHolder.playView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.blue_grey_300)));
                    itemHolder.learnView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.blue_grey_300)));
                }
            }

            // Stops the coin images from handling taps, so they don't take clicks meant for their
            // container.
            itemHolder.scoreLCoin.setClickable(false);
            itemHolder.scorePCoin.setClickable(false);



            // Each bind makes new listener objects that hold this adapter and the current song, so
            // a recycled row never acts on its old song.
            itemHolder.moreButton.setOnClickListener(new SongMenuClickListener(this, song));
            itemHolder.grandLayout.setOnClickListener(new SongPlayClickListener(this, song));
            itemHolder.playContainer.setOnClickListener(new SongRowClickListener(this, song));
            itemHolder.learnContainer.setOnClickListener(new SongRowTapListener(this, song));

        }
    }

    @Override
    public int getItemCount() {
        // Returns zero while songs is null, so no rows are bound for an unset list.
        return songs != null ? songs.size() : 0;
    }

    public class SongItemHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView titleView;
        public TextView briefView, preloadedView;
        public TextView scorePView, scoreLView;

        public ImageButton moreButton;
        public TextView playView, learnView;
        public ImageView scorePCoin, scoreLCoin;
        public View playContainer,learnContainer, grandLayout;

        /**
         * Finds every row view once per inflated layout, so binding only has to set values.
         */
        public SongItemHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            titleView = itemView.findViewById(R.id.title);
            briefView = itemView.findViewById(R.id.brief);
            preloadedView = itemView.findViewById(R.id.is_preloaded);
            scorePView = itemView.findViewById(R.id.score_p);
            scoreLView = itemView.findViewById(R.id.score_l);
            moreButton = itemView.findViewById(R.id.more);
            playView = itemView.findViewById(R.id.song_play);
            learnView = itemView.findViewById(R.id.song_learn);
            scoreLCoin= itemView.findViewById(R.id.score_l_coin);
            scorePCoin= itemView.findViewById(R.id.score_p_coin);
            playContainer= itemView.findViewById(R.id.song_play_container);
            learnContainer= itemView.findViewById(R.id.song_learn_container);
            grandLayout= itemView.findViewById(R.id.grand_layout);
        }
    }
}
