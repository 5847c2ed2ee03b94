/*
 * On click, asks the games client to sign in and submit for the activity's leaderboard id, passing
 * Boolean.TRUE as the flag.
 */
package ui.leaderboard.listeners;

import android.view.View;

import com.jalsanix.idrum.ui.user.LeaderboardActivity;

public class LeaderboardRefreshListener implements View.OnClickListener {
    private final LeaderboardActivity activity;

    public LeaderboardRefreshListener(LeaderboardActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.gamesClient.signInAndSubmit(activity, Boolean.TRUE, activity.leaderboardId);
    }
}
