/*
 * Click handler that opens TilesActivity from the chooser. It stores 5 under tutorialPlayingLevel,
 * starts TilesActivity with the stored bundle as extras, and finishes the chooser.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.ui.ChooserActivity;
import com.jalsanix.idrum.ui.tiles.TilesActivity;

public class ChooserTilesListener implements View.OnClickListener {
    public final ChooserActivity activity;
    public final Bundle bundle;

    public ChooserTilesListener(ChooserActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void onClick(View view) {
        // Unlike the learn-level listeners, this one does not call setPlayingOrWatchingMode first,
        // and the level is always set to 5.
        PreferenceHelper.putIntPref(activity.getApplicationContext(), "tutorialPlayingLevel", 5);

        Intent i = IntentHelper.createIntentWithExtras(activity.getApplicationContext(), TilesActivity.class, bundle);
        activity.startActivity(i);//starting the activity
        activity.finish();
    }

}
