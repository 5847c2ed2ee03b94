/*
 * Implements SearchSuggestionAdapter.SearchCallback while holding only the SearchActivity
 * reference, and the class declares no methods of its own.
 */
package app.ui.listeners;

import app.ui.SearchSuggestionAdapter;

import com.jalsanix.idrum.ui.SearchActivity;

public class SearchCallback2 implements SearchSuggestionAdapter.SearchCallback {
    public final SearchActivity activity;

    public SearchCallback2(SearchActivity activity) {
        this.activity = activity;
    }

}
