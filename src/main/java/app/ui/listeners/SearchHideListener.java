/*
 * Click handler that collapses the search activity's suggestion layout through
 * ExpandCollapseAnimator, which hides the suggestions panel.
 */
package app.ui.listeners;

import android.view.View;

import app.ui2.ExpandCollapseAnimator;

import com.jalsanix.idrum.ui.SearchActivity;

public class SearchHideListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchHideListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ExpandCollapseAnimator.collapse(activity.suggestionLayout);
    }

}
