/*
 * Play-button handler for the layout picker. It reads the current pager page and saves the
 * matching layout name under drumifyPlayLayout, then starts DrumifyActivity. The intent is built
 * before the preference is written, but the activity starts only after the write.
 */
package app.drums.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;
import com.jalsanix.idrum.ui.drums.DrumifyActivity;
import com.jalsanix.idrum.ui.drums.DrumifyLayoutsActivity;

public class DrumifyLayoutsPlayClickListener implements View.OnClickListener {

    public final DrumifyLayoutsActivity activity;

    public DrumifyLayoutsPlayClickListener(DrumifyLayoutsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Page 0 maps to drumifyTop and page 1 to drumifyFront. Any other index writes nothing, so
        // the layout saved earlier stays in effect.
        int currentItem = activity.viewPager.getCurrentItem();
        Bundle args = new Bundle();
        Intent intent = IntentHelper.createIntentWithExtras(
                activity.getApplicationContext(),
                DrumifyActivity.class,
                args);
        // Remember the layout chosen on the current page
        if (currentItem == 0) {
            PreferenceHelper.putStringPref(
                    activity.getApplicationContext(),
                    "drumifyPlayLayout",
                    "drumifyTop");
        } else if (currentItem == 1) {
            PreferenceHelper.putStringPref(
                    activity.getApplicationContext(),
                    "drumifyPlayLayout",
                    "drumifyFront");
        }
        activity.startActivity(intent);
    }
}
