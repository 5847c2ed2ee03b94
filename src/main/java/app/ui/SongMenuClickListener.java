/*
 * Opens the song overflow popup menu, anchored on the tapped view, with a SongMenuItemListener
 * that handles the chosen entry.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.jalsanix.idrum.R;

import app.music.dao.GenreDao;

public class SongMenuClickListener implements View.OnClickListener {
    public final SongListAdapter host;
    public final GenreDao.SongItem song;

    public SongMenuClickListener(SongListAdapter host, GenreDao.SongItem song) {
        this.host = host;
        this.song = song;
    }

    @Override
    public void onClick(View v) {

        // Without an options listener no menu appears, which also keeps SongMenuItemListener from
        // reading a null callback.
        if (host.optionsListener == null)
            return;


        PopupMenu popupMenu = new PopupMenu(host.context, v);
        final PopupMenu.OnMenuItemClickListener toLocal = new SongMenuItemListener(host , v , song);
        popupMenu.setOnMenuItemClickListener(toLocal);
        // The menu is filled from menu_more_song before show(), so the popup opens with its items.
        popupMenu.inflate(R.menu.menu_more_song);
        popupMenu.show();

    }
}
