// Stand-in for the Google Play Games leaderboards client: its calls do nothing.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class LeaderboardsClient {

    LeaderboardsClient() {
    }

    /** A failed task: no leaderboard screen is ever offered. */
    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forException(new Exception("Play Games is not available."));
    }

    /**
     * Does nothing here; the real client sends the score.
     */
    public void submitScore(String leaderboardId, long score) {
    }
}
