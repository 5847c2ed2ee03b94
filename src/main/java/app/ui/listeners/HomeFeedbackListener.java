/*
 * Click handler that keeps one HomeActivity reference and delegates to the static
 * openFeedbackDialog, ignoring which view was clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.jalsanix.idrum.ui.HomeActivity;

public class HomeFeedbackListener implements View.OnClickListener{

    public final HomeActivity activity;

    public HomeFeedbackListener(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The click shows the feedback dialog on the held home activity and does nothing else.
        HomeActivity.openFeedbackDialog(this.activity);
    }
}
