package app.ui.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import c.d.b.b.h0.h;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.SettingsGroupedActivity;

/**
 * Feedback about that clicked when the user has entered his/her text.
 *
 */
public class SettingsFeedbackClickListener implements View.OnClickListener{

    public final SettingsGroupedActivity activity;
    public final Dialog dialog;
    public final EditText text;
    public final Activity parentActivity;

    public SettingsFeedbackClickListener(SettingsGroupedActivity activity, Dialog dialog, EditText text, Activity parentActivity){
        this.activity = activity;
        this.dialog = dialog;
        this.text = text;
        this.parentActivity = parentActivity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed only when the feedback is sent; a rejected text stays in it.
        // Check emptiness.
        String userFeedback = this.text.getText().toString();

        // Text of length 0 or 1 counts as empty, so "a" is rejected and "ab" is sent. Nothing is
        // trimmed, so two spaces pass.
        if(userFeedback.equals("") || userFeedback.length() <= 1){
            // Show error
            h.showSnackbar(this.activity.getApplicationContext(), this.activity.parentView, this.activity.getString(R.string.feedback_empty_txt_error), "OK");
            this.dialog.findViewById(R.id.feedback_empty_txt_error).setVisibility(View.VISIBLE);
        }
        else{
            // Send the feedback
            this.dialog.dismiss();
            SettingsGroupedActivity.sendFeedback(this.activity, this.parentActivity, userFeedback);
        }
    }
}
