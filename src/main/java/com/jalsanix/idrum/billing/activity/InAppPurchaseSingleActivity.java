package com.jalsanix.idrum.billing.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import b.b.k.j;

import c.a.a.a.c_2;
import c.a.a.a.d;
import c.a.a.a.d0;
import c.a.a.a.g;
import c.a.a.a.h;
import c.a.a.a.h0;
import c.a.a.a.i;
import c.a.a.a.v;
import c.a.a.a.x;
import c.a.a.a.y;
import c.d.b.a.i.j.b_2;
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

public class InAppPurchaseSingleActivity extends j implements i {

    public List<String> productIds = new ArrayList<>();
    public ArrayList<c.a.a.a.j> productDetailsList = new ArrayList<>();
    public c_2 billingClient;
    public Toolbar toolbar;
    public ConstraintLayout parentView;
    public String productId = "";
    public TextView onlineStatusView;
    public PreferenceHelper preferenceHelper;
    public IntentHelper intentHelper;

    public static void relaunch(InAppPurchaseSingleActivity activity) {
        Intent intent;
        Bundle bundle = new Bundle();
        bundle.putString("s_P_N", activity.productId);
        intent = IntentHelper.createIntentWithExtras(activity.getApplicationContext(),
                InAppPurchaseSingleActivity.class, bundle);
        activity.startActivity(intent);
        activity.finish();
    }

    public void C(g billingResult, List<h> purchases) {
        if (billingResult.a == 0 && purchases != null) {
            for (h purchase : purchases) {
                boolean purchased;
                purchased = purchase.c.optInt("purchaseState", 1) != 4;
                if (purchased) {
                    boolean acknowledged;
                    acknowledged = purchase.c.optBoolean("acknowledged", true);

                    if (!acknowledged) {
                        final PurchaseAckListener purchaseAckListener = new PurchaseAckListener(this);

                        String token = purchase.c.optString("token", purchase.c.optString(
                                "purchaseToken"));
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        final c.a.a.a.a_2 obj = new c.a.a.a.a_2(null);
                        obj.a = token;

                        final d bFClient = (d) billingClient;
                        if (!bFClient.b()) {
                            g result = v.l;
                        } else if (TextUtils.isEmpty(obj.a)) {
                            b_2.h("BillingClient", "Please provide a valid purchase token.");
                            g result = v.i;
                        } else if (!bFClient.l) {
                            g result = v.b;
                        } else {
                            if (bFClient.d(new d0(bFClient, obj, purchaseAckListener), 30000L,
                                    new h0(purchaseAckListener)) == null) {
                                bFClient.f();
                            }
                        }
                    }
                } else {
                    continue;
                }

                PreferenceHelper.putBooleanPref(this, purchase.c.optString("productId"),
                        Boolean.TRUE);
                String msg = getApplicationContext().getString(
                        R.string.in_app_purchase_successful);

                Snackbar snackbar = Snackbar.make(parentView, msg, Snackbar.LENGTH_INDEFINITE);
                snackbar.j(getResources().getColor(R.color.yellow_600));
                snackbar.k(ColorStateList.valueOf(getResources().getColor(
                        R.color.colorPrimary)));
                snackbar.l(getResources().getColor(R.color.colorWhite));
                snackbar.setAction("OK", v -> {
                    onBackPressed();
                });

                snackbar.m();
            }
        } else {
            if (billingResult.a == 7) {
                PreferenceHelper.putBooleanPref(this, productId, Boolean.TRUE);
                showSnackbar(getApplicationContext().getString(R.string.in_app_product_already_owned)
                        , "OK");
            } else if (billingResult.a == 1) {
                String msg = getApplicationContext().getString(R.string.in_app_purchase_cancelled);
                Snackbar snackbar = Snackbar.make(parentView, msg, Snackbar.LENGTH_INDEFINITE);
                snackbar.j(getResources().getColor(R.color.colorBluedDark));
                snackbar.k(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite)));
                snackbar.l(getResources().getColor(R.color.colorBlack));
                snackbar.setAction("Try again", new RetryListener(this));
                snackbar.m();
                return;
            } else if (billingResult.a == 2) {
                showSnackbar(getApplicationContext().getString(R.string.in_app_service_not_available)
                        , "OK");
            } else if (billingResult.a == 4) {
                showSnackbar(getApplicationContext().getString(R.string.in_app_product_not_available)
                        , "OK");
            } else if (billingResult.a == -2) {
                showSnackbar(getApplicationContext().getString(R.string.in_app_feature_unsupported)
                        , "OK");
            } else if (billingResult.a == -1) {
                showSnackbar(getApplicationContext().getString(R.string.in_app_service_disconnected)
                        , "OK");
            } else {
                showSnackbar(getApplicationContext().getString(
                        R.string.in_app_product_not_available), "OK");
                c.d.b.b.h0.h.i("Other responseCode:onPurchasesUpdated " + billingResult.a);
                return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (billingClient != null) {
            billingClient.a();
        }
        intentHelper.switchActivity(this, new HomeActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        UiHelper.setFullscreen(getWindow());
        setTheme(UiHelper.getAppTheme(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_single_purchase);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        x(toolbar);
        t().m(true);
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

        setTitle(R.string.in_app_page_title);
        if (provided_product_name != null) {
            if (!provided_product_name.equals("com.jalsanix.idrum.adsfree")) {
                setTitle(R.string.in_app_page_title_addsfree);
            }
        }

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

        if (PreferenceHelper.isNetworkActive(getApplicationContext())) {
            onlineStatusView.setVisibility(View.GONE);
        }

        billingClient = new d(true, this, this);
        final SetupListener setupListener = new SetupListener(this);
        final d bFClient = (d) billingClient;
        g result;
        if (bFClient.b()) {
            b_2.e("BillingClient", "Service connection is valid. No need to re-initialize.");
            result = v.k;
        } else {
            int i = bFClient.a;
            if (i == 1) {
                b_2.h("BillingClient",
                        "Client is already in the process of connecting to billing service.");
                result = v.d;
            } else if (i == 3) {
                b_2.h("BillingClient",
                        "Client was already closed and can't be reused. Please create another " +
                                "instance.");
                result = v.l;
            } else {
                bFClient.a = 1;
                x bFBroadcastManager = bFClient.d_3;
                y bFBroadcastReceiver = bFBroadcastManager.b;
                Context context = bFBroadcastManager.a;
                if (!bFBroadcastReceiver.b) {
                    context.registerReceiver(bFBroadcastReceiver.c_4.b, new IntentFilter(
                            "com.android.vending.billing.PURCHASES_UPDATED"));
                    bFBroadcastReceiver.b = true;
                }
                b_2.e("BillingClient", "Starting in-app billing setup.");
                bFClient.g = bFClient.new a_2(setupListener, null);
                Intent intent1 = new Intent("com.android.vending.billing.InAppBillingService" +
                        ".BIND");
                intent1.setPackage("com.android.vending");
                List<ResolveInfo> queryIntentServices = bFClient.e.getPackageManager()
                        .queryIntentServices(intent1, 0);
                if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                    ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String str = serviceInfo.packageName;
                        String str2 = serviceInfo.name;
                        if (!"com.android.vending".equals(str) || str2 == null) {
                            b_2.h("BillingClient", "The device doesn't have valid Play Store" +
                                    ".");
                        } else {
                            ComponentName componentName = new ComponentName(str, str2);
                            Intent intent2 = new Intent(intent1);
                            intent2.setComponent(componentName);
                            intent2.putExtra("playBillingLibraryVersion", bFClient.b);
                            if (bFClient.e.bindService(intent2, bFClient.g, 1)) {
                                b_2.e("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            b_2.h("BillingClient", "Connection to Billing service is blocked" +
                                    ".");
                        }
                    }
                }
                bFClient.a = 0;
                b_2.e("BillingClient", "Billing service unavailable on device.");
                result = v.c_4;
            }
        }
        setupListener.a(result);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_header, menu);

        List<MenuItem> items = new ArrayList<MenuItem>();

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
            billingClient.a();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
        if (billingClient != null) {
            billingClient.a();
        }

        super.onPause();
    }

    @Override
    public void onStop() {
        if (billingClient != null) {
            billingClient.a();
        }

        super.onStop();
    }

    public void showSnackbar(String msg, String actionName) {
        Snackbar snackbar = Snackbar.make(parentView, msg, Snackbar.LENGTH_INDEFINITE);
        snackbar.j(getResources().getColor(R.color.yellow_600));
        snackbar.k(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
        snackbar.l(getResources().getColor(R.color.colorWhite));
        snackbar.setAction(actionName, v -> {
            onBackPressed();
        });
        snackbar.m();
    }
}
