/*
 * Ends a game: it reloads the user's grades, clears pageToGoToAfterGame, resets the tiles and
 * saves the grade remark under tutorialLastPlayedGradeRemark. It then opens the result screen and
 * finishes this activity.
 */
package app.tiles.callbacks;

import android.content.Intent;
import android.os.Bundle;

import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.ui.ResultActivity;
import com.jalsanix.idrum.ui.tiles.TilesActivity;

public class GoToResultRunnable implements Runnable
{
    private final TilesActivity activity;
    private final String gradeRemark;

    public GoToResultRunnable(TilesActivity activity, String gradeRemark) {
        this.activity = activity;
        this.gradeRemark = gradeRemark;
    }

    @Override
    public void run() {
        activity.coinCounter.loadUserGrades(activity,activity,activity,1);
        PreferenceHelper.putStringPref(activity.getApplicationContext(),"pageToGoToAfterGame","");
        activity.resetTiles();
        PreferenceHelper.putStringPref(activity.getApplicationContext(),"tutorialLastPlayedGradeRemark", gradeRemark);
        Bundle bundle = new Bundle();
        // The bundle is empty, so the remark travels on only as the preference written above, not
        // as an intent extra.
        Intent intent = IntentHelper.createIntentWithExtras(activity.getApplicationContext(), ResultActivity.class, bundle);
        activity.startActivity(intent);
        activity.finish();
    }
}
