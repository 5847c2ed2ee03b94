/*
 * Click handler on the layout picker that opens DrumifyActivity straight away with an empty extras
 * bundle. It neither checks the pager page nor stores a layout choice, so the game uses whatever
 * layout was saved before.
 */
package app.drums.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui2.IntentHelper;
import com.jalsanix.idrum.ui.drums.DrumifyActivity;
import com.jalsanix.idrum.ui.drums.DrumifyLayoutsActivity;

public class DrumifyLayoutsOpenClickListener implements View.OnClickListener {

    public final DrumifyLayoutsActivity activity;

    public DrumifyLayoutsOpenClickListener(DrumifyLayoutsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An empty Bundle is passed as the extras.
        Bundle args = new Bundle();
        Intent intent = IntentHelper.createIntentWithExtras(
                activity.getApplicationContext(),
                DrumifyActivity.class,
                args);
        activity.startActivity(intent);
    }
}
