package app.drums.listeners;

import android.content.Intent;
import android.os.Bundle;

import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;
import com.jalsanix.idrum.ui.ResultActivity;
import com.jalsanix.idrum.ui.drums.DrumifyActivity;

public class DrumifyResultRunnable implements Runnable {

    public final DrumifyActivity activity;

    public final String remark;

    public DrumifyResultRunnable(DrumifyActivity activity, String remark) {
        this.activity = activity;
        this.remark = remark;
    }

    @Override
    public void run() {
        // Order: reload the user's grades, clear the post-game page, clear the notes, and store the
        // remark. Then ResultActivity opens and finish removes the game screen from the back stack.
        activity.subscriptionManager.loadUserGrades(activity, activity, activity, 1);
        PreferenceHelper.putStringPref(activity.getApplicationContext(), "pageToGoToAfterGame", "");
        activity.clearNotes();
        PreferenceHelper.putStringPref(activity.getApplicationContext(), "tutorialLastPlayedGradeRemark", remark);
        Bundle bundle = new Bundle();
        Intent intent = IntentHelper.createIntentWithExtras(activity.getApplicationContext(), ResultActivity.class, bundle);
        activity.startActivity(intent);
        activity.finish();
    }
}
