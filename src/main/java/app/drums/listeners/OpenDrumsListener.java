/*
 * Launches the drums screen from the layouts screen with an empty extras bundle, ignoring the
 * current pager page and writing no preference, so any earlier drumPlayLayout value is left as it
 * was.
 */
package app.drums.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui2.IntentHelper;

import com.jalsanix.idrum.ui.drums.DrumsActivity;
import com.jalsanix.idrum.ui.drums.DrumsLayoutsActivity;

public class OpenDrumsListener implements View.OnClickListener {
    private final DrumsLayoutsActivity activity;

    public OpenDrumsListener(DrumsLayoutsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        Intent drumsActivity = IntentHelper.createIntentWithExtras(
                activity.getApplicationContext(), DrumsActivity.class, bundle);
        activity.startActivity(drumsActivity);
    }
}
