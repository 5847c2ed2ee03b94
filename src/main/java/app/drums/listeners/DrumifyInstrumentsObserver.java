/*
 * Receives song lists from a LiveData source, hands each one to the activity's audioHelper and
 * then tells it to refresh.
 */
package app.drums.listeners;

import androidx.lifecycle.Observer;

import app.music.dao.GenreDao.SongItem;

import common.text.StringUtils;

import com.jalsanix.idrum.ui.drums.DrumifyActivity;

import java.util.List;

public class DrumifyInstrumentsObserver implements Observer<List<SongItem>> {
    private final DrumifyActivity activity;
    public DrumifyInstrumentsObserver(DrumifyActivity activity){
        this.activity = activity;
    }
    @Override
    public void onChanged(List<SongItem> songItems) {
        // A null or empty list is assigned as is; an IndexOutOfBoundsException from either step is
        // logged and dropped, and if the refresh throws, songs already holds the new list.
        try{
            activity.audioHelper.songs = songItems;
            activity.audioHelper.notifyDataSetChanged();
        }catch (IndexOutOfBoundsException e){
            StringUtils.logException(e, StringUtils.builder("initInstrumentsFromDb - "));
        }
    }}
