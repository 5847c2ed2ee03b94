/*
 * Click handler on the more-apps screen that starts the home activity; the more-apps activity is
 * not finished.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui2.IntentHelper;

import com.jalsanix.idrum.ui.HomeActivity;
import com.jalsanix.idrum.ui.MoreAppsActivity;

public class MoreAppsToHomeListener implements View.OnClickListener{

    public final MoreAppsActivity activity;

    public MoreAppsToHomeListener(MoreAppsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new empty bundle is made on each click, so the home screen gets no extras from here.
        Bundle b = new Bundle();
        Intent homeIntent = IntentHelper.createIntentWithExtras(this.activity.getApplicationContext(), HomeActivity.class, b);
        this.activity.startActivity(homeIntent);
    }
}
