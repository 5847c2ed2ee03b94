/*
 * Observer that displays one search result. It hides the progress, no-result and suggestion views,
 * and gives the adapter the query and the songs. It then expands either the results layout or the
 * no-result layout.
 */
package app.ui.listeners;

import android.view.View;

import app.music.dao.GenreDao;
import app.ui2.ExpandCollapseAnimator;

import androidx.lifecycle.Observer;

import com.jalsanix.idrum.ui.SearchActivity;

import java.util.List;

public class SearchResultsObserver implements Observer {
    public final SearchActivity activity;
    public final String query;

    public SearchResultsObserver(SearchActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void onChanged(Object _songs) {
        List<GenreDao.SongItem> songs = (List) _songs;
        // All three views are hidden first, so only the layout expanded at the end is shown for
        // this result.
        activity.progressBar.setVisibility(View.GONE);
        activity.noResultLayout.setVisibility(View.GONE);
        activity.suggestionLayout.setVisibility(View.GONE);

        activity.resultsAdapter.searchText = query;
        activity.resultsAdapter.songs = songs;
        activity.resultsAdapter.notifyDataSetChanged();

        // A null list and an empty list both count as no results, and either one leads to
        // expanding the no-result layout.
        boolean hasSearchCount = activity.resultsAdapter.songs != null ? (activity.resultsAdapter.songs.size() > 0) : false;
        if (hasSearchCount)
            ExpandCollapseAnimator.expand(activity.resultsLayout);
        else
            ExpandCollapseAnimator.expand(activity.noResultLayout);
    }

}
