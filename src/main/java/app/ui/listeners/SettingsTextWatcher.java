/*
 * Text watcher for the settings activity whose three callbacks are all empty, so attaching it
 * changes nothing about the text or the activity.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalsanix.idrum.ui.SettingsGroupedActivity;

public class SettingsTextWatcher implements TextWatcher{

    public final SettingsGroupedActivity activity;

    public SettingsTextWatcher(SettingsGroupedActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
