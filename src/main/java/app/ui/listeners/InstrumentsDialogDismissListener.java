/*
 * Click handler that dismisses the dialog it was built with; the instruments activity is stored
 * but the click does not use it.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.jalsanix.idrum.ui.InstrumentsActivity;

public class InstrumentsDialogDismissListener implements View.OnClickListener{

    public final InstrumentsActivity activity;
    public final Dialog dialog;

    public InstrumentsDialogDismissListener(InstrumentsActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
