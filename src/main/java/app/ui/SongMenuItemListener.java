/*
 * Handles an entry chosen from a song's popup menu: action_playlist adds the song to a playlist,
 * and action_leaderboard signs in and submits to the song's leaderboardP.
 */
package app.ui;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.ui.listeners.SearchCallback;
import app.music.dao.GenreDao;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.SearchActivity;

public class SongMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final SongListAdapter host;
    public final View anchor;
    public final GenreDao.SongItem song;

    public SongMenuItemListener(SongListAdapter host, View anchor, GenreDao.SongItem song) {
        this.host = host;
        this.anchor = anchor;
        this.song = song;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The cast happens before the item id is checked, so an optionsListener of another type
        // throws for any entry.
        final SearchCallback callback = (SearchCallback) host.optionsListener;
        if (item.getItemId() == R.id.action_playlist) {
            SearchActivity.addToPlaylist(callback.activity, song);
        } else if (item.getItemId() == R.id.action_leaderboard) {
            final SearchActivity activity = callback.activity;
            activity.prefsHelper.signInAndSubmit(activity, Boolean.TRUE, song.leaderboardP);
        }
        // Returning true marks the click as handled for every entry, including ids that match
        // neither branch.
        return true;
    }
}
