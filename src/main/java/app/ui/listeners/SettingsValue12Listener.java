/*
 * Click handler for the value 12 option. It saves 12 through
 * SettingsGroupedActivity.saveVisibleKeys and shows 12 in the given TextView.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import com.jalsanix.idrum.ui.SettingsGroupedActivity;

public class SettingsValue12Listener implements View.OnClickListener {
    public final SettingsGroupedActivity activity;
    public final TextView textView;

    public SettingsValue12Listener(SettingsGroupedActivity activity, TextView value11) {
        this.activity = activity;
        this.textView = value11;
    }

    @Override
    public void onClick(View view) {
        SettingsGroupedActivity.saveVisibleKeys(activity, 12);
        // The label is set after saveVisibleKeys returns.
        textView.setText(String.valueOf(12));

    }

}
