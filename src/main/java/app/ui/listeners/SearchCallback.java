/*
 * Ties the search activity to the song list's options-listener interface without adding any
 * methods.
 */
package app.ui.listeners;

import app.ui.SongListAdapter;

import com.jalsanix.idrum.ui.SearchActivity;

public class SearchCallback implements SongListAdapter.SongOptionsListener {

    public final SearchActivity activity;

    public SearchCallback(SearchActivity activity){
        this.activity = activity;
    }
}
