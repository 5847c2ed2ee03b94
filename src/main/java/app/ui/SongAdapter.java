/*
 * Builds song rows with a title, artist, source and two score or price slots, then sets up the
 * row, play, learn and more controls. The coin cost picks one of three looks: 777777 for video,
 * zero or less for earned scores, and above zero for a price. Each look sets every text, image,
 * tint and background it uses, because rows are recycled. Tap handlers capture the bound song and
 * read the callback fields only when tapped, so callbacks can be assigned after binding. When
 * learnCallback is set, a learn tap on a free song leaves the screen from the fragment's host
 * activity.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.PopupMenu;

import app.music.dao.GenreDao.SongItem;
import app.ui.songs.SongListFragment;
import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.ChooserActivity;
import com.jalsanix.idrum.ui.song.SongsActivity;

import java.util.ArrayList;
import java.util.List;

import common.text.StringUtils;

/**
 * Binds rows into item_music_song, using fixed English labels. Each tap is routed by the song's
 * coin cost to one of the callbacks, which must hold the matching SongListFragment handler types.
 */
public class SongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read directly by getItemCount and binding, so a replaced list shows only after the adapter
     * is notified.
     */
    public List<SongItem> songs = new ArrayList<>();

    /**
     * These fields are typed by the interfaces below, but each tap casts them to a
     * SongListFragment handler class, so the objects assigned must be those handlers.
     */
    public PracticeCallback practiceCallback;
    public ScoreCallback scoreCallback;
    public ChallengeCallback challengeCallback;
    public LearnCallback learnCallback;
    public MenuCallback menuCallback;
    /**
     * Supplies the strings, drawables and colours used in binding, and the popup menu's context.
     */
    public Context context;
    public Activity activity;

    public SongAdapter(Activity activity, Context context) {
        this.context = context;
        this.activity = activity;

    }

    @Override
    public int getItemCount() {
        // songs starts as an empty list, so an adapter with no songs set shows no rows.
        return songs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_music_song, parent, false);

        return new SongRowHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates SongRowHolder, so this check always passes here.
        if (holder instanceof SongRowHolder) {
            final SongRowHolder rowHolder = (SongRowHolder) holder;
            // position is always below songs.size(), because getItemCount reports that size.
            final SongItem song = songs.get(position);

            rowHolder.titleView.setText(song.title);

            rowHolder.briefView.setText(StringUtils.builder("by ").append(song.artistName).toString());
            // A preloaded value of 0 gets the online label, and any other value gets the offline
            // label; both are followed by song.l.
            if (song.preloaded == 0) {
                rowHolder.preloadedView.setText(StringUtils.builder("Online - ").append(song.l).toString());
            } else {
                rowHolder.preloadedView.setText(StringUtils.builder("Play offline - ").append(song.l).toString());
            }

            // 777777 marks a video song
            if(song.coinCost ==777777){
                // Both slots get the video label and a red video icon, and the play and learn
                // backgrounds turn blue_grey_700.
                rowHolder.scorePView.setText(context.getString(R.string.text_video_name));
                rowHolder.scorePCoin.setImageDrawable(context.getDrawable(R.drawable.ic_baseline_ondemand_video_24));

                rowHolder.scorePCoin.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorRed)));


                rowHolder.scoreLView.setText(context.getString(R.string.text_video_name));
                rowHolder.scoreLCoin.setImageDrawable(context.getDrawable(R.drawable.ic_baseline_ondemand_video_24));

                rowHolder.scoreLCoin.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorRed)));


                rowHolder.playView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.blue_grey_700)));
                rowHolder.learnView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.blue_grey_700)));
            }else{

                // A coin cost of zero or less shows separate play and learn scores, with negatives
                // shown as "0". A positive cost shows the price in both slots.
                if (song.coinCost <= 0) {

                    // Example: scoreP 12 and scoreL -3 show "12" and "0".
                    if (song.scoreP > 0) {
                        rowHolder.scorePView.setText(String.valueOf(song.scoreP));

                    } else {
                        rowHolder.scorePView.setText("0");
                    }
                    rowHolder.scorePCoin.setImageDrawable(context.getDrawable(R.drawable.ic_outline_grade_24));

                    if (song.scoreL > 0) {
                        rowHolder.scoreLView.setText(String.valueOf(song.scoreL));
                    } else {

                        rowHolder.scoreLView.setText("0");
                    }

                    rowHolder.scoreLCoin.setImageDrawable(context.getDrawable(R.drawable.ic_outline_grade_24));

                    // Free songs get yellow_800 buttons and grey-tinted grade icons, which the
                    // other branches overwrite on a recycled row.
                    rowHolder.playView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.yellow_800)));
                    rowHolder.learnView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.yellow_800)));

                    rowHolder.scorePCoin.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.blue_grey_300)));
                    rowHolder.scoreLCoin.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.blue_grey_300)));
                } else {

                    // Example: coinCost 50 shows "50" in both slots, with blue_grey_700 buttons.
                    rowHolder.scorePView.setText(String.valueOf(song.coinCost));
                    rowHolder.scoreLView.setText(String.valueOf(song.coinCost));
                    // A recycled row may hold a video or score look: the price gets the layout's
                    // own untinted image back.
                    rowHolder.scorePCoin.setImageDrawable(context.getDrawable(R.drawable.ic_outline_grade_24));
                    rowHolder.scoreLCoin.setImageDrawable(context.getDrawable(R.drawable.ic_outline_grade_24));
                    rowHolder.scorePCoin.setImageTintList(null);
                    rowHolder.scoreLCoin.setImageTintList(null);
                    rowHolder.playView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.blue_grey_700)));
                    rowHolder.learnView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.blue_grey_700)));
                }

            }
            // Stops the coin images from handling taps, so they don't take clicks meant for their
            // container.
            rowHolder.scoreLCoin.setClickable(false);
            rowHolder.scorePCoin.setClickable(false);
            rowHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A new listener is made for each tap; it holds this adapter, the tapped view
                    // and the row's song for menu item clicks.
                    SongAdapterMenuItemListener listener = new SongAdapterMenuItemListener(SongAdapter.this, v, song);

                    // With no menuCallback set the button does nothing; here menuCallback is only
                    // checked for null.
                    if (menuCallback != null) {
                        PopupMenu popupMenu = new PopupMenu(context, v);
                        // The item listener is set before inflate and show, so the first pick is
                        // already handled.
                        popupMenu.setOnMenuItemClickListener(listener);
                        popupMenu.inflate(R.menu.menu_more_song);
                        popupMenu.show();
                    }
                }
            });
            // Tap routing: cost 777777 goes to challengeCallback as a VideoHandler, and a
            // positive cost goes to scoreCallback as a ScoreHandler. Both are used without a null
            // check, so they must be set before such rows can be tapped. Otherwise the tap goes to
            // practiceCallback, and only if it is set.
            rowHolder.grandLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each bind sets new listeners that hold that bind's song, so a recycled row
                    // always routes the song it now shows.
                    if(song.coinCost==777777) {
                        ((SongListFragment.VideoHandler) challengeCallback).onSongClick(v, song);
                    }else {
                        if (song.coinCost > 0) {
                            ((SongListFragment.ScoreHandler) scoreCallback).onSongClick(v, song);
                        } else {

                            if (practiceCallback != null) {
                                ((SongListFragment.PlayHandler) practiceCallback).onSongClick(v, song);
                            }
                        }
                    }
                }
            });

            // Uses the same routing as the whole row, so tapping the play area and tapping the row
            // do the same thing.
            rowHolder.playContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(song.coinCost==777777) {
                        ((SongListFragment.VideoHandler) challengeCallback).onSongClick(v, song);
                    }else {
                        if (song.coinCost > 0) {
                            ((SongListFragment.ScoreHandler) scoreCallback).onSongClick(v, song);
                        } else {

                            if (practiceCallback != null) {
                                ((SongListFragment.PlayHandler) practiceCallback).onSongClick(v, song);
                            }
                        }
                    }
                }
            });

            // Routes video and priced songs like the other taps. Otherwise it leaves for the level
            // chooser in learn mode, but only while learnCallback is set.
            rowHolder.learnContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(song.coinCost==777777){
                        ((SongListFragment.VideoHandler) challengeCallback).onSongClick(v, song);
                    }else {

                        if (song.coinCost > 0) {
                            ((SongListFragment.ScoreHandler) scoreCallback).onSongClick(v, song);
                        } else {
                            // Without learnCallback, a learn tap on a free song does nothing.
                            if (learnCallback != null) {
                                // Open the level chooser in learn mode for this song
                                SongListFragment fragment = ((SongListFragment.LearnHandler) learnCallback).fragment;
                                // Loads the song's grades through the fragment's playHelper before
                                // anything is saved or the screen is left, passing the host
                                // activity in all three context slots.
                                fragment.playHelper.loadSongGrades(fragment.getHostActivity(), fragment.getHostActivity(), fragment.getHostActivity(), song.id);
                                // Writes learn mode and the song title before the chooser is
                                // started.
                                PreferenceHelper.putStringPref(fragment.getHostContext(), "modePLayOrLearn", "modeLearn");
                                PreferenceHelper.putStringPref(fragment.getHostContext(), "playingNowSong", song.title);
                                ((SongsActivity) fragment.getHostActivity()).prepareToLeave();
                                // The chooser gets the song's id, preloaded flag, title and artist
                                // as extras under these keys.
                                Bundle bundle = new Bundle();
                                bundle.putInt("playingNowSongId", song.id);
                                bundle.putInt("playingNowIsPreloaded", song.preloaded);
                                bundle.putString("playingNowSong", song.title);
                                bundle.putString("playingNowSongBy", song.artistName);
                                Intent intent = IntentHelper.createIntentWithExtras(fragment.getHostActivity(), ChooserActivity.class, bundle);
                                fragment.getHostActivity().startActivity(intent);
                                // finish comes after startActivity, so the songs screen is not
                                // kept under the chooser.
                                fragment.getHostActivity().finish();
                            }
                        }

                    }
                }
            });
        }
    }

    /**
     * Finds every row view once per inflated layout, so binding only has to set values.
     */
    public class SongRowHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView titleView;
        public TextView briefView, preloadedView;
        public TextView scorePView, scoreLView;

        public ImageButton moreButton;
        public TextView playView, learnView;
        public ImageView scorePCoin, scoreLCoin;
        public View playContainer,learnContainer, grandLayout;

        public SongRowHolder(View itemView) {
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

    /**
     * Only its null state matters here: while it is null, the more button shows no menu.
     */
    public interface MenuCallback {

    }

    /**
     * Must be a SongListFragment.LearnHandler, whose fragment field gives the learn tap its host
     * activity, context and playHelper.
     */
    public interface LearnCallback {

    }

    /**
     * Taps on songs with a positive cost reach scoreCallback through a cast to
     * SongListFragment.ScoreHandler and its onSongClick.
     */
    public interface ScoreCallback {
        void onScore(View v, SongItem song);
    }

    /**
     * Used for video songs, cost 777777, through a cast to SongListFragment.VideoHandler.
     */
    public interface ChallengeCallback {
        void onChallenge(View v, SongItem song);
    }

    /**
     * Used for free songs tapped on the row or play area, through a cast to
     * SongListFragment.PlayHandler, and only when it is set.
     */
    public interface PracticeCallback {
        void onPractice(View v, SongItem song);
    }
}
