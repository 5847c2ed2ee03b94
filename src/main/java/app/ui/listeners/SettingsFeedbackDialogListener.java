package app.ui.listeners;

import android.view.View;

import com.jalsanix.idrum.ui.SettingsGroupedActivity;

/**
 * Click handler that keeps one settings activity and forwards each click to the static
 * showFeedbackDialog; the clicked view is ignored.
 */
public class SettingsFeedbackDialogListener implements View.OnClickListener {
    public final SettingsGroupedActivity activity;

    public SettingsFeedbackDialogListener(SettingsGroupedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Opens the feedback dialog, with the same activity filling both arguments.
        SettingsGroupedActivity.showFeedbackDialog(activity, activity);
    }

}
