/*
 * Click handler on the home screen that opens the more-apps activity with the bundle given at
 * construction.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui2.IntentHelper;

import com.jalsanix.idrum.ui.HomeActivity;
import com.jalsanix.idrum.ui.MoreAppsActivity;

public class MoreAppsOpenListener implements View.OnClickListener{

    public final HomeActivity activity;
    public final Bundle bundle;

    public MoreAppsOpenListener(HomeActivity activity, Bundle bundle){
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void onClick(View v) {
        // The home activity is not finished after the start, so going back from the more-apps
        // screen returns to it.
        Intent songIntent = IntentHelper.createIntentWithExtras(this.activity.getApplicationContext(), MoreAppsActivity.class, this.bundle);
        this.activity.startActivity(songIntent);
    }
}
