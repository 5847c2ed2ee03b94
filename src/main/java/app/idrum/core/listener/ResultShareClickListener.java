/*
 * Click handler for the result screen. It builds one text from the activity's songTitle and
 * songArtist, the percent fixed at construction and two string resources, and hands it to
 * IntentHelper.shareText with a text/html MIME type. Because percent is captured in the
 * constructor, a listener made before the score changes keeps the old value.
 */
package app.idrum.core.listener;

import android.view.View;

import app.ui2.IntentHelper;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.ResultActivity;

/** Shares the song, artist and score percentage of the result, followed by the app's store link. */
public class ResultShareClickListener implements View.OnClickListener {

    public final ResultActivity activity;
    public final int percent;

    public ResultShareClickListener(ResultActivity activity, int percent) {
        this.activity = activity;
        this.percent = percent;
    }

    @Override
    public void onClick(View v) {
        // For title A, artist B and 85 the text begins "A - B (85%). ". The store resource is
        // followed directly by the package name, with no separator added here.
        String shareMessage = this.activity.songTitle + " - " + this.activity.songArtist + " (" + this.percent + "%). "
                + this.activity.getString(R.string.share_this_app_text) + " "
                + this.activity.getString(R.string.google_play_store_api) + this.activity.getPackageName();
        IntentHelper.shareText(this.activity, shareMessage, "text/html charset=utf-8");
    }
}
