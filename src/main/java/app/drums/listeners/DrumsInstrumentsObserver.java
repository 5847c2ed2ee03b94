/*
 * Trims each song list from a LiveData source and installs it in the activity's loopAdapter, then
 * asks the adapter to refresh.
 */
package app.drums.listeners;

import androidx.lifecycle.Observer;

import app.music.dao.GenreDao.SongItem;

import common.text.StringUtils;

import com.jalsanix.idrum.ui.drums.DrumsActivity;

import java.util.ArrayList;
import java.util.List;

public class DrumsInstrumentsObserver implements Observer<List<SongItem>> {
    private final DrumsActivity activity;
    public DrumsInstrumentsObserver(DrumsActivity activity){
        this.activity = activity;
    }
    @Override
    public void onChanged(List<SongItem> songItems) {
        try{
            // Null lists and lists with fewer than two items leave the adapter untouched.
            if (songItems != null && songItems.size() > 1){
                // Keeps items up to and including the first one whose id exceeds 3
                List<SongItem> songItems2 = new ArrayList<>();
                // For ids 1, 2, 5, 6 the copy holds 1, 2, 5; if no id exceeds 3, every item is
                // kept.
                for (SongItem e : songItems) {
                    songItems2.add(e);
                    if (e.id > 3){
                        break;
                    }
                }
                activity.loopAdapter.songs = songItems2;
                activity.loopAdapter.notifyDataSetChanged();
            }
        }catch (IndexOutOfBoundsException e){
            // Logged under the initInstrumentsFromDb tag and otherwise dropped; if the refresh
            // threw, the adapter already holds the new list.
            StringUtils.logException(e, StringUtils.builder("initInstrumentsFromDb - "));
        }
    }
}
