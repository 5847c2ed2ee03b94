/*
 * Click handler on the result screen that restarts the song game. It marks the captured bundle for
 * restart, opens the drumify activity and finishes the result screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui2.IntentHelper;

import com.jalsanix.idrum.ui.ResultActivity;
import com.jalsanix.idrum.ui.drums.DrumifyActivity;

public class ResultDrumifyClickListener implements View.OnClickListener{

    public final ResultActivity activity;
    public final Bundle bundle;

    public ResultDrumifyClickListener(ResultActivity activity, Bundle bundle){
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void onClick(View v) {
	    // These keys are written into the captured Bundle object itself, so they stay set for any
	    // later use of that same bundle.
	    this.bundle.putBoolean("restartSongGame", true);
		this.bundle.putInt("playingNowSongId", this.activity.grade);

        Intent songIntent = IntentHelper.createIntentWithExtras(this.activity.getApplicationContext(), DrumifyActivity.class, this.bundle);
        this.activity.startActivity(songIntent);
        this.activity.finish();
    }
}
