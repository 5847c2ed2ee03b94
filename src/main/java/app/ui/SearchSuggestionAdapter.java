/*
 * Keeps a search history as a Gson JSON list in private shared preferences and shows it as
 * tappable suggestions, newest first. The list is loaded and reversed once, at construction.
 * saveHistory writes oldest first, with the newest query at the end, and leaves the shown list as
 * it is. Each row's tap goes to a SuggestionClickListener that reads callback from this adapter,
 * so callback must be set before rows are tapped.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalsanix.idrum.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchSuggestionAdapter extends RecyclerView.Adapter {

    public SharedPreferences prefs;
    public List<String> suggestions = new ArrayList<>();
    public SearchCallback callback;

    public SearchSuggestionAdapter(Context context){
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = context.getSharedPreferences("PREF_RECENT_SEARCH", 0);
        suggestions = loadHistory();
        // The stored order is oldest first, so reversing it puts the latest query at position 0.
        Collections.reverse(suggestions);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_suggestions, parent,false);
        return new SuggestionHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SuggestionHolder itemholder = (SuggestionHolder) holder;
        final String suggestion = suggestions.get(position);
        itemholder.titleView.setText(suggestion);

        itemholder.parentLayout.setOnClickListener(new SuggestionClickListener(this, suggestion, position));
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    public final List<String> loadHistory(){
        String LoadEMBString = prefs.getString("_SEARCH_HISTORY_KEY", "");

        // With no saved history yet, the result is an empty, mutable list.
        if(LoadEMBString.equals("")){
            return new ArrayList<>();
        }
        SearchHistory loaded = new Gson().fromJson(LoadEMBString, SearchHistory.class);
        // Also covers JSON that parses to null or has no queries field.
        if(loaded == null || loaded.queries == null){
            return new ArrayList<>();
        }else{
            return loaded.queries;
        }
    }

    /**
     * Stores the query as the newest entry of the history that loadHistory reads back.
     */
    public final void saveHistory(String query){
        SearchHistory history = new SearchHistory();
        history.queries = loadHistory();
        // Removing an earlier copy first keeps each query only once. For example, [a, b, c] with b
        // saved becomes [a, c, b], which a new adapter shows as b, c, a.
        history.queries.remove(query);
        history.queries.add(query);
        // apply writes in the background, and suggestions is not updated here.
        prefs.edit().putString("_SEARCH_HISTORY_KEY", new Gson().toJson(history)).apply();
    }

    public class SearchHistory implements Serializable {
        public List<String> queries;
    }

    public interface SearchCallback {
    }

    public class SuggestionHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public LinearLayout parentLayout;

        public SuggestionHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            parentLayout = itemView.findViewById(R.id.lyt_parent);
        }
    }
}
