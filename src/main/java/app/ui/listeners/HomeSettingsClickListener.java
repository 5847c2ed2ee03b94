/*
 * Click handler on the home screen that opens the grouped settings activity and hands it the
 * bundle captured when the listener was built.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui2.IntentHelper;

import com.jalsanix.idrum.ui.HomeActivity;
import com.jalsanix.idrum.ui.SettingsGroupedActivity;

public class HomeSettingsClickListener implements View.OnClickListener{

    public final HomeActivity activity;
    public final Bundle bundle;

    public HomeSettingsClickListener(HomeActivity activity, Bundle bundle){
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void onClick(View v) {

        // The intent is built with the application context but started from the activity, so no
        // new-task flag is needed.
        Intent songIntent = IntentHelper.createIntentWithExtras(this.activity.getApplicationContext(), SettingsGroupedActivity.class, this.bundle);
        this.activity.startActivity(songIntent);
    }
}
