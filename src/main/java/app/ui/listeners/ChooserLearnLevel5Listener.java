/*
 * Click handler that starts LearnActivity at level 5. It calls
 * ChooserActivity.setPlayingOrWatchingMode, stores 5 under tutorialPlayingLevel, launches
 * LearnActivity with the stored bundle as extras, then finishes the chooser.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.ui.ChooserActivity;
import com.jalsanix.idrum.ui.learn.LearnActivity;

public class ChooserLearnLevel5Listener implements View.OnClickListener {
    public final ChooserActivity activity;
    public final Bundle bundle;

    public ChooserLearnLevel5Listener(ChooserActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void onClick(View view) {
        ChooserActivity.setPlayingOrWatchingMode(activity);

        // The level is written to preferences before startActivity, so it is already stored when
        // the intent is sent.
        PreferenceHelper.putIntPref(activity.getApplicationContext(), "tutorialPlayingLevel", 5);

        Intent i = IntentHelper.createIntentWithExtras(activity.getApplicationContext(), LearnActivity.class, bundle);
        activity.startActivity(i);//starting the activity
        // Finishing the chooser keeps it off the back stack, so backing out of LearnActivity does
        // not return here.
        activity.finish();
    }

}
