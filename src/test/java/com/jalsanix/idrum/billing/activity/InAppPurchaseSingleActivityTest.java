/*
 * Exercises the purchase screen. The product id comes from the "s_P_N" extra, and billing response
 * codes turn into snackbar messages. An owned or paid result stores the ads-free preference, and
 * the Try again, Back and error actions each start the right screen. The helpers find the newest
 * snackbar by searching the window for the last view with a snackbar id, and wait until its text
 * matches. That lets several messages be checked one after another on the same activity.
 */
package com.jalsanix.idrum.billing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.shared.common.repository.listener.SetupListener;
import app.ui2.PreferenceHelper;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.HomeActivity;
import com.jalsanix.idrum.ui.song.SongsActivityTest;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import testutil.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class InAppPurchaseSingleActivityTest {

    /**
     * Used both as the product id and as the preference key that the screen sets once the product
     * is owned.
     */
    private static final String ADS_FREE = "com.jalsanix.idrum.adsfree";
    /**
     * Ids of the message and action views inside a Material snackbar layout.
     */
    private static final int TEXT = com.google.android.material.R.id.snackbar_text;
    private static final int ACTION = com.google.android.material.R.id.snackbar_action;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStatics();
    }

    private static InAppPurchaseSingleActivity open(String product) {
        return open(new Intent().putExtra("s_P_N", product));
    }

    private static InAppPurchaseSingleActivity open(Intent intent) {
        return Robolectric.buildActivity(InAppPurchaseSingleActivity.class, intent).setup().get();
    }

    private static BillingResult answer(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    private static boolean adsFree(InAppPurchaseSingleActivity a) {
        return PreferenceHelper.getBooleanPref(a, ADS_FREE, false);
    }

    /** The text (or action) view of the snackbar shown last. */
    private static TextView snack(InAppPurchaseSingleActivity a, int id) {
        // Idle first, so a snackbar show that is still posted has been added to the window before
        // the search.
        shadowOf(Looper.getMainLooper()).idle();
        return (TextView) last(a.getWindow().getDecorView(), id);
    }

    /**
     * Depth-first, pre-order search; a later match in a child overrides an earlier one, so the
     * last matching view in tree order wins, which is the newest snackbar.
     */
    private static View last(View v, int id) {
        View found = v.getId() == id ? v : null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View child = last(((ViewGroup) v).getChildAt(i), id);
            if (child != null) found = child;
        }
        return found;
    }

    /** A new snackbar shows once the one before it has animated out: wait for it. */
    private static void assertSnack(InAppPurchaseSingleActivity a, int message) throws Exception {
        String expected = a.getString(message);
        SongsActivityTest.until(() -> snack(a, TEXT) != null && expected.contentEquals(snack(a, TEXT).getText()));
        assertEquals(expected, snack(a, TEXT).getText().toString());
    }

    private static Intent assertOpened(InAppPurchaseSingleActivity a, Class<?> screen) {
        // Takes the intent off the shadow's queue, so each call checks a different, later start.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        return next;
    }

    @Test
    public void unpaidKeepsAdsTellsTheUserAndBackGoesHome() throws Exception {
        // Reaches the screen as a user would: the home menu button, then the confirm button of its
        // dialog, then the intent that home started.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.menu_btn_get_ads_free).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit_bottom).performClick();
        InAppPurchaseSingleActivity a = open(shadowOf(home).getNextStartedActivity());
        assertEquals(Collections.singletonList(ADS_FREE), a.productIds); // SetupListener asked for the product
        assertEquals(1, a.productDetailsList.size()); // and launched its purchase
        // The shown product cannot be bought here, so the purchase ends in the not-available
        // message and no ads-free flag.
        assertSnack(a, R.string.in_app_product_not_available);
        assertFalse(adsFree(a));
        // Both a down and an up event are sent, so the back key is handled as a full press.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertOpened(a, HomeActivity.class);
    }

    @Test
    public void eachResponseCodeHasItsMessage() throws Exception {
        InAppPurchaseSingleActivity a = open(ADS_FREE);
        // Pairs of billing response code and expected message; 4 and 6 share one message.
        int[][] cases = {{2, R.string.in_app_service_not_available}, {-1, R.string.in_app_service_disconnected},
                {-2, R.string.in_app_feature_unsupported}, {4, R.string.in_app_product_not_available},
                {6, R.string.in_app_product_not_available}};
        for (int[] c : cases) {
            a.onPurchasesUpdated(answer(c[0]), null);
            // Each check waits until the previous snackbar has been replaced, so the five messages
            // are checked in order.
            assertSnack(a, c[1]);
        }
        // A success code with a null purchase list must not grant anything.
        a.onPurchasesUpdated(answer(0), null); // OK without purchases: nothing bought
        assertFalse(adsFree(a));

        // Code 7 grants ads-free without any purchase object.
        a.onPurchasesUpdated(answer(7), null);
        assertSnack(a, R.string.in_app_product_already_owned);
        assertTrue(adsFree(a));

        // Code 1 is the only case here whose snackbar carries a Try again action.
        a.onPurchasesUpdated(answer(1), null);
        assertSnack(a, R.string.in_app_purchase_cancelled);
        TextView tryAgain = snack(a, ACTION);
        assertEquals("Try again", tryAgain.getText().toString());
        tryAgain.performClick(); // RetryListener: the purchase screen again, for the same product
        assertEquals(ADS_FREE, assertOpened(a, InAppPurchaseSingleActivity.class).getStringExtra("s_P_N"));
    }

    @Test
    public void paidPurchaseIsAcknowledgedAndStoresAdsFree() throws Exception {
        InAppPurchaseSingleActivity a = open(ADS_FREE);
        // Built from raw JSON with an empty signature; a purchase in state 4 must not grant
        // ads-free.
        Purchase pending = new Purchase("{\"productId\":\"" + ADS_FREE + "\",\"purchaseState\":4}", "");
        a.onPurchasesUpdated(answer(0), Collections.singletonList(pending));
        assertFalse(adsFree(a));

        // Cleared so the log check below only sees lines from the paid purchase.
        ShadowLog.clear();
        Purchase paid = new Purchase("{\"productId\":\"" + ADS_FREE + "\",\"purchaseState\":1,"
                + "\"acknowledged\":false,\"purchaseToken\":\"t\"}", "");
        a.onPurchasesUpdated(answer(0), Collections.singletonList(paid));
        assertTrue(adsFree(a));
        assertSnack(a, R.string.in_app_purchase_successful);
        assertTrue(ShadowLog.getLogsForTag("App").stream() // PurchaseAckListener heard the store
                .anyMatch(l -> l.msg.startsWith("responseCode:onAcknowledgePurchaseResponse")));
    }

    @Test
    public void setupListenerErrors() throws Exception {
        InAppPurchaseSingleActivity a = open(ADS_FREE);
        // Built directly against the activity, so its callbacks can be driven without a billing
        // connection.
        SetupListener setup = new SetupListener(a);
        setup.onBillingSetupFinished(answer(3));
        assertSnack(a, R.string.in_app_service_not_available);
        setup.onBillingServiceDisconnected();
        assertSnack(a, R.string.in_app_service_disconnected);
        // An empty details list counts as the product not being available.
        setup.onSkuDetailsResponse(answer(0), Collections.emptyList());
        assertSnack(a, R.string.in_app_product_not_available);
    }

    @Test
    public void noProductAsksNothing() throws Exception {
        // Without the product extra, no billing client is created and only the error snackbar
        // appears.
        InAppPurchaseSingleActivity a = open(new Intent());
        assertNull(a.billingClient);
        assertSnack(a, R.string.error_no_product_selected);
        // That snackbar's action leaves for home.
        snack(a, ACTION).performClick();
        assertOpened(a, HomeActivity.class);
    }
}
