package app.ui.song.listeners;

import b.o.q;

import common.text.StringUtils;

import com.jalsanix.idrum.ui.song.SongsActivity;

import java.util.List;

/**
 * Stores each emitted song list on the activity and redraws the list.
 */
public class SongsListObserver implements q {

    private final SongsActivity activity;

    public SongsListObserver(SongsActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        // The value must be a List; any other type throws here, outside the try.
        List listSongItems = (List) o;

        // An IndexOutOfBoundsException is logged and that update is dropped.
        try {
            SongsActivity.setSongs(activity, listSongItems);

            activity.refreshSongList();
        } catch (IndexOutOfBoundsException e ) {
            StringUtils.logException(e, StringUtils.builder("BookReaderActivity:initPageContent - "));
        }

    }


}
