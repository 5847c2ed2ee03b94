package app.drums.listeners;

import android.view.View;

import com.jalsanix.idrum.ui.drums.DrumsActivity;
import com.jalsanix.idrum.ui.drums.DrumsLayoutsActivity;

public class DrumsLayoutClickListener implements View.OnClickListener {
    private final DrumsActivity activity;
    public DrumsLayoutClickListener(DrumsActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Runs before switchActivity, so its work happens while this screen is still the current
        // one.
        activity.releaseResources();
        activity.intentHelper.switchActivity(activity, new DrumsLayoutsActivity());
    }
}
