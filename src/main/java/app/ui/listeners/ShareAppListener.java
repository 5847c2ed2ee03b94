/*
 * Builds a share message from two string resources and the app's package name, then hands it to
 * IntentHelper.shareText with the activity as context. The package name is read from the running
 * application at tap time, so no id is written into the code.
 */
package app.ui.listeners;

import android.view.View;

import app.ui2.IntentHelper;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.SettingsGroupedActivity;

public class ShareAppListener implements View.OnClickListener {

        public final SettingsGroupedActivity activity;
        @Override
        public void onClick(View v) {
            // The share text, a space, then the store string with this app's package name.
            String shareMessage = activity.getString(R.string.share_this_app_text) + " " + activity.getString(R.string.google_play_store_api) + activity.getApplicationContext().getPackageName();
            IntentHelper.shareText(activity, shareMessage, "text/html charset=utf-8");
        }

        public ShareAppListener(SettingsGroupedActivity activity) {
            this.activity = activity;
        }
}
