/*
 * Routes a tap on a song row by coinCost: a reward video dialog, a coins dialog, or playing the
 * song through the learn listener.
 */
package app.ui;

import android.view.View;

import app.ui.listeners.CoinsDialogListener;
import app.ui.listeners.RewardsVideoDialogListener;
import app.music.dao.GenreDao;

public class SongRowClickListener implements View.OnClickListener{
    public final SongListAdapter host;
    public final GenreDao.SongItem song;

    public SongRowClickListener(SongListAdapter host, GenreDao.SongItem song) {
        this.host = host;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        // This is checked before coinCost > 0 because 777777 is positive too; a coinCost of zero
        // or below reaches the free branch.
        if(song.coinCost == 777777) {

            ((RewardsVideoDialogListener)host.actionListener).showRewardsDialog(v , song );


        } else if(song.coinCost > 0) {

            ((CoinsDialogListener)host.playListener).showCoinsDialog(v, song );

        } else {
            // Free songs are ignored while no learn listener is set.
            if (host.learnListener != null)
                host.learnListener.playSong(v, song);
        }
    }
}
