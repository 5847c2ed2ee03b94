/*
 * Leaves the lesson for the song list: the dialog is closed and the sequence stopped before
 * SongsActivity starts with the given bundle.
 */
package app.learn.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalsanix.idrum.ui.learn.LearnActivity;
import com.jalsanix.idrum.ui.song.SongsActivity;

import app.ui2.IntentHelper;

public class GoToSongListClickListener implements View.OnClickListener {
    private final LearnActivity activity;
    private final Dialog dialog;
    private final Bundle bundle;

    public GoToSongListClickListener(LearnActivity activity, Dialog dialog, Bundle bundle){
        this.activity = activity;
        this.dialog = dialog;
        this.bundle = bundle;
    }
    @Override
    public void onClick(View v) {

        this.dialog.dismiss();
        LearnActivity.stopSequence(this.activity);
        Intent intent = IntentHelper.createIntentWithExtras(  this.activity.getApplicationContext(), SongsActivity.class, this.bundle);
        // The activity is not finished here, unlike in the instruments listeners, so it stays on
        // the back stack.
        this.activity.startActivity(intent);
    }
}
