/*
 * Each emitted list is passed to SongsActivity.saveGenres and then the genre tabs are rebuilt, in
 * that order. An IndexOutOfBoundsException from either step is logged and that emission is
 * dropped.
 */
package app.ui.song.listeners;

import androidx.lifecycle.Observer;

import common.text.StringUtils;

import com.jalsanix.idrum.ui.song.SongsActivity;

import java.util.List;

/**
 * Saves each emitted genre list and rebuilds the genre tabs.
 */
public class SongsListObserver implements Observer {

    private final SongsActivity activity;

    public SongsListObserver(SongsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        List listSongItems = (List) o;

        // Catching here keeps a bad list from crashing the observer callback; tabs are rebuilt
        // only if saving succeeded, because setupGenreTabs follows saveGenres.
        try {
            SongsActivity.saveGenres(activity, listSongItems);

            activity.setupGenreTabs();
        } catch (IndexOutOfBoundsException e ) {
            StringUtils.logException(e, StringUtils.builder("BookReaderActivity:initPageContent - "));
        }

    }


}
