/*
 * Popup-menu callback for one song row. The adapter, view and song are fixed when the menu is
 * built. A pick either adds that song to a playlist through the list fragment, or passes its
 * leaderboardP to the host activity's helper for sign-in and submission. The handler and fragment
 * are looked up from the adapter at click time, not stored here.
 */
package app.ui;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.music.dao.GenreDao.SongItem;
import app.ui.songs.SongListFragment;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.song.SongsActivity;

/**
 * Handles picks from the "more" popup menu for one song.
 */
public class SongAdapterMenuItemListener implements PopupMenu.OnMenuItemClickListener{
    public final SongAdapter adapter;
    public final View view;
    public final SongItem song;
    public SongAdapterMenuItemListener(SongAdapter adapter, View v, SongItem song){
        this.adapter = adapter;
        this.view =v;
        this.song = song;
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // adapter.menuCallback must be a MenuHandler at click time, and its fragment's host
        // activity must be a SongsActivity for the leaderboard item.
        SongListFragment.MenuHandler handler = (SongListFragment.MenuHandler) adapter.menuCallback;
        if (item.getItemId() == R.id.action_playlist) {
            // addToPlaylist is static and gets the handler's fragment with the song captured at
            // construction.
            SongListFragment.addToPlaylist(handler.fragment, song);
        } else if (item.getItemId() == R.id.action_leaderboard) {
            SongsActivity activity = (SongsActivity) handler.fragment.getHostActivity();
            // The activity is passed as well as used as the target, together with Boolean.TRUE and
            // the captured song's leaderboardP.
            activity.helper.signInAndSubmit(activity, Boolean.TRUE, song.leaderboardP);
        }
        // Returns true for every item, including ids it does not handle, so the click always
        // counts as consumed.
        return true;
    }
}
