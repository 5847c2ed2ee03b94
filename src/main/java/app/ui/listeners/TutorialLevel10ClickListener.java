/*
 * Click handler on the chooser screen that starts tutorial level 10. It stores 10 as
 * tutorialPlayingLevel, opens the tiles activity with the captured bundle and finishes the
 * chooser.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.ui.ChooserActivity;
import com.jalsanix.idrum.ui.tiles.TilesActivity;

public class TutorialLevel10ClickListener implements View.OnClickListener{

    public final ChooserActivity activity;
    public final Bundle bundle;

    public TutorialLevel10ClickListener(ChooserActivity activity, Bundle bundle){
        this.activity = activity;
        this.bundle = bundle;

    }

    @Override
    public void onClick(View v) {

	    // The level is written before startActivity, so the value is already stored by the time
	    // the tiles activity is launched.
	    PreferenceHelper.putIntPref(activity.getApplicationContext(), "tutorialPlayingLevel", 10);
        Intent songIntent = IntentHelper.createIntentWithExtras(this.activity.getApplicationContext(), TilesActivity.class, this.bundle);
        this.activity.startActivity(songIntent);
        this.activity.finish();
    }
}
