package app.ui.listeners;

import android.view.View;

import com.jalsanix.idrum.ui.SettingsGroupedActivity;

public class SettingsActionListener2 implements View.OnClickListener {
    public final SettingsGroupedActivity activity;

    public SettingsActionListener2(SettingsGroupedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Opens the feedback dialog, with the same activity filling both arguments.
        SettingsGroupedActivity.showFeedbackDialog(activity, activity);
    }

}
