/*
 * Click handler that only dismisses the dialog it was given; onClick never reads the stored
 * InstrumentsActivity reference.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.jalsanix.idrum.ui.InstrumentsActivity;

public class InstrumentsDismissDialogAltListener implements View.OnClickListener {
    public final InstrumentsActivity activity;
    public final Dialog dialog;

    public InstrumentsDismissDialogAltListener(InstrumentsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
