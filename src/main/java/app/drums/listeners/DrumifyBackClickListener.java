/*
 * Handles the back button on DrumifyActivity: it calls releaseAll on the activity, then switches
 * to a new DrumifyLayoutsActivity through the activity's intentHelper, in that order.
 */
package app.drums.listeners;

import android.view.View;

import com.jalsanix.idrum.ui.drums.DrumifyActivity;
import com.jalsanix.idrum.ui.drums.DrumifyLayoutsActivity;

public class DrumifyBackClickListener implements View.OnClickListener {

    public final DrumifyActivity activity;

    public DrumifyBackClickListener(DrumifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.releaseAll();
        activity.intentHelper.switchActivity(activity, new DrumifyLayoutsActivity());
    }
}
