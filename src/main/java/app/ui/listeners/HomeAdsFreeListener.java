/*
 * Click handler that holds the home activity and passes each click to the static
 * HomeActivity.openAdsFreeDialog; the clicked view is not used.
 */
package app.ui.listeners;

import android.view.View;

import com.jalsanix.idrum.ui.HomeActivity;

public class HomeAdsFreeListener implements View.OnClickListener{

	public final HomeActivity activity;

	public HomeAdsFreeListener(HomeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A click opens the ads-free dialog on the home activity.
		HomeActivity.openAdsFreeDialog(this.activity);
	}
}
