/*
 * When the activity's score is above zero, a click saves it to its leaderboard through the games
 * client and shows the returned text in a snackbar over parentView; a score of zero or below does
 * nothing.
 */
package ui.leaderboard.listeners;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import app.ui2.NoOpClickListenerOne;
import app.ui2.PreferenceHelper;

import com.google.android.material.snackbar.Snackbar;
import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.user.LeaderboardActivity;

public class LeaderboardSnackbarListener implements View.OnClickListener {
    private final LeaderboardActivity activity;

    public LeaderboardSnackbarListener(LeaderboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.score > 0) {

            String msg = activity.gamesClient.saveGameScore(activity, activity.leaderboardId, activity.score);

            Context context = activity.getApplicationContext();
            View target = activity.parentView;
            String msg1 = activity.getString(R.string.action_ok);
            PreferenceHelper.getStringPref(context
                    , "sLightMode", "AppTheme");

            // LENGTH_INDEFINITE keeps the message up until it is dismissed; tapping the OK action
            // closes it, since the attached listener does nothing more.
            Snackbar snackbar = Snackbar.make(target, msg, Snackbar.LENGTH_INDEFINITE);
            // Action text, background and message colours come from app colour resources, so the
            // snackbar looks the same whatever the screen's theme.
            snackbar.setActionTextColor(context.getResources().getColor(R.color.yellow_800));
            snackbar.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorPrimaryDark)));
            snackbar.setTextColor(context.getResources().getColor(R.color.colorWhite));
            snackbar.setAction(msg1, new NoOpClickListenerOne());
            snackbar.show();

        }

    }
}
