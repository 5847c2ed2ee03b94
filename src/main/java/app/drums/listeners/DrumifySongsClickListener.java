/*
 * Opens SongsActivity on each click, passing the bundle captured at construction as the intent's
 * extras.
 */
package app.drums.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui2.IntentHelper;

import com.jalsanix.idrum.ui.drums.DrumifyActivity;
import com.jalsanix.idrum.ui.song.SongsActivity;

public class DrumifySongsClickListener implements View.OnClickListener {
    private final DrumifyActivity activity;
    private final Bundle bundle;
    public DrumifySongsClickListener(DrumifyActivity activity, Bundle bundle){
        this.activity = activity;
        this.bundle = bundle;
    }
    @Override
    public void onClick(View v) {
        Intent intent = IntentHelper.createIntentWithExtras(
                activity.getApplicationContext(), SongsActivity.class, bundle);
        // Started from the activity itself rather than the application context, so no new-task
        // flag is required.
        activity.startActivity(intent);
    }
}
