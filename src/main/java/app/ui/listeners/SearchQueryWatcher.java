/*
 * Holds the search activity and implements TextWatcher's three hooks, which the platform calls
 * before, during and after each edit of the field it is attached to.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalsanix.idrum.ui.SearchActivity;

/**
 * Second watcher on the search field; all three callbacks are empty, as searchWatcher does the work.
 */
public class SearchQueryWatcher implements TextWatcher {

    public final SearchActivity activity;

    public SearchQueryWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * This receives the field's live Editable after each change; changing s here would call the
     * attached watchers again.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }
}
