/*
 * Opens the key label dialog and preselects the radio button for the key label style saved in
 * preferences. A running animator is paused first, whatever the play mode. The close button and
 * the submit button each get their own reset or restart listener.
 */
package app.learn.callbacks;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;

import common.text.StringUtils;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.learn.LearnActivity;

import app.ui2.PreferenceHelper;

public class KeyLabelDialogListener implements View.OnClickListener {

    private final LearnActivity activity;

    public KeyLabelDialogListener(LearnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(LearnActivity.currentAnimatorSet != null && LearnActivity.currentAnimatorSet.isRunning()) {
            LearnActivity.currentAnimatorSet.pause();
        }

        Dialog dialogGameExit = new Dialog(activity);
        dialogGameExit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGameExit.setContentView(R.layout.dialog_keys_label);
        StringUtils.prepareDialog(0, dialogGameExit.getWindow(), dialogGameExit, true, R.id.bt_close).setOnClickListener(new LearnResetClickListener(activity, dialogGameExit));
        dialogGameExit.findViewById(R.id.btn_submit_bottom).setOnClickListener(new LearnRestartClickListener(activity, dialogGameExit));

        String keyLabelStyle = PreferenceHelper.getStringPref(activity.getApplicationContext(), "keyLabel", "ABCD_Style");
        // A missing preference reads as ABCD_Style and gives radioButton_abcd, and doReMi gives
        // radioButton_doremi. Any other stored value falls back to radioButton_none.
        int viewId = "ABCD_Style".equals(keyLabelStyle) ? R.id.radioButton_abcd :
                "doReMi".equals(keyLabelStyle) ? R.id.radioButton_doremi :
                R.id.radioButton_none;
        // The radio button for the stored style is enabled and checked before the dialog is
        // shown.
        dialogGameExit.findViewById(viewId).setEnabled(true);
        ((RadioButton) dialogGameExit.findViewById(viewId)).setChecked(true);

        dialogGameExit.show();
    }
}
