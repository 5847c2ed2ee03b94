/*
 * Leaves the lesson for the result screen: playback stops, the grade load starts and the remark is
 * saved to preferences. ResultActivity then opens and this activity finishes.
 */
package app.learn.callbacks;

import android.content.Intent;
import android.os.Bundle;

import com.jalsanix.idrum.ui.ResultActivity;
import com.jalsanix.idrum.ui.learn.LearnActivity;

import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;

public class ShowResultRunnable implements Runnable {

    private final LearnActivity activity;
    private final String remark;

    public ShowResultRunnable(LearnActivity activity, String remark){
        this.activity = activity;
        this.remark = remark;
    }

    @Override
    public void run() {
        this.activity.stopPlayback();
        // Emptied here after FinishGameRunnable set it to adsServedIfNeeded, so the marker is
        // cleared once the flow reaches this point.
        PreferenceHelper.putStringPref(activity.getApplicationContext(), "pageToGoToAfterGame", "");
        this.activity.gradeManager.loadUserGrades(this.activity, this.activity, this.activity, 1);
        PreferenceHelper.putStringPref(activity.getApplicationContext(), "tutorialLastPlayedGradeRemark", this.remark);
        Bundle bundle = new Bundle();
        Intent intent = IntentHelper.createIntentWithExtras(this.activity.getApplicationContext(), ResultActivity.class, bundle);this.activity.startActivity(intent);this.activity.finish();
    }
}
