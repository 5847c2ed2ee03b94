/*
 * Handles the submit tap of the feedback dialog on the about screen. Text of two or more
 * characters dismisses the dialog and goes to AboutActivity.sendFeedbackEmail; anything shorter
 * shows a message and reveals the dialog's error label.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import c.d.b.b.h0.h;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.AboutActivity;

public class AboutFeedbackSubmitListener implements View.OnClickListener {

        public final AboutActivity activity;
        public final Dialog dialog;
        public final EditText feedbackField;
        @Override
        public void onClick(View v) {

            // The dialog is dismissed only when the feedback is sent; a rejected text stays in it
            // under the error label.
            String message = feedbackField.getText().toString();
            // The length test alone decides: "" and "a" are rejected and "ok" is sent, and two
            // spaces also pass because nothing trims the text.
            if (!message.equals("") && message.length() > 1) {
                dialog.dismiss();
                AboutActivity.sendFeedbackEmail(activity, activity, message);

            } else {
                h.showSnackbar(activity.getApplicationContext(), activity.parentView, activity.getString(R.string.feedback_empty_txt_error), activity.getString(R.string.action_ok));
                // The label is looked up in the dialog's own content, so the dialog's layout must
                // contain the feedback_empty_txt_error view.
                dialog.findViewById(R.id.feedback_empty_txt_error).setVisibility(View.VISIBLE);
            }

        }

        public AboutFeedbackSubmitListener(AboutActivity activity, Dialog dialog, EditText feedbackField) {
            this.activity = activity;
            this.dialog = dialog;
            this.feedbackField = feedbackField;
        }
}
