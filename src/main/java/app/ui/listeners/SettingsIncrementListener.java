/*
 * Raises the visible key count by one per tap, saving the new value and showing it in valueView,
 * and stops at 35.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import com.jalsanix.idrum.ui.SettingsGroupedActivity;

public class SettingsIncrementListener implements View.OnClickListener{
    public final TextView valueView;
    public final SettingsGroupedActivity activity;
    @Override
    public void onClick(View v) {
        int beatsPerMinute = SettingsGroupedActivity.getVisibleKeys(activity);

        // A current value of 34 steps up to 35; at 35 or more the step is 0 and the click changes
        // nothing, so 35 is the ceiling.
        int increment = beatsPerMinute<35?1:0;
        if (increment == 1) {
            // The limit is read from getVisibleKeys, but the new value comes from readVisibleKeys.
            int newBpm = activity.readVisibleKeys() + increment;
            SettingsGroupedActivity.saveVisibleKeys(activity, newBpm);
            valueView.setText(String.valueOf(newBpm));
        }

    }

    public SettingsIncrementListener(SettingsGroupedActivity activity, TextView valueView) {
        this.activity = activity;
        this.valueView = valueView;
    }
}
