/*
 * Billing-library callback for an acknowledge request. The only thing done with the answer is
 * writing its response code to the debug log through h.i under the tag "App", so a failed
 * acknowledgement shows up only in the logs.
 */
package app.shared.common.repository.listener;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.jalsanix.idrum.billing.activity.InAppPurchaseSingleActivity;

import c.d.b.b.h0.h;

/** Hears the store's answer to acknowledging a purchase and logs it. */
public class PurchaseAckListener implements AcknowledgePurchaseResponseListener {

    public final InAppPurchaseSingleActivity activity;

    public PurchaseAckListener(InAppPurchaseSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // When the code is BillingResponseCode.OK, whose value is 0, the line reads
        // "responseCode:onAcknowledgePurchaseResponse 0".
        h.i("responseCode:onAcknowledgePurchaseResponse " + billingResult.getResponseCode());
    }
}
