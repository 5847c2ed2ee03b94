/*
 * Leaves the lesson for the instruments screen. It passes the current song id and the 'learnPage'
 * value under pageBackToFromIntent, then finishes this activity so it is not kept behind the new
 * one.
 */
package app.learn.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalsanix.idrum.ui.InstrumentsActivity;
import com.jalsanix.idrum.ui.learn.LearnActivity;

import app.ui2.IntentHelper;

public class OpenInstrumentsPageListener implements View.OnClickListener {
    private final LearnActivity activity;
    private final Bundle bundle;
    private final Dialog dialog;

    public OpenInstrumentsPageListener(LearnActivity activity, Dialog dialog, Bundle bundle){
        this.activity = activity;
        this.dialog = dialog;
        this.bundle = bundle;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        LearnActivity.stopSequence(this.activity);
        // These keys are written into the caller's bundle itself, so any later use of the same
        // bundle sees them.
        this.bundle.putInt("playingNowSongId", this.activity.songId);
        this.bundle.putString("pageBackToFromIntent", "learnPage");
        Intent intent = IntentHelper.createIntentWithExtras(  this.activity.getApplicationContext(), InstrumentsActivity.class, this.bundle);
        this.activity.startActivity(intent);this.activity.finish();
    }
}
