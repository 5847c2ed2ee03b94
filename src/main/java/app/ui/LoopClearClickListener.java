/*
 * Passes a tap on a loop row's parent layout to adapter.loopListener as onSongChosen with the
 * bound song. Nothing happens while that listener is null, and a set listener must be a
 * SongChosenListener or the cast throws.
 */
package app.ui;

import android.view.View;

import app.music.dao.GenreDao.SongItem;
import app.drums.listeners.SongChosenListener;

public class LoopClearClickListener implements View.OnClickListener {

    public final LoopAdapter adapter;

    public final SongItem song;

    public LoopClearClickListener(LoopAdapter adapter, SongItem song){
        this.adapter = adapter;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        if(adapter.loopListener != null){
            ((SongChosenListener) adapter.loopListener).onSongChosen(v, song);
        }
    }
}
