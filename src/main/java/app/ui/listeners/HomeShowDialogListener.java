/*
 * Click handler that asks the home activity's share helper to share the app, passing both the
 * application context and the activity itself.
 */
package app.ui.listeners;

import android.view.View;

import com.jalsanix.idrum.ui.HomeActivity;

public class HomeShowDialogListener implements View.OnClickListener{

    public final HomeActivity activity;

    public HomeShowDialogListener(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.shareHelper.shareApp(this.activity.getApplicationContext(), this.activity);
    }
}
