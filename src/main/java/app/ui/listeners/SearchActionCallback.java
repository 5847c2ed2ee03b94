/*
 * Ties the search activity to the song list's delete-listener interface; it declares no methods of
 * its own.
 */
package app.ui.listeners;

import app.ui.SongListAdapter;

import com.jalsanix.idrum.ui.SearchActivity;

public class SearchActionCallback implements SongListAdapter.SongDeleteListener {

    public final SearchActivity activity;

    public SearchActionCallback(SearchActivity activity){
        this.activity = activity;
    }


}
