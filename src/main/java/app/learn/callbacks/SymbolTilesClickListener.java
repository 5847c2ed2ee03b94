/*
 * Switches the lesson symbols to tile style from a choice dialog. It shows the already-in-use
 * snackbar when tiles are stored, and otherwise saves the style and reapplies it in place while
 * leaving the sequence running.
 */
package app.learn.callbacks;

import android.app.Dialog;
import android.view.View;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.learn.LearnActivity;

import app.ui2.PreferenceHelper;

public class SymbolTilesClickListener implements View.OnClickListener {
    private final LearnActivity activity;
    private final Dialog dialog;

    public SymbolTilesClickListener(LearnActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        // The default is "symbolStyleTiles", so when the preference is unset a tap on tiles counts
        // as already chosen and nothing is saved.
        if(PreferenceHelper.getStringPref(activity.getApplicationContext(), "symbolStyle", "symbolStyleTiles").equals("symbolStyleTiles")) {
            String message = activity.getString(R.string.already_using_symbol);
            activity.getString(R.string.action_ok);
            activity.showSnackbar(message);
        } else {
            // Storing the style before applySymbolStyle makes that call see the new value. The
            // lesson is then flagged as changed.
            PreferenceHelper.putStringPref(activity.getApplicationContext(), "symbolStyle", "symbolStyleTiles");
            LearnActivity.applySymbolStyle(activity);
            LearnActivity.setLessonChanged(activity, true);
        }

    }
}
