/*
 * Resets the "modePLayOrLearn" preference to "modeUndecided", then opens SongsActivity with the
 * bundle from construction as extras. It takes the same steps as HomeSongsButtonListener and also
 * replaces any "modeLearn" value left by SongPlayClickListener.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.ui.HomeActivity;
import com.jalsanix.idrum.ui.song.SongsActivity;

public class HomeSongsCardListener implements View.OnClickListener{
    public final HomeActivity activity;
    public final Bundle bundle;
    @Override
    public void onClick(View v) {

        PreferenceHelper.putStringPref(activity.getApplicationContext(), "modePLayOrLearn", "modeUndecided");

        Intent intent = IntentHelper.createIntentWithExtras(activity.getApplicationContext(), SongsActivity.class, bundle);
        activity.startActivity(intent);

    }

    public HomeSongsCardListener(HomeActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }
}
