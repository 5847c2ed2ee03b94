/*
 * Click handler that only touches the search activity's field; unlike SearchClearAndHideListener,
 * it leaves the suggestion layout as it is.
 */
package app.ui.listeners;

import android.view.View;

import com.jalsanix.idrum.ui.SearchActivity;

/**
 * Clears the search field.
 */
public class SearchClearTextListener implements View.OnClickListener{

    public final SearchActivity activity;

    public SearchClearTextListener(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.searchField.setText("");
    }
}
