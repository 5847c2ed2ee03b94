/*
 * Mirrors a switch into the games_login boolean preference each time its checked state changes.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.ui.SettingsGroupedActivity;

public class GamesLoginSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsGroupedActivity activity;

    public GamesLoginSwitchListener(SettingsGroupedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A checked switch stores Boolean.TRUE and an unchecked one stores Boolean.FALSE, so after
        // every change the stored value equals isChecked.
        if (isChecked)
            PreferenceHelper.putBooleanPref(activity.getApplicationContext(), "games_login", Boolean.TRUE);
        else
            PreferenceHelper.putBooleanPref(activity.getApplicationContext(), "games_login", Boolean.FALSE);

    }

}
