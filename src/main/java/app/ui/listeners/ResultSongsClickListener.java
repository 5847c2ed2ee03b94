/*
 * Click handler on the result screen that opens the songs activity with the captured bundle and
 * then finishes the result screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui2.IntentHelper;

import com.jalsanix.idrum.ui.ResultActivity;
import com.jalsanix.idrum.ui.song.SongsActivity;

public class ResultSongsClickListener implements View.OnClickListener{

    public final ResultActivity activity;
    public final Bundle bundle;

    public ResultSongsClickListener(ResultActivity activity, Bundle bundle){
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void onClick(View v) {
        Intent songIntent = IntentHelper.createIntentWithExtras(this.activity.getApplicationContext(), SongsActivity.class, this.bundle);
        this.activity.startActivity(songIntent);
        // Because the result screen is finished after startActivity, going back from the songs
        // list does not return here.
        this.activity.finish();
    }
}
