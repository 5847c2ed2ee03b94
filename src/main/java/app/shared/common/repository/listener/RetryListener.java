/*
 * Click handler that passes the held purchase activity to the static
 * InAppPurchaseSingleActivity.relaunch. The clicked view is ignored, and what gets relaunched is
 * decided by that method.
 */
package app.shared.common.repository.listener;

import android.view.View;

import com.jalsanix.idrum.billing.activity.InAppPurchaseSingleActivity;

/** "Try again" after a cancelled purchase: reopens the purchase screen for the same product. */
public class RetryListener implements View.OnClickListener {

    public final InAppPurchaseSingleActivity activity;

    public RetryListener(InAppPurchaseSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InAppPurchaseSingleActivity.relaunch(activity);
    }
}
