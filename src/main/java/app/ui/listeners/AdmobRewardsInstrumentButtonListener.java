/*
 * Sends every tap on the bound view straight to the activity's returnToPreviousPage; the listener
 * keeps no state beyond the activity it was built with.
 */
package app.ui.listeners;

import android.view.View;

import com.jalsanix.idrum.ui.AdmobRewardsInstrumentActivity;

public class AdmobRewardsInstrumentButtonListener implements View.OnClickListener{
    public final AdmobRewardsInstrumentActivity activity;

    @Override
    public void onClick(View v) {
        activity.returnToPreviousPage();

    }

    public AdmobRewardsInstrumentButtonListener(AdmobRewardsInstrumentActivity activity) {
        this.activity = activity;
    }
}
