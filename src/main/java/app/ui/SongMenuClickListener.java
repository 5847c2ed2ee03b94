package app.ui;

import android.view.View;

import b.b.p.l0;

import com.jalsanix.idrum.R;

import app.data.dao.SongDao;

public class SongMenuClickListener implements View.OnClickListener {
    public final SongListAdapter host;
    public final SongDao.SongItem song;

    public SongMenuClickListener(SongListAdapter host, SongDao.SongItem song) {
        this.host = host;
        this.song = song;
    }

    @Override
    public void onClick(View v) {

        // Without an options listener no menu is built.
        if (host.optionsListener == null)
            return;


        l0 popupMenu = new l0(host.context, v);
        // Menu actions are bound to this song and this anchor view.
        final l0.b_2 toLocal = new SongMenuItemListener(host , v , song);
        popupMenu.e = toLocal;
        new b.b.o.f(popupMenu.a).inflate(R.menu.menu_more_song, popupMenu.b_4);
        // If this check returns false, the click fails with IllegalStateException.
        if (!popupMenu.d.f()) {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }

    }
}
