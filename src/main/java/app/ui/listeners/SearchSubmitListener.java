/*
 * Click handler for submitting a search. It trims the typed text back into the field, collapses
 * the suggestions, hides the keyboard and then runs the search.
 */
package app.ui.listeners;

import android.view.View;

import app.ui2.ExpandCollapseAnimator;

import com.jalsanix.idrum.ui.SearchActivity;

public class SearchSubmitListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchSubmitListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The trimmed text is written back into the field before performSearch is called.
        activity.searchField.setText(activity.searchField.getText().toString().trim());
        ExpandCollapseAnimator.collapse(activity.suggestionLayout);

        SearchActivity.hideKeyboard(activity);
        SearchActivity.performSearch(activity);

    }

}
