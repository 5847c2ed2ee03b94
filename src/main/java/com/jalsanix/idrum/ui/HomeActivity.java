/*
 * Builds the app's home screen: a drawer and toolbar, a horizontally snapping list of three pages,
 * and menu buttons that each get their own listener object. onCreate sets the theme, layout and
 * drawer once, and onResume rebuilds the helpers, list and click listeners on every return to the
 * screen. When ads are not turned off and the store is Google Play, a task posted one second after
 * each resume signs in to games, starts the ads and consent flow, and bumps a stored counter that
 * decides when the ads-free and rating dialogs appear. onStop cancels that task, and the static
 * helpers let the listener classes reach this activity's dialogs, ads, consent form and purchase
 * flow.
 */
package com.jalsanix.idrum.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import c.d.b.b.h0.h;
import common.text.StringUtils;
import app.ui.listeners.HomeSettingsClickListener;
import app.ui.listeners.HomeFeedbackListener;
import app.ui.listeners.HomeShowDialogListener;
import app.ui.listeners.MoreAppsOpenListener;
import app.ui.listeners.HomeAdsFreeListener;
import app.ui.listeners.HomeAdListener;
import app.ui.listeners.HomeConsentInfoListener;
import app.ui.listeners.HomeConsentFormListener;
import app.ui.listeners.HomeDrawerToggle;
import app.ui.listeners.HomeDrumsButtonListener;
import app.ui.listeners.HomeSongsButtonListener;
import app.ui.listeners.HomeSettingsButtonListener;
import app.ui.listeners.HomeProfileButtonListener;
import app.ui.listeners.HomeAboutButtonListener;
import app.ui.listeners.HomeNotificationButtonListener;
import app.ui.listeners.HomeDrumsCardListener;
import app.ui.listeners.HomeSongsCardListener;
import app.ui2.AppShareUtil;
import app.ui2.GradeManager;
import app.ui2.AdManager;
import app.ui2.GamesLoginListener;
import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;
import app.ui2.UiHelper;
import app.viewmodel.SongViewModel;
import app.viewmodel.SheetMusicViewModel;
import app.viewmodel.LessonViewModel;
import app.viewmodel.RepositoryViewModel;
import app.ui.HomeAdapter;
import app.ui.snap.SongSnapHelper;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.jalsanix.idrum.R;
import com.jalsanix.idrum.billing.activity.InAppPurchaseSingleActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class HomeActivity extends AppCompatActivity {

    /**
     * Counter value read from "chanceToDisplayAds" before it is incremented; the start-up task
     * tests it against the 12 and 20 dialog intervals.
     */
    public int adDisplayCount;
    /**
     * Read once in onCreate from the ads-free preference; when true it skips the ads-free button
     * listener and the whole delayed start-up task.
     */
    public Boolean adsFree;
    public AppShareUtil shareHelper;

    public Toolbar toolbar; // top toolbar
    public ActionBar actionBar;
    public TextView toolbarCoins;

    /**
     * Rebuilt on every resume as 1, 2, 3, so the home list always has exactly three pages.
     */
    public ArrayList<Integer> pageNumbers;

    public View parentView; // root view, anchors the snackbars

    public GradeManager gamesHelper; // loads and shows the user's grades
    /**
     * Set in onResume when the stored app store is "googlePlay"; together with adsFree it decides
     * whether ads and prompts run.
     */
    public Boolean isGooglePlay;
    public AdManager adsProvider;

    /**
     * Built and loaded by showConsentForm and kept here so it outlives that static call.
     */
    public ConsentForm consentForm;

    /**
     * Filled by initAds and cleared in exitApp after its listener is detached.
     */
    public InterstitialAd interstitialAd;

    public IntentHelper activityNavigator;

    public final Handler startUpHandler = new Handler(); // the delayed start-up task, removed at stop

    /**
     * Detaches the interstitial's listener and drops the ad so nothing calls back into this
     * activity, then finishAffinity closes this activity and every activity beneath it in the
     * task.
     */
    public void exitApp(View view) {
        if (interstitialAd != null) {
            interstitialAd.setAdListener(null);
            interstitialAd = null;
        }
        super.finishAffinity();
    }

    /**
     * Back does not call super, so it never closes the screen by itself; it only offers a snackbar
     * whose OK action runs exitApp.
     */
    @Override
    public void onBackPressed() {
        // Duration 0 is Snackbar.LENGTH_LONG, and parentView anchors the bar to this layout.
        Snackbar snackbar2 = Snackbar.make(parentView, getString(R.string.app_exit_confirm), 0);
        snackbar2.setActionTextColor(getResources().getColor(R.color.colorPrimary_Dark));
        snackbar2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite)));
        snackbar2.setTextColor(getResources().getColor(R.color.colorBlack));
        snackbar2.setAction(getString(R.string.action_ok), this::exitApp);
        snackbar2.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Fullscreen and the theme are applied before super.onCreate and setContentView, because a
        // theme set after the views are inflated would not style them.
        UiHelper.setFullscreen(this.getWindow());
        int appTheme = UiHelper.getAppTheme(HomeActivity.this);
        setTheme(appTheme);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        parentView = findViewById(R.id.parent_view);

        // Writes 40 on every create, overwriting any slider position stored earlier.
        PreferenceHelper.putIntPref(getApplicationContext(),
                "pianoScrollSliderPos", 40);//40% slider setup

        adsFree = PreferenceHelper.getBooleanPref(this.getApplicationContext(), "com.jalsanix.idrum.adsfree", false);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_play_circle_filled_36);
        toolbar.setOverflowIcon(getDrawable(R.drawable.ic_baseline_more_vert_40));
        //action bar
        this.setSupportActionBar(toolbar);
        this.actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        TextView tvToolbarTitle = (TextView) findViewById(R.id.toolbar_page_title);
        tvToolbarTitle.setText(getString(R.string.page_title_home));

        NavigationView navView = (NavigationView) findViewById(R.id.nav_view);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar's navigation button; adding it as a drawer
        // listener and then syncing keeps its indicator matched to the drawer's open or closed
        // state.
        ActionBarDrawerToggle toggle = new HomeDrawerToggle(this, this, drawer,
                toolbar, R.string.settings_action_go_adsfree, R.string.main_menu_close);

        // register the toggle as drawer listener
        drawer.addDrawerListener(toggle);

        // sync the toggle's indicator with the current drawer state
        toggle.syncState();

        // ViewModelProvider scopes each model to this activity, so the same instances come back
        // after a configuration change.
        SheetMusicViewModel viewModelSheetMusic = new ViewModelProvider(this).get(SheetMusicViewModel.class);
        SongViewModel viewModelSong = new ViewModelProvider(this).get(SongViewModel.class);
        LessonViewModel viewModelLesson = new ViewModelProvider(this).get(LessonViewModel.class);
        RepositoryViewModel repositorymodelSettings = new ViewModelProvider(this).get(RepositoryViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every helper below is created again on each resume and replaces the one made on the
        // previous resume.
        this.adsProvider = new AdManager();
        toolbarCoins = (TextView) findViewById(R.id.toolbar_coins);

        gamesHelper = new GradeManager();
        // Starts loading the user's grades as soon as the screen returns to the foreground.
        gamesHelper.loadUserGrades(this, this, this, 1);

        pageNumbers = new ArrayList<>();
        shareHelper = new AppShareUtil();
        activityNavigator = new IntentHelper();

        RecyclerView rv = findViewById(R.id.recyclerView);
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(HomeActivity.this, RecyclerView.HORIZONTAL, false);
        rv.setLayoutManager(horizontalLayoutManager);

        for (int i = 1; i <= 3; i++) {
            pageNumbers.add(i);
        }

        HomeAdapter decideHomeActivity = new HomeAdapter(HomeActivity.this, pageNumbers);
        rv.setAdapter(decideHomeActivity);

        // Clears whatever fling listener an earlier resume left on the list before a new snap
        // helper is attached to it.
        rv.setOnFlingListener(null);
        SongSnapHelper snapHelper = new SongSnapHelper();
        snapHelper.attachToRecyclerView(rv);

        //menu buttons for main page;
        Bundle args = new Bundle();
        LinearLayout nav_home = (LinearLayout) findViewById(R.id.menu_btn_play_piano);
        nav_home.setOnClickListener(new HomeDrumsButtonListener(this, args));

        LinearLayout nav_songs = (LinearLayout) findViewById(R.id.menu_btn_songlist);
        nav_songs.setOnClickListener(new HomeSongsButtonListener(this, args));

        LinearLayout nav_settings = (LinearLayout) findViewById(R.id.menu_btn_settings);
        nav_settings.setOnClickListener(new HomeSettingsButtonListener(this, args));

        LinearLayout nav_stats = (LinearLayout) findViewById(R.id.menu_btn_analytics);
        nav_stats.setOnClickListener(new HomeProfileButtonListener(this, args));

        LinearLayout nav_about = (LinearLayout) findViewById(R.id.menu_btn_about);
        nav_about.setOnClickListener(new HomeAboutButtonListener(this, args));

        LinearLayout nav_notification = (LinearLayout) findViewById(R.id.menu_btn_notification);
        nav_notification.setOnClickListener(new HomeNotificationButtonListener(this, args));

        LinearLayout menu_btn_playpiano = (LinearLayout) findViewById(R.id.page_btn_play_piano);
        menu_btn_playpiano.setOnClickListener(new HomeDrumsCardListener(this, args));

        LinearLayout menu_btn_songlist = (LinearLayout) findViewById(R.id.page_btn_songlist);
        menu_btn_songlist.setOnClickListener(new HomeSongsCardListener(this, args));

        LinearLayout menu_btn_setting = (LinearLayout) findViewById(R.id.page_btn_settings);
        menu_btn_setting.setOnClickListener(new HomeSettingsClickListener(this, args));

        LinearLayout menu_btn_feedback = (LinearLayout) findViewById(R.id.page_btn_feedback);
        menu_btn_feedback.setOnClickListener(new HomeFeedbackListener(HomeActivity.this));

        LinearLayout menu_btn_share = (LinearLayout) findViewById(R.id.page_btn_share);
        menu_btn_share.setOnClickListener(new HomeShowDialogListener(HomeActivity.this));

        LinearLayout menu_btn_moreapps = (LinearLayout) findViewById(R.id.page_btn_more_apps);
        menu_btn_moreapps.setOnClickListener(new MoreAppsOpenListener(this, args));

        // The ads-free button gets a listener only when ads are on; for ads-free users it stays
        // without one.
        if (!adsFree) {
            LinearLayout menu_btn_gotoads = (LinearLayout) findViewById(R.id.menu_btn_get_ads_free);
            menu_btn_gotoads.setOnClickListener(new HomeAdsFreeListener(HomeActivity.this));
        }

        isGooglePlay = PreferenceHelper.getAppStore(getApplicationContext()).equals("googlePlay");

        // Runs only for non-ads-free Google Play installs. The task is posted again on every
        // resume and cancelled in onStop, so it fires only if the screen stays visible for the
        // full 1000 ms.
        if (!adsFree && isGooglePlay) {
            // games sign in, ads setup and the occasional ads free / rating prompt
            startUpHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Defaults to true, so silent games sign-in is tried unless the preference has
                    // been turned off; the GamesLoginListener gets the outcome.
                    if (PreferenceHelper.getBooleanPref(getApplicationContext(), "games_login", Boolean.TRUE)) {
                        adsProvider.createSignInClient(HomeActivity.this).silentSignIn()
                                .addOnCompleteListener(HomeActivity.this, new GamesLoginListener(adsProvider, HomeActivity.this));
                    }
                    initMobileAds(HomeActivity.this);

                    // The counter is stored as read plus one before any test, so it advances even
                    // on runs that show a dialog. Example: stored 24 is read as 24, 25 is saved,
                    // and 24 % 12 == 0 shows the ads-free dialog.
                    adDisplayCount = PreferenceHelper.getIntPref(HomeActivity.this.getApplicationContext(), "chanceToDisplayAds", 0);
                    PreferenceHelper.putIntPref(HomeActivity.this.getApplicationContext(), "chanceToDisplayAds", adDisplayCount + 1);
                    PreferenceHelper.putStringPref(HomeActivity.this.getApplicationContext(), "pageToGoToAfterGame", "adsServedIfNeeded");

                    if (!adsFree && isGooglePlay) {
                        // Zero is excluded, so the very first run shows nothing. When a count
                        // matches both intervals (60 is both 5×12 and 3×20), the return here means
                        // only the ads-free dialog appears.
                        if (adDisplayCount > 0 && (adDisplayCount % 12 == 0)) {
                            showAdsFreeDialog();
                            return;
                        }
                    }

                    // Reached only when the ads-free dialog was not shown; counts 20, 40 and 80
                    // open the rating dialog, while 60 is taken by the ads-free branch above.
                    if (adDisplayCount > 0 && (adDisplayCount % 20 == 0)) {
                        showRatingDialog();
                    }

                }
            }, 1000);
        }

        // Runs on every resume, whatever the ads state, and writes the overall grade into the
        // toolbar's coin view.
        GradeManager.showOverallGrade(this.getApplicationContext(), this.toolbarCoins);
    }

    /**
     * Static entry point for callers that hold the activity; it passes the rating straight to
     * rateApp.
     */
    public static void rateAppFromDialog(HomeActivity activity, float rating, Boolean fromDialog) {
        activity.rateApp(rating);
    }

    public static void openFeedbackDialog(HomeActivity activity) {
        activity.showFeedbackDialog();
    }

    public static void openAdsFreeDialog(HomeActivity activity) {
        activity.showAdsFreeDialog();
    }

    /**
     * Passes the ads-free product key under "s_P_N" to the purchase screen and then finishes Home,
     * so Home has to be started again after the purchase.
     */
    public static void startAdsFreePurchase(HomeActivity activity) {
        Bundle args = new Bundle();
        args.putString("s_P_N", "com.jalsanix.idrum.adsfree");
        activity.startActivity(IntentHelper.createIntentWithExtras(activity.getApplicationContext(),
                InAppPurchaseSingleActivity.class, args));
        activity.finish();
    }

    public static void initAds(HomeActivity activity, boolean personalized) {
        // store the choice as googleName ("1" personalised, "2" not), which the interstitial's
        // request reads, build a personalised or non personalised ad request, then load the ad
        PreferenceHelper.putStringPref(activity.getApplicationContext(), "googleName", personalized ? "1" : "2");
        // Only the path that follows the chosen personalisation reaches the loadInterstitial call
        // below, which runs in both cases.
        AdRequest.Builder reqBuilder;
        if (personalized) {
            reqBuilder = new AdRequest.Builder();
            reqBuilder.build();
        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            reqBuilder = new AdRequest.Builder();
            reqBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            reqBuilder.build();
        }
        activity.interstitialAd = activity.adsProvider.loadInterstitial(activity.getApplicationContext()); //load interstitial ad immediately
    }

    public static void initMobileAds(HomeActivity activity) {
        // Does nothing when there is no network. It also rechecks the ads-free preference itself
        // instead of the field, so a purchase saved since onCreate still stops ad setup.
        if(PreferenceHelper.isNetworkActive(activity.getApplicationContext())) {
            if (PreferenceHelper.getBooleanPref(activity.getApplicationContext(),
                    "com.jalsanix.idrum.adsfree",
                    false)) {
                return;
            }

            // mobile ads SDK initialization
            HomeAdListener initListener = new HomeAdListener(activity);
            // HomeAdListener receives the callback when the SDK finishes initialising.
            MobileAds.initialize(activity, initListener);

            ConsentInformation consentInformation = ConsentInformation.getInstance(activity);
            // Registers a test device with the consent SDK before the consent status is requested.
            ConsentInformation.getInstance(activity).addTestDevice("A5CF960883E36583257FC36E280F2BAE");
            activity.getSharedPreferences("userPreference", Activity.MODE_PRIVATE);
            String publisherId = activity.getString(R.string.app_publisher_id); //copied from string resource
            HomeConsentInfoListener consentInfoUpdateListener = new HomeConsentInfoListener(activity);

            String[] publisherIds = {
                    publisherId
            };

            // request the consent status update
            consentInformation.requestConsentInfoUpdate(publisherIds, consentInfoUpdateListener);
        }
    }

    public static void showConsentForm(HomeActivity activity) {
        // If the policy URL in resources is malformed, privacyUrl stays null and the builder is
        // still given that null.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(activity.getString(R.string.apps_privacy_policy_url));
        } catch (MalformedURLException e) {
            h.h("UtilPermissionManager::displayConsentForm - Error reaching app's privacy policy url" + e.getMessage());
        }
        ConsentForm.Builder builder = new ConsentForm.Builder(activity, privacyUrl);
        builder.withListener(new HomeConsentFormListener(activity));
        // Both the personalised and the non-personalised options are offered, so the user picks
        // either one on the form.
        builder.withPersonalizedAdsOption();
        builder.withNonPersonalizedAdsOption();
        activity.consentForm = builder.build();
        // Loading is skipped once the activity is finishing.
        if (!activity.isFinishing())
            activity.consentForm.load();
    }

    public static void sendFeedbackEmail(HomeActivity activity, Activity activityContext, String message) {
        String installerVersion = "";
        PackageManager manager = null;
        try {
            // The app's versionName goes into the mail body; if the package lookup throws
            // NameNotFoundException, no email is prepared at all and only the stack trace is
            // printed.
            manager = activity.getApplicationContext().getPackageManager();
            installerVersion = manager.getPackageInfo(activity.getApplicationContext().getPackageName(), 0).versionName;

            Intent sendEmail = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type limits the chooser to apps that handle email.
            sendEmail.setType("message/rfc822");
            String[] emailAddresses = new String[]{activity.getString(R.string.activity_about_dev_email)};
            sendEmail.putExtra(Intent.EXTRA_EMAIL, emailAddresses);
            sendEmail.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.userfeedback_subject)
                    + " " + activity.getString(R.string.app_name));

            // Body layout: each resource label is followed by its value (OS release, app version,
            // brand, model, manufacturer), then a newline, then the feedback label and the user's
            // text.
            String messageBody =
                    activity.getString(R.string.userfeedback_os) + Build.VERSION.RELEASE
                            + activity.getString(R.string.userfeedback_app_version) + installerVersion
                            + activity.getString(R.string.userfeedback_device) + Build.BRAND
                            + activity.getString(R.string.userfeedback_device_model) + Build.MODEL
                            + activity.getString(R.string.userfeedback_device_manu) + Build.MANUFACTURER
                            + "\n"
                            + activity.getString(R.string.userfeedback_feedback) + message;
            sendEmail.putExtra(Intent.EXTRA_TEXT, messageBody);
            // If no app can handle the chooser, a short toast tells the user instead of the app
            // crashing.
            try {
                activityContext.startActivity(Intent.createChooser(sendEmail, activity.getString(R.string.userfeedback_send)));
            } catch (android.content.ActivityNotFoundException ex2) {
                android.widget.Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.userfeedback_no_email_cli),
                        android.widget.Toast.LENGTH_SHORT).show();
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public final void showFeedbackDialog() {
        Dialog dialog;
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_feedback);
        EditText feedbackText;
        View dialogCloseBtn;
        View dialogSubmitBtn;
        // The view that prepareDialog returns for the feedback_editText id is used as the text
        // field.
        feedbackText = ((EditText) StringUtils.prepareDialog(0, dialog.getWindow(), dialog, true, R.id.feedback_editText));
        feedbackText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editedStuff) {
            }
        });
        dialogCloseBtn = dialog.findViewById(R.id.bt_close);
        dialogCloseBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialogSubmitBtn = dialog.findViewById(R.id.btn_submit_bottom);
        dialogSubmitBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String message = feedbackText.getText().toString();
                // Rejects text of one character or fewer, so "" and "a" show the error snackbar
                // and reveal the inline error view, while "ok" is accepted; the dialog stays open
                // on rejection.
                if (message.equals("") || message.length() <= 1) {
                    h.showSnackbar(getApplicationContext(),
                            parentView, getString(R.string.feedback_empty_txt_error), "OK");
                    dialog.findViewById(R.id.feedback_empty_txt_error).setVisibility(View.VISIBLE);
                    return;
                }
                // The dialog is dismissed before the mail chooser starts.
                dialog.dismiss();
                sendFeedbackEmail(HomeActivity.this, HomeActivity.this, message);
            }
        });

        dialog.show();
    }

    public final void showRatingDialog() {
        Dialog dialog;
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rating);
        View dialogCloseBtn;
        View dialogRateYesBtn;
        View dialogRateNoBtn;
        dialogCloseBtn = StringUtils.prepareDialog(0, dialog.getWindow(), dialog, true, R.id.bt_close);
        dialogCloseBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The bar is read only when the yes button is pressed, so the rating sent is whatever is
        // set at that moment.
        AppCompatRatingBar appRatings = (AppCompatRatingBar) dialog.findViewById(R.id.appRatingBar);

        dialogRateYesBtn = dialog.findViewById(R.id.btn_rate_app_yes);
        dialogRateYesBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                rateAppFromDialog(HomeActivity.this, appRatings.getRating(), Boolean.TRUE);
            }
        });

        dialogRateNoBtn = dialog.findViewById(R.id.btn_rate_app_no);
        dialogRateNoBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public final void showAdsFreeDialog() {
        Dialog dialog;
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ads_free);
        View dialogCloseBtn;
        View dialogSubmitBtn;
        dialogCloseBtn = StringUtils.prepareDialog(0, dialog.getWindow(), dialog, true, R.id.bt_close);
        dialogCloseBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialogSubmitBtn = dialog.findViewById(R.id.btn_submit_bottom);
        // Starting the purchase also finishes this activity.
        dialogSubmitBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                startAdsFreePurchase(HomeActivity.this);
            }
        });
        dialog.show();
    }

    public final void rateApp(float rating) {
        String uri = "", fallback = "";
        // A local copy that rechecks the stored store, separate from the field set in onResume.
        boolean isGooglePlay = PreferenceHelper.getAppStore(this
                .getApplicationContext()).equals("googlePlay");

        // For Google Play and the Amazon Appstore, the rating link and the store fallback are both
        // a resource prefix followed by this package name.
        if (isGooglePlay) {
            uri = getString(R.string.google_api_rate)
                    + getApplicationContext().getPackageName();
            fallback = getString(R.string.google_play_store_api)
                    + getApplicationContext().getPackageName();
        } else if (PreferenceHelper.getAppStore(this
                .getApplicationContext()).equals("amazonAppStore")) {
            uri = getString(R.string.amazon_api_rate) + getApplicationContext().getPackageName();
            fallback = getString(R.string.amazon_store_api)
                    + getApplicationContext().getPackageName();
        }

        // Ratings of 2 or more open the store; lower ones, for example 1.5, show an error snackbar
        // and reopen the rating dialog.
        if (rating >= 2) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(uri));
                // NO_HISTORY together with NEW_DOCUMENT and MULTIPLE_TASK opens the store page in
                // its own task, kept out of this app's back stack.
                intent.addFlags((Intent.FLAG_ACTIVITY_NO_HISTORY) | (Intent.FLAG_ACTIVITY_NEW_DOCUMENT) | (Intent.FLAG_ACTIVITY_MULTIPLE_TASK));
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(fallback));
                intent.addFlags((Intent.FLAG_ACTIVITY_NO_HISTORY) | (Intent.FLAG_ACTIVITY_NEW_DOCUMENT) | (Intent.FLAG_ACTIVITY_MULTIPLE_TASK));
                startActivity(intent);
            }
        } else {
            h.showSnackbar(getApplicationContext(),
                    parentView, getString(R.string.rate_app_text_error), "OK");
            showRatingDialog();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Tints the toolbar icons against the menu; returning true lets the menu be shown.
        UiHelper.tintToolbarIcons(this, this.toolbar, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the pending start-up task so sign-in, ad setup and dialogs do not fire after the
        // screen is hidden; the next onResume posts it again.
        startUpHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) { //overflow menu
        // Handled items return true to consume the event; any other id, the drawer button
        // included, goes to the superclass.
        switch (item.getItemId()) {
            case R.id.action_settings: {
                this.activityNavigator.switchActivity(HomeActivity.this, new SettingsGroupedActivity());
                return true;
            }
            case R.id.action_feedback: {
                showFeedbackDialog();
                return true;
            }
            case R.id.action_about: {
                this.activityNavigator.switchActivity(HomeActivity.this, new AboutActivity());
                return true;
            }
            case R.id.action_share: {
                shareHelper.shareApp(getApplicationContext(), HomeActivity.this);
                return true;
            }
            case R.id.action_rate_app: {
                showRatingDialog();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }
}
