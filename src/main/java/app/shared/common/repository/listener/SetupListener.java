/*
 * Drives the first steps of a one-off in-app purchase. Once the billing connection is up, it asks
 * for the screen's product details, then receives those details on the same object and launches
 * the purchase dialog. It implements both listener types so that one instance is the connection
 * callback and the details callback. All state lives on the activity (productIds,
 * productDetailsList, billingClient), and every failure ends in a snackbar whose OK action only
 * closes it.
 */
package app.shared.common.repository.listener;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.jalsanix.idrum.R;
import com.jalsanix.idrum.billing.activity.InAppPurchaseSingleActivity;

import java.util.List;

/** Once billing is connected, looks up the product the screen was opened for and starts its purchase. */
public class SetupListener implements BillingClientStateListener, SkuDetailsResponseListener {

    public final InAppPurchaseSingleActivity activity;

    public SetupListener(InAppPurchaseSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // productId is appended to the activity's productIds list each time setup succeeds,
            // and the whole list is what the query asks about.
            activity.productIds.add(activity.productId);
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(activity.productIds)
                    .setType(BillingClient.SkuType.INAPP).build();
            // The call is asynchronous: the answer arrives later in onSkuDetailsResponse on this
            // same object.
            activity.billingClient.querySkuDetailsAsync(params, this);
        } else {
            activity.showSnackbar(activity.getString(R.string.in_app_service_not_available), "OK");
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // A dropped connection is only reported; nothing here tries to reconnect.
        activity.showSnackbar(activity.getString(R.string.in_app_service_disconnected), "OK");
    }

    /** The purchase's outcome, paid or not, arrives in the screen's onPurchasesUpdated. */
    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // An OK code with a null or empty list is handled like an error, so the product-missing
        // message also covers an id the store does not return.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && skuDetailsList != null && !skuDetailsList.isEmpty()) {
            // Every returned entry is kept in productDetailsList, but only the first one is bought
            // below.
            activity.productDetailsList.addAll(skuDetailsList);
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0)).build();
            // The activity is passed so the store's purchase screen can show over it.
            activity.billingClient.launchBillingFlow(activity, flowParams);
        } else {
            activity.showSnackbar(activity.getString(R.string.in_app_product_not_available), "OK");
        }
    }
}
