/*
 * Runs a purchase screen for one in-app product, whose id arrives as the "s_P_N" intent extra;
 * onCreate builds the toolbar and opens a Play Billing connection, with this activity as the
 * purchase listener and a SetupListener handling setup. Results come back through
 * onPurchasesUpdated, which acknowledges new purchases, records ownership as a boolean preference
 * keyed by product id, and reports the outcome in indefinite snackbars. Most snackbar actions and
 * the toolbar navigation call onBackPressed, which ends the billing connection and switches to
 * HomeActivity. billingClient stays null when no product id was supplied, so every use of it
 * outside onCreate is null-checked.
 */
package com.jalsanix.idrum.billing.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import app.shared.common.repository.listener.PurchaseAckListener;
import app.shared.common.repository.listener.RetryListener;
import app.shared.common.repository.listener.SetupListener;
import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;
import app.ui2.UiHelper;

import com.google.android.material.snackbar.Snackbar;
import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.AboutActivity;
import com.jalsanix.idrum.ui.HomeActivity;
import com.jalsanix.idrum.ui.SettingsGroupedActivity;

import java.util.ArrayList;
import java.util.List;

public class InAppPurchaseSingleActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    public List<String> productIds = new ArrayList<>();
    public ArrayList<SkuDetails> productDetailsList = new ArrayList<>();
    public BillingClient billingClient;
    public Toolbar toolbar;
    public ConstraintLayout parentView;
    /**
     * Stays empty unless onCreate copies a non-empty "s_P_N" extra into it; it is the preference
     * key used when the store reports the item already owned, and relaunch passes it on.
     */
    public String productId = "";
    public TextView onlineStatusView;
    public PreferenceHelper preferenceHelper;
    public IntentHelper intentHelper;

    /**
     * Restarts the screen for the same product by putting productId under the extra key that
     * onCreate reads, then finishes the current instance so only the new one remains.
     */
    public static void relaunch(InAppPurchaseSingleActivity activity) {
        Intent intent;
        Bundle bundle = new Bundle();
        bundle.putString("s_P_N", activity.productId);
        intent = IntentHelper.createIntentWithExtras(activity.getApplicationContext(),
                InAppPurchaseSingleActivity.class, bundle);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * BillingClient calls this with the result of a purchase flow; only code 0 (OK) with a
     * non-null list reaches the per-purchase loop, while code 0 with a null list falls into the
     * final else of the error branch.
     */
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                boolean purchased;
                purchased = purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
                // Purchases in any state other than PURCHASED, such as pending ones, are skipped
                // by the continue, so they get no preference and no snackbar.
                if (purchased) {
                    boolean acknowledged;
                    acknowledged = purchase.isAcknowledged();

                    // The acknowledgement request returns without waiting, so the preference below
                    // is written before PurchaseAckListener gets its result.
                    if (!acknowledged) {
                        final PurchaseAckListener purchaseAckListener = new PurchaseAckListener(this);

                        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken()).build();
                        billingClient.acknowledgePurchase(params, purchaseAckListener);
                    }
                } else {
                    continue;
                }

                // Ownership is stored under the SKU reported by the store; purchases that were
                // already acknowledged also reach this line and show the success snackbar again.
                PreferenceHelper.putBooleanPref(this, purchase.getSku(),
                        Boolean.TRUE);
                String msg = getApplicationContext().getString(
                        R.string.in_app_purchase_successful);

                Snackbar snackbar = Snackbar.make(parentView, msg, Snackbar.LENGTH_INDEFINITE);
                snackbar.setActionTextColor(getResources().getColor(R.color.yellow_600));
                snackbar.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(
                        R.color.colorPrimary)));
                snackbar.setTextColor(getResources().getColor(R.color.colorWhite));
                // Tapping OK leaves through onBackPressed, which ends the billing connection.
                snackbar.setAction("OK", v -> {
                    onBackPressed();
                });

                snackbar.show();
            }
        } else {
            // Code 7 (ITEM_ALREADY_OWNED) comes with no purchase, so ownership is recorded under
            // productId from the intent instead of a SKU from the store.
            if (billingResult.getResponseCode() == 7) {
                PreferenceHelper.putBooleanPref(this, productId, Boolean.TRUE);
                showSnackbar(getApplicationContext().getString(R.string.in_app_product_already_owned)
                        , "OK");
            } else if (billingResult.getResponseCode() == 1) {
                // For code 1 (USER_CANCELED) the snackbar is light-coloured and its action is a
                // RetryListener given this activity, so the user stays on the screen.
                String msg = getApplicationContext().getString(R.string.in_app_purchase_cancelled);
                Snackbar snackbar = Snackbar.make(parentView, msg, Snackbar.LENGTH_INDEFINITE);
                snackbar.setActionTextColor(getResources().getColor(R.color.colorBluedDark));
                snackbar.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite)));
                snackbar.setTextColor(getResources().getColor(R.color.colorBlack));
                snackbar.setAction("Try again", new RetryListener(this));
                snackbar.show();
                return;
            } else if (billingResult.getResponseCode() == 2) {
                // Codes 2, 4, -2 and -1 (SERVICE_UNAVAILABLE, ITEM_UNAVAILABLE,
                // FEATURE_NOT_SUPPORTED, SERVICE_DISCONNECTED) each only show a message whose OK
                // action leaves the screen.
                showSnackbar(getApplicationContext().getString(R.string.in_app_service_not_available)
                        , "OK");
            } else if (billingResult.getResponseCode() == 4) {
                showSnackbar(getApplicationContext().getString(R.string.in_app_product_not_available)
                        , "OK");
            } else if (billingResult.getResponseCode() == -2) {
                showSnackbar(getApplicationContext().getString(R.string.in_app_feature_unsupported)
                        , "OK");
            } else if (billingResult.getResponseCode() == -1) {
                showSnackbar(getApplicationContext().getString(R.string.in_app_service_disconnected)
                        , "OK");
            } else {
                // Any other code, including 0 with a null purchase list, shows the not-available
                // message and also logs the raw code.
                showSnackbar(getApplicationContext().getString(
                        R.string.in_app_product_not_available), "OK");
                c.d.b.b.h0.h.i("Other responseCode:onPurchasesUpdated " + billingResult.getResponseCode());
                return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // billingClient is null here when onCreate returned early because no product id was given.
        if (billingClient != null) {
            billingClient.endConnection();
        }
        intentHelper.switchActivity(this, new HomeActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window flags and theme are set before super.onCreate so that the views inflated
        // below use the chosen theme.
        UiHelper.setFullscreen(getWindow());
        setTheme(UiHelper.getAppTheme(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_single_purchase);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_menu_40);
        toolbar.setOverflowIcon(InAppPurchaseSingleActivity.this.getDrawable(
                R.drawable.ic_baseline_more_vert_40));
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });
        TextView header =
                (TextView) findViewById(R.id.toolbar_page_title);
        header.setText("You are about to buy Ads Free Version...");
        parentView = (ConstraintLayout) findViewById(R.id.parent_view);

        Intent intent = getIntent();
        String provided_product_name = intent.getStringExtra("s_P_N");

        // The default title is kept for a null extra or for exactly "com.jalsanix.idrum.adsfree";
        // any other provided id switches to the alternative title.
        setTitle(R.string.in_app_page_title);
        if (provided_product_name != null) {
            if (!provided_product_name.equals("com.jalsanix.idrum.adsfree")) {
                setTitle(R.string.in_app_page_title_addsfree);
            }
        }

        // A null or empty extra shows the no-product error in the status view and in a snackbar,
        // then returns before the billing client is built; intentHelper is still created so that
        // the snackbar's onBackPressed can switch activities.
        if (provided_product_name != null && !provided_product_name.equals("")) {
            productId = provided_product_name;
        } else {
            onlineStatusView = (TextView) findViewById(R.id.online_status);
            intentHelper = new IntentHelper();
            onlineStatusView.setText(getString(R.string.error_no_product_selected));
            onlineStatusView.setVisibility(View.VISIBLE);

            showSnackbar(getApplicationContext().getString(R.string.error_no_product_selected)
                    , "OK");
            return;
        }
        preferenceHelper = new PreferenceHelper();
        intentHelper = new IntentHelper();

        onlineStatusView = (TextView) findViewById(R.id.online_status);

        // The status view is hidden only when a network is active; otherwise it keeps the
        // visibility set in the layout.
        if (PreferenceHelper.isNetworkActive(getApplicationContext())) {
            onlineStatusView.setVisibility(View.GONE);
        }

        // enablePendingPurchases lets the store deliver purchases that are still pending, which
        // onPurchasesUpdated skips; startConnection reports setup to a SetupListener given this
        // activity.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        final SetupListener setupListener = new SetupListener(this);
        billingClient.startConnection(setupListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_header, menu);

        List<MenuItem> items = new ArrayList<MenuItem>();

        // Items to drop are collected first and removed in a second loop, because removing them
        // inside this indexed loop would shift later items and skip some; only the about and
        // settings entries remain.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() != menu.findItem(R.id.action_about).getItemId() &&
                    menu.getItem(i).getItemId() != menu.findItem(R.id.action_settings).getItemId()) {
                items.add(menu.getItem(i));
            }
        }

        for (MenuItem item : items) {
            menu.removeItem(item.getItemId());
        }

        getResources();
        UiHelper.tintToolbarIcons(this, toolbar, menu);

        return true;
    }

    @Override
    public void onDestroy() {
        if (billingClient != null) {
            billingClient.endConnection();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both entries switch activities through intentHelper, which onCreate creates on every
        // path.
        switch (item.getItemId()) {

            case R.id.action_about:
                intentHelper.switchActivity(this, new AboutActivity());
                return true;
            case R.id.action_settings:
                intentHelper.switchActivity(this, new SettingsGroupedActivity());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        // The connection is ended on pause as well as on stop and destroy, each time guarded
        // against the null client left by the early return in onCreate.
        if (billingClient != null) {
            billingClient.endConnection();
        }

        super.onPause();
    }

    @Override
    public void onStop() {
        if (billingClient != null) {
            billingClient.endConnection();
        }

        super.onStop();
    }

    /**
     * This is the shared style for most outcome messages: the snackbar stays until dismissed, and
     * its action, whatever its label, always goes through onBackPressed to HomeActivity.
     */
    public void showSnackbar(String msg, String actionName) {
        Snackbar snackbar = Snackbar.make(parentView, msg, Snackbar.LENGTH_INDEFINITE);
        snackbar.setActionTextColor(getResources().getColor(R.color.yellow_600));
        snackbar.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
        snackbar.setTextColor(getResources().getColor(R.color.colorWhite));
        snackbar.setAction(actionName, v -> {
            onBackPressed();
        });
        snackbar.show();
    }
}
