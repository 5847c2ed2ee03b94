/*
 * Each tap on the bound view calls the activity's openSongs and does nothing else.
 */
package app.ui.listeners;

import android.view.View;

import com.jalsanix.idrum.ui.AdmobRewardsActivity;

public class AdmobRewardsRetryListener implements View.OnClickListener {
    public final AdmobRewardsActivity activity;
    @Override
    public void onClick(View v) {

        activity.openSongs();
    }

    public AdmobRewardsRetryListener(AdmobRewardsActivity activity) {
        this.activity = activity;
    }
}
