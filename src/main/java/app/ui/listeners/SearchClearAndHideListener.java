/*
 * Click handler that works on two public views of the search activity, its field and its
 * suggestion layout, which must already be set when it fires.
 */
package app.ui.listeners;

import android.view.View;

import app.ui2.ExpandCollapseAnimator;

import com.jalsanix.idrum.ui.SearchActivity;

/**
 * Clears the search field and hides the suggestion layout.
 */
public class SearchClearAndHideListener implements View.OnClickListener {

    public final SearchActivity activity;

    public SearchClearAndHideListener(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.searchField.setText("");
        // The collapse is animated, while the text is cleared at once.
        ExpandCollapseAnimator.collapse(activity.suggestionLayout);
    }
}
