/*
 * Opens AboutActivity from the home screen on each tap. The intent is built from the application
 * context with the bundle given at construction as extras, and the same bundle is passed on every
 * tap.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui2.IntentHelper;

import com.jalsanix.idrum.ui.AboutActivity;
import com.jalsanix.idrum.ui.HomeActivity;

public class HomeAboutButtonListener implements View.OnClickListener{
    public final HomeActivity activity;
    public final Bundle bundle;
    @Override
    public void onClick(View v) {


        Intent intent = IntentHelper.createIntentWithExtras(activity.getApplicationContext(), AboutActivity.class, bundle);
        activity.startActivity(intent);

    }

    public HomeAboutButtonListener(HomeActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }
}
