/*
 * Handles a tap on a search suggestion. The query goes into the search activity's field,
 * ExpandCollapseAnimator.collapse is called on that activity's suggestion layout, and
 * SearchActivity.performSearch runs with the activity.
 */
package app.ui;

import android.view.View;

import app.ui.listeners.SearchCallback2;

import app.ui2.ExpandCollapseAnimator;

import com.jalsanix.idrum.ui.SearchActivity;

public class SuggestionClickListener implements View.OnClickListener{
    public final SearchSuggestionAdapter adapter;
    public final String query;
    public final int position;

    public SuggestionClickListener(SearchSuggestionAdapter adapter, String query, int position){
        this.adapter = adapter;
        this.query = query;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SearchSuggestionAdapter.SearchCallback callback = adapter.callback;
        // adapter.callback must be a SearchCallback2 with its activity set, or the cast or the
        // field reads throw.
        SearchCallback2 searchCallback = (SearchCallback2) callback;

        // Put the chosen suggestion into the search field and run the search
        searchCallback.activity.searchField.setText(query);
        ExpandCollapseAnimator.collapse(searchCallback.activity.suggestionLayout);
        // performSearch comes after setText, so the field already holds the chosen query when it
        // runs.
        SearchActivity.performSearch(searchCallback.activity);

    }
}
