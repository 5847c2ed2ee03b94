/*
 * Click handler on the result screen that saves the activity's current mode name, then signs in
 * and submits to the leaderboard stored as current.
 */
package app.ui.listeners;

import android.view.View;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.ResultActivity;

import app.ui2.PreferenceHelper;

public class ResultLeaderboardClickListener implements View.OnClickListener{

    public final ResultActivity activity;

    public ResultLeaderboardClickListener(ResultActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

	    PreferenceHelper.putStringPref(this.activity.getApplicationContext(), "modePLayOrLearn", this.activity.modeName);
        // If no currLbId has been stored, the id in the first dancehall leaderboard string
        // resource is used.
        String currLbId = PreferenceHelper.getStringPref(this.activity, "currLbId", this.activity.getString(R.string.leaderboard_dancehall_1));
        this.activity.leaderboardHelper.signInAndSubmit(this.activity, true, currLbId);
    }
}
