/*
 * On click, records which layout page the pager is showing as the drumPlayLayout string preference
 * and then opens the drums screen, writing the preference before the launch.
 */
package app.drums.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.ui.drums.DrumsActivity;
import com.jalsanix.idrum.ui.drums.DrumsLayoutsActivity;

public class LayoutPageSelectListener implements View.OnClickListener {
    private final DrumsLayoutsActivity activity;

    public LayoutPageSelectListener(DrumsLayoutsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int c = activity.viewPager.getCurrentItem();

        Bundle bundle = new Bundle();
        // The bundle is empty, so the intent carries no extras and the layout choice travels only
        // through the preference.
        Intent drumsActivity = IntentHelper.createIntentWithExtras(
                activity.getApplicationContext(), DrumsActivity.class, bundle);
        // Remember the chosen drum layout
        if (c == 0) {
            // Page 0 stores drumTop and page 1 stores drumFront; any other index leaves the stored
            // value unchanged but still opens the drums screen.
            PreferenceHelper.putStringPref(activity.getApplicationContext(), "drumPlayLayout", "drumTop");
        } else if (c == 1) {
            PreferenceHelper.putStringPref(activity.getApplicationContext(), "drumPlayLayout", "drumFront");
        }
        activity.startActivity(drumsActivity);
    }
}
