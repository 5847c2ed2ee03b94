/*
 * Switches the lesson symbols to icon style from a choice dialog. If icons are already stored, it
 * shows a snackbar instead. Otherwise it stops playback, saves the style and reloads the whole
 * lesson.
 */
package app.learn.callbacks;

import android.app.Dialog;
import android.view.View;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.learn.LearnActivity;

import app.ui2.PreferenceHelper;

public class SymbolIconsClickListener implements View.OnClickListener {
    private final LearnActivity activity;
    private final Dialog dialog;

    public SymbolIconsClickListener(LearnActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        // The default equals this style, so with no stored "symbolStyle" the first tap reports
        // icons as already in use and changes nothing.
        if(PreferenceHelper.getStringPref(activity.getApplicationContext(), "symbolStyle", "symbolStyleIcons").equals("symbolStyleIcons")) {
            String message = activity.getString(R.string.already_using_symbol);
            activity.getString(R.string.action_ok);
            activity.showSnackbar(message);
        } else {
            // Unlike the note and tile choices, this path stops the sequence and reloads the
            // lesson rather than calling applySymbolStyle.
            LearnActivity.stopSequence(activity);
            PreferenceHelper.putStringPref(activity.getApplicationContext(), "symbolStyle", "symbolStyleIcons");
            activity.reloadLesson();
            LearnActivity.setLessonChanged(activity, true);
        }

    }
}
