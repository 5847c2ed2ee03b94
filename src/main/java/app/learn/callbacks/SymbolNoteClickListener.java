/*
 * Switches the lesson symbols to note style from a choice dialog. It shows the already-in-use
 * snackbar when note style is stored, and otherwise saves the style and reapplies it without
 * reloading the lesson.
 */
package app.learn.callbacks;

import android.app.Dialog;
import android.view.View;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.learn.LearnActivity;

import app.ui2.PreferenceHelper;

public class SymbolNoteClickListener implements View.OnClickListener {
    private final LearnActivity activity;
    private final Dialog dialog;

    public SymbolNoteClickListener(LearnActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        // With no stored preference the default is "symbolStyleNote", so an unset style counts as
        // note style and only the snackbar appears.
        if(PreferenceHelper.getStringPref(activity.getApplicationContext(), "symbolStyle",
                "symbolStyleNote").equals("symbolStyleNote")) {
            String message = activity.getString(R.string.already_using_symbol);
            activity.getString(R.string.action_ok);
            activity.showSnackbar(message);
        } else {
            PreferenceHelper.putStringPref(activity.getApplicationContext(), "symbolStyle", "symbolStyleNote");
            // The preference must be written first, because applySymbolStyle runs next and the new
            // style has to be stored by then.
            LearnActivity.applySymbolStyle(activity);
            LearnActivity.setLessonChanged(activity, true);
        }

    }
}
