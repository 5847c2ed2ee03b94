/*
 * Checked-change handler that drives the games_leaderboard_submit preference. Turning it on also
 * switches on the games login toggle and the games_login preference, while turning it off clears
 * only the submit preference.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.ui.SettingsGroupedActivity;

public class SettingsGamesCheckedListener implements CompoundButton.OnCheckedChangeListener{

    public final SettingsGroupedActivity activity;

    public SettingsGamesCheckedListener(SettingsGroupedActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            PreferenceHelper.putBooleanPref(this.activity.getApplicationContext(), "games_leaderboard_submit", true);
            // Turning the switch off never touches games_login, so login stays on after submitting
            // is switched off.
            this.activity.gamesLoginToggle.setChecked(true);
		    PreferenceHelper.putBooleanPref(this.activity.getApplicationContext(), "games_login", true);
        }
        else{
            PreferenceHelper.putBooleanPref(this.activity.getApplicationContext(), "games_leaderboard_submit", false);
        }
    }
}
