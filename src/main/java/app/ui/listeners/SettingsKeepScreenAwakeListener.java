/*
 * Checked-change handler that copies a settings switch into the keep_screen_awake_ boolean
 * preference, true when checked and false when not.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.ui.SettingsGroupedActivity;

public class SettingsKeepScreenAwakeListener implements CompoundButton.OnCheckedChangeListener{

    public final SettingsGroupedActivity activity;

    public SettingsKeepScreenAwakeListener(SettingsGroupedActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both branches write the same key, and only the stored value follows isChecked; any code
        // that reads the key must use the same name, trailing underscore included.
        if(isChecked){
            PreferenceHelper.putBooleanPref(this.activity.getApplicationContext(), "keep_screen_awake_", true);
        }
        else{
            PreferenceHelper.putBooleanPref(this.activity.getApplicationContext(), "keep_screen_awake_", false);
        }
    }
}
