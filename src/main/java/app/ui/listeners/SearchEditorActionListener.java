/*
 * Editor action handler that makes the keyboard's search key hide the keyboard and then run the
 * search activity's search.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jalsanix.idrum.ui.SearchActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true only for IME_ACTION_SEARCH consumes that action; other actions return
        // false, so the default editor handling still applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            SearchActivity.hideKeyboard(this.activity);
            SearchActivity.performSearch(this.activity);
            return true;
        }
        return false;
    }
}
