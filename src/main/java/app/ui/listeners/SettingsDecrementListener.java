/*
 * Lowers the visible key count by one per tap, saving the new value and showing it in valueView,
 * and stops at 9.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import com.jalsanix.idrum.ui.SettingsGroupedActivity;

public class SettingsDecrementListener implements View.OnClickListener{
    public final TextView valueView;
    public final SettingsGroupedActivity activity;
    @Override
    public void onClick(View v) {
        int beatsPerMinute = SettingsGroupedActivity.getVisibleKeys(activity);
        // A current value of 10 steps down to 9; at 9 or below the step is 0 and the click changes
        // nothing, so 9 is the floor.
        int decrement = beatsPerMinute>9?1:0;
        if (decrement == 1) {
            // The limit is read from getVisibleKeys, but the new value comes from readVisibleKeys.
            int newBpm = activity.readVisibleKeys() - decrement;
            SettingsGroupedActivity.saveVisibleKeys(activity, newBpm);
            valueView.setText(String.valueOf(newBpm));
        }

    }

    public SettingsDecrementListener(SettingsGroupedActivity activity, TextView valueView) {
        this.activity = activity;
        this.valueView = valueView;
    }
}
