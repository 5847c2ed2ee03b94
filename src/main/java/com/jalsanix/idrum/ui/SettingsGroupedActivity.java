/*
 * Builds the grouped settings screen. onCreate inflates the layout, attaches a listener object to
 * each card, toggle and key control, and shows or hides the ads-free card, the GDPR card and the
 * footer ad according to the ads-free preference and the store name held in preferences. The
 * static helpers take the activity as an argument so those listeners can call back into it: they
 * show the rating, ads-free and feedback dialogs, store the visible key count, mail feedback and
 * show the consent form. The visible key count lives under key visKeys in the userPreference file,
 * with a default that depends on screen width. Toolbar navigation and Back both switch to
 * HomeActivity through IntentHelper.
 */
package com.jalsanix.idrum.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.ui.listeners.SettingsGamesCheckedListener;
import app.ui.listeners.SettingsKeepScreenAwakeListener;
import app.ui.listeners.SettingsTextWatcher;
import app.ui.listeners.SettingsDialogDismissListener;
import app.ui.listeners.SettingsFeedbackClickListener;
import app.ui.listeners.ConsentFormCallback;
import app.ui.listeners.SettingsDismissListener;
import app.ui.listeners.ShareAppListener;
import app.ui.listeners.SettingsAdsFreePurchaseListener;
import app.ui.listeners.SettingsOfflineCheckListener;
import app.ui.listeners.SettingsActionListener;
import app.ui.listeners.SettingsToggleListener;
import app.ui.listeners.SettingsDecrementListener;
import app.ui.listeners.SettingsIncrementListener;
import app.ui.listeners.SettingsValue12Listener;
import app.ui.listeners.SettingsFeedbackDialogListener;
import app.ui.listeners.GamesLoginSwitchListener;
import app.ui2.GradeManager;
import app.ui2.AdManager;
import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;
import app.ui2.UiHelper;

import com.google.ads.consent.ConsentForm;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jalsanix.idrum.R;
import com.jalsanix.idrum.billing.activity.InAppPurchaseSingleActivity;
import com.jalsanix.idrum.ui.drums.DrumifyActivity;
import com.jalsanix.idrum.ui.drums.DrumsActivity;
import com.jalsanix.idrum.ui.song.SongsActivity;

import java.net.MalformedURLException;
import java.net.URL;

public class SettingsGroupedActivity extends AppCompatActivity {
    /**
     * Created in onCreate before any loadAds call, and used by loadAds to fill the footer banner.
     */
    public AdManager adManager;

    /**
     * Given a click listener only when the app is not ads-free and the store is googlePlay; hidden
     * with GONE otherwise.
     */
    public CardView goAdsFreeCard;
    /**
     * Clicks go to SettingsOfflineCheckListener rather than straight to the rating dialog.
     */
    public CardView rateAppCard;
    /**
     * Shares the visibility rule of goAdsFreeCard: clickable only when not ads-free on googlePlay,
     * otherwise GONE.
     */
    public CardView resetGdprCard;

    /**
     * Assigned and loaded by displayConsentForm; it stays null until that runs.
     */
    public ConsentForm consentForm;
    /**
     * Looked up only when the ads-free preference is false, so it stays null on ads-free installs,
     * and loadAds passes it on as is.
     */
    public AdView adView;

    /**
     * Passed along with the low-rating message in openStoreRating.
     */
    public View parentView;

    //ToolBar elements
    public Toolbar toolbar;
    public ActionBar actionBar;
    public TextView pageTitle;

    //IntentHelper object
    public IntentHelper intentHelper;

    //Settings toggle switches
    public ToggleButton gamesLoginToggle;
    public ToggleButton submitScoreToggle;
    public ToggleButton keepScreenAwakeToggle;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fullscreen and theme are applied before super.onCreate and setContentView so that the
        // inflated views use the chosen theme.
        UiHelper.setFullscreen(SettingsGroupedActivity.this.getWindow());
        setTheme(UiHelper.getAppTheme(this));

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_grouped);

        this.parentView = findViewById(R.id.parent_view);


        //Toolbar elements
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The navigation icon is swapped for a menu icon, but a click still runs onBackPressed,
        // which opens HomeActivity rather than returning to the previous screen.
        toolbar.setNavigationIcon(R.drawable.ic_baseline_menu_40);
        toolbar.setOverflowIcon(getDrawable(R.drawable.ic_baseline_more_vert_40));
        toolbar.setNavigationOnClickListener((View v) -> {
            onBackPressed();
        });

        pageTitle = findViewById(R.id.toolbar_page_title);
        pageTitle.setText("Settings");
        TextView TB_coins = findViewById(R.id.toolbar_coins);
        GradeManager.showOverallGrade(this.getApplicationContext(), TB_coins);
        //IntentHelper object
        intentHelper = new IntentHelper();


        //AD Elements
        adManager = new AdManager();


        //Cardview text containers
        this.resetGdprCard = findViewById(R.id.reset_gdpr_ads_conscent_text_container);
        Bundle ySettings=  new Bundle();
        int flag = 1;
        ySettings.putInt("isLoading",flag);

        CardView cardShareThisApp = findViewById(R.id.share_this_app_text_container);
        cardShareThisApp.setOnClickListener(new ShareAppListener(this));

        this.rateAppCard = findViewById(R.id.rate_this_app_text_container);
        this.rateAppCard.setOnClickListener(new SettingsOfflineCheckListener(this));


        // The preference key is the same product id that openAdsFreePurchase sends as its s_P_N
        // extra. With the default false, cards and ads show until that preference is set.
        Boolean adsFree = PreferenceHelper.getBooleanPref(getApplicationContext(), "com.jalsanix.idrum.adsfree", false);
        String storeFrontType = PreferenceHelper.getAppStore(getApplicationContext());
        // This is an exact, case-sensitive match. Any other store name, for example
        // amazonAppStore, hides both the GDPR and the ads-free cards below.
        Boolean isStoreGooglePlay = storeFrontType.equals("googlePlay");

        //Checks to see if it is google play and not adsfree
        //If neither, then disable the advanced gdpr settings
        if (!adsFree && isStoreGooglePlay)
        {
            // The GDPR card needs both conditions, so an ads-free user or a non-Google store never
            // reaches the consent reset.
            this.resetGdprCard.setOnClickListener(new SettingsActionListener(this));
        }
        else
        {
            this.resetGdprCard.setVisibility(View.GONE);
        }


        this.goAdsFreeCard = findViewById(R.id.go_adsfree_container);
        //Checks to see if it is google play and not adsfree
        //If neither, then hide the go ads-free option
        if (!adsFree && isStoreGooglePlay)
        {
            this.goAdsFreeCard.setOnClickListener(new SettingsToggleListener(this));

        }
        else
        {
            this.goAdsFreeCard.setVisibility(View.GONE);
        }

        // Unlike the two cards, the footer ad depends only on the ads-free flag, so it also loads
        // on non-Google stores.
        if (!adsFree)
        {
            this.adView = findViewById(R.id.footer_adView);

            //Load Ads
            loadAds();
        }

        ImageView iconAdsFree = findViewById(R.id.imageview_go_adsfree_icon);
        ImageView iconShare = findViewById(R.id.imageview_share_icon);
        ImageView iconRate = findViewById(R.id.imageview_rate_app_icon);
        ImageView iconReset = findViewById(R.id.imageview_reset_gdpr_ads);


        // When sLightMode is unset it falls back to AppTheme, so only an explicit AppThemeDark
        // (any case) turns the four icons white.
        String styleName = PreferenceHelper.getStringPref(this.getApplicationContext(),"sLightMode", "AppTheme");

        if (styleName.equalsIgnoreCase("AppThemeDark"))
        {
            //recolor image icons to white
            iconShare.setImageTintList(ColorStateList.valueOf(this.getApplicationContext().getResources().getColor(R.color.colorWhite)));
            iconAdsFree.setImageTintList(ColorStateList.valueOf(this.getApplicationContext().getResources().getColor(R.color.colorWhite)));
            iconRate.setImageTintList(ColorStateList.valueOf(this.getApplicationContext().getResources().getColor(R.color.colorWhite)));
            iconReset.setImageTintList(ColorStateList.valueOf(this.getApplicationContext().getResources().getColor(R.color.colorWhite)));
        }


        //Visible keys
        //Decrease, current value, increase and reset controls
        TextView decVizKey = findViewById(R.id.viz_keys_decrease);
        TextView setVizKey = findViewById(R.id.viz_keys_current);
        TextView incVizKey = findViewById(R.id.viz_keys_increase);
        TextView resetVizKey = findViewById(R.id.viz_keys_reset);

        // Shows the stored count, or the width-dependent default from readVisibleKeys when none
        // has been saved yet.
        int keysCount = readVisibleKeys();
        setVizKey.setText(String.valueOf(keysCount));

        // Each key listener gets the current-value TextView so it can update the number shown
        // after changing the stored count.
        decVizKey.setOnClickListener(new SettingsDecrementListener(this, setVizKey));
        incVizKey.setOnClickListener(new SettingsIncrementListener(this, setVizKey));
        resetVizKey.setOnClickListener(new SettingsValue12Listener(this, setVizKey));

        CardView feedback = findViewById(R.id.feedback_container);
        // Opens the feedback dialog through the listener, which ends in showFeedbackDialog and
        // sendFeedback.
        feedback.setOnClickListener(new SettingsFeedbackDialogListener(this));


        //Game setting--------------------------

        //Toggle games switch
        this.gamesLoginToggle = findViewById(R.id.games_send_scores_login_toggle);
        // A missing games_login key counts as on, so new installs start with the games login
        // toggle checked.
        Boolean gameSwitchState = PreferenceHelper.getBooleanPref(getApplicationContext(), "games_login", true);
        if (gameSwitchState)
        {
            this.gamesLoginToggle.setChecked(true);
        }
        else
        {
            this.gamesLoginToggle.setChecked(false);
        }

        //toggle scores submission
        this.submitScoreToggle = findViewById(R.id.games_send_scores_submitscore_toggle);
        // The leaderboard submit toggle likewise defaults to checked when the key is absent.
        Boolean sendScoresSwitchState = PreferenceHelper.getBooleanPref(getApplicationContext(), "games_leaderboard_submit", true);
        if (sendScoresSwitchState)
        {
            this.submitScoreToggle.setChecked(true);
        }
        else
        {
            this.submitScoreToggle.setChecked(false);
        }

        // The listeners are attached only after setChecked has restored the saved state, so that
        // restoring does not fire them as if the user had changed the switch.
        this.gamesLoginToggle.setOnCheckedChangeListener(new GamesLoginSwitchListener(this));

        this.submitScoreToggle.setOnCheckedChangeListener(new SettingsGamesCheckedListener(this));

        /**
         * Keep the screen awake.
         */
        this.keepScreenAwakeToggle = findViewById(R.id.keep_screen_awake_toggle);
        // Defaults to checked when keep_screen_awake_ has never been written. Its listener is also
        // attached afterwards for the same reason as the games toggles.
        Boolean keepScreenAwake = PreferenceHelper.getBooleanPref(getApplicationContext(), "keep_screen_awake_", true);
        if (keepScreenAwake)
        {
            this.keepScreenAwakeToggle.setChecked(true);
        }
        else
        {
            this.keepScreenAwakeToggle.setChecked(false);
        }

        this.keepScreenAwakeToggle.setOnCheckedChangeListener(new SettingsKeepScreenAwakeListener(this));

    }

    /**
     * Returns the stored visKeys value whenever one exists. Only the fallback depends on width:
     * 1680 dp or more gives 18, under 1680 gives 16, under 1088 gives 14, and under 680 gives 12.
     * For example, at 800 dp the first two width checks pass and the third fails, so the last read
     * uses 14. The checks run in sequence and each overwrites the result, so the narrowest
     * matching band wins.
     */
    public final int readVisibleKeys()
    {
        SharedPreferences pref;
        Context context;

        context = getApplicationContext();
        pref = context.getSharedPreferences("userPreference", Context.MODE_PRIVATE);


        int screenWidthDp = context.getResources().getConfiguration().screenWidthDp;
        int numOfKeys = 0;

        // Every read uses the same key, so a saved value makes the later width checks return that
        // same number again.
        int sliderVal = pref.getInt("visKeys", 18);
        numOfKeys = sliderVal;

        //if screen width is less than 1680 dp default to 16 keys
        if (screenWidthDp < 1680)
        {
            sliderVal = pref.getInt("visKeys", 16);
            numOfKeys = sliderVal;

        }

        //if screen width is less than 1088 dp default to 14 keys
        if (screenWidthDp < 1088)
        {
            sliderVal = pref.getInt("visKeys", 14);
            numOfKeys = sliderVal;
        }


        //if screen width is less than 680 dp default to 12 keys
        if (screenWidthDp < 680)
        {
            sliderVal = pref.getInt("visKeys", 12);
            numOfKeys = sliderVal;
        }


        return numOfKeys;
    }


    //Returns to the home screen
    @Override
    public void onBackPressed()
    {
        // Always switches to HomeActivity instead of calling super, so Back never simply closes
        // this screen.
        intentHelper.switchActivity(this, new HomeActivity());
    }

    /**
     * Shows a rating prompt asking the user to go and rate this app
     */
    public final void showRatingPrompt()
    {
        // Close and No only dismiss the dialog. Yes dismisses it and then passes the bar's current
        // rating to openStoreRating. Because the dialog is cancelable, tapping outside or pressing
        // Back also dismisses it with no rating.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rating);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        // Kept final so the Yes listener reads the rating at click time, not when the dialog is
        // built.
        final AppCompatRatingBar ratingBar = dialog.findViewById(R.id.appRatingBar);
        dialog.findViewById(R.id.btn_rate_app_yes).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();

                openStoreRating(ratingBar.getRating());
            }
        });

        dialog.findViewById(R.id.btn_rate_app_no).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        dialog.show();


    }

    /**
     * Load ADs in the footer
     */
    public void loadAds()
    {
        // Relies on adView, which onCreate sets only when the app is not ads-free.
        adManager.showFooterAds(this.getApplicationContext(), adView);
    }

    /**
     * Redirects the user to get to the playstore or amazon store,
     * or shows the rating prompt again for low ratings
     * @param rating the rating chosen by the user
     */
    public final void openStoreRating(float rating)
    {
        // Both URLs stay empty when the store name is neither googlePlay nor amazonAppStore.
        String url = "";
        String fallBackUrl ="";

        String storeName = PreferenceHelper.getAppStore(this.getApplicationContext());
        if (storeName.equals("googlePlay"))
        {
            // Each URL is a store prefix from resources with the package name appended: a rating
            // link first, then a plain store page as the fallback.
            url = getString(R.string.google_api_rate) + this.getApplicationContext().getPackageName();
            fallBackUrl = getString(R.string.google_play_store_api) + this.getApplicationContext().getPackageName();
        }
        else if (storeName.equals("amazonAppStore"))
        {
            url = getString(R.string.amazon_api_rate) + this.getApplicationContext().getPackageName();
            fallBackUrl = getString(R.string.amazon_store_api) + this.getApplicationContext().getPackageName();
        }

        // Ratings of 2 or more open the store; for example, 2.0 and 4.5 both go there. Anything
        // lower, such as 1.5, stays in the app: the error text is shown and showRatingPrompt opens
        // the dialog again, so the user can choose again.
        if (rating >= 2) {
            try {
                Intent intent =  new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NO_HISTORY keeps the store screen off the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as a separate task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                startActivity(intent);

            }
            catch (ActivityNotFoundException ex){
                // Reached when no app handles the rating URL. The fallback store page is tried
                // with the same flags, and a second ActivityNotFoundException here is not caught.
                Intent intent =  new Intent(Intent.ACTION_VIEW, Uri.parse(fallBackUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                startActivity(intent);
            }
        }
        else
        {
        c.d.b.b.h0.h.showSnackbar(getApplicationContext(), parentView, getString(R.string.rate_app_text_error), "OK");
        //show rating prompt dialog again
        showRatingPrompt();
        }
    }

    /**
     * Stores the consent choice as googleName ("1" personalized, "2" not), which the footer
     * banner reads, and builds an ad request, adding the non-personalized ads extra when needed
     */
    public static void buildAdRequest(SettingsGroupedActivity activity, boolean personalized)
    {
        PreferenceHelper.putStringPref(activity.getApplicationContext(), "googleName", personalized ? "1" : "2");
        new AdRequest.Builder().build();
        if (!personalized)
        {
            Bundle extras = new Bundle();
            // npa=1 in the AdMob network extras is the standard marker for a non-personalized ad
            // request.
            extras.putString("npa", "1");
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            builder.build();
        }
    }

    /**
     * Opens the in-app purchase screen for the ads-free product
     */
    public static void openAdsFreePurchase(SettingsGroupedActivity activity)
    {
        Bundle bundle = new Bundle();
        // s_P_N carries the product id, which is the same string as the ads-free preference key
        // read in onCreate.
        bundle.putString("s_P_N", "com.jalsanix.idrum.adsfree");
        activity.startActivity(IntentHelper.createIntentWithExtras(activity.getApplicationContext(), InAppPurchaseSingleActivity.class, bundle));
        // Finishing here removes the settings screen from the back stack, so leaving the purchase
        // screen does not return to it.
        activity.finish();
    }

    /**
     * Shows the dialog offering the ads-free version
     */
    public static void showAdsFreeDialog(SettingsGroupedActivity activity)
    {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ads_free);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        // The close button and the submit button each get a listener that holds both the activity
        // and the dialog, so the dialog can be dismissed from there.
        dialog.findViewById(R.id.bt_close).setOnClickListener(new SettingsDismissListener(activity, dialog));
        dialog.findViewById(R.id.btn_submit_bottom).setOnClickListener(new SettingsAdsFreePurchaseListener(activity, dialog));
        dialog.show();
    }

    public static int getVisibleKeys(SettingsGroupedActivity activity)
    {
        // A static wrapper so listener classes can read the same width-aware count as onCreate.
        return activity.readVisibleKeys();
    }

    /**
     * Stores the number of visible keys
     */
    public static void saveVisibleKeys(SettingsGroupedActivity activity, int count)
    {
        // This writes to the same "userPreference" file and "visKeys" key that readVisibleKeys
        // reads. PreferenceHelper.prefs is left null once the write is done.
        SharedPreferences.Editor editor = (PreferenceHelper.prefs = activity.getApplicationContext()
                .getSharedPreferences("userPreference", Context.MODE_PRIVATE)).edit();
        editor.putInt("visKeys", count);
        editor.commit();
        editor.apply();
        PreferenceHelper.prefs = null;
    }

    /**
     * Shows the feedback dialog
     */
    public static void showFeedbackDialog(SettingsGroupedActivity activity, Activity host)
    {
        // The submit listener receives the EditText and the host activity, so it can pass the
        // typed text and host on to sendFeedback.
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_feedback);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        EditText text = (EditText) dialog.findViewById(R.id.feedback_editText);
        text.addTextChangedListener(new SettingsTextWatcher(activity));
        dialog.findViewById(R.id.bt_close).setOnClickListener(new SettingsDialogDismissListener(activity, dialog));
        dialog.findViewById(R.id.btn_submit_bottom).setOnClickListener(new SettingsFeedbackClickListener(activity, dialog, text, host));
        dialog.show();
    }

    /**
     * Sends the user's feedback by e-mail along with device details
     */
    public static void sendFeedback(SettingsGroupedActivity activity, Activity host, String feedback)
    {
        try {
            // The version name is read from this app's own package. If that lookup throws
            // NameNotFoundException, no mail is started and only the stack trace is printed.
            String versionName = activity.getApplicationContext().getPackageManager()
                    .getPackageInfo(activity.getApplicationContext().getPackageName(), 0).versionName;
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type limits the chooser to apps that handle email.
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{activity.getString(R.string.activity_about_dev_email)});
            intent.putExtra(Intent.EXTRA_SUBJECT,
                    activity.getString(R.string.userfeedback_subject) + " " + activity.getString(R.string.app_name));
            // The body is built from resource labels, each followed by its value: OS release, app
            // version, brand, model and manufacturer, then a newline and the user's text.
            intent.putExtra(Intent.EXTRA_TEXT,
                    activity.getString(R.string.userfeedback_os) + Build.VERSION.RELEASE
                    + activity.getString(R.string.userfeedback_app_version) + versionName
                    + activity.getString(R.string.userfeedback_device) + Build.BRAND
                    + activity.getString(R.string.userfeedback_device_model) + Build.MODEL
                    + activity.getString(R.string.userfeedback_device_manu) + Build.MANUFACTURER + "\n"
                    + activity.getString(R.string.userfeedback_feedback) + feedback);
            try {
                // The chooser is started from host, not from the settings activity. With no email
                // app, the catch below shows a short toast instead.
                host.startActivity(Intent.createChooser(intent, activity.getString(R.string.userfeedback_send)));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.userfeedback_no_email_cli),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    public static void submitRating(SettingsGroupedActivity activity, float rating, Boolean fromDialog)
    {
        // The rating threshold and store choice are applied in openStoreRating. fromDialog does
        // not change the outcome.
        activity.openStoreRating(rating);
    }

    public static void showRatingDialog(SettingsGroupedActivity activity)
    {
        // A static wrapper so listener classes can reopen the rating dialog.
        activity.showRatingPrompt();
    }

    /**
     * Shows the GDPR consent form and reloads the ads
     */
    public static void displayConsentForm(SettingsGroupedActivity activity)
    {
        URL url;
        try {
            // If the privacy policy string is not a valid URL, the error is logged and url is null
            // when it is passed to ConsentForm.Builder.
            url = new URL(activity.getString(R.string.apps_privacy_policy_url));
        } catch (MalformedURLException ex) {
            c.d.b.b.h0.h.h("UtilPermissionManager::displayConsentForm - Error reaching app's privacy policy url"
                    + ex.getMessage());
            url = null;
        }
        ConsentForm.Builder builder = new ConsentForm.Builder(activity, url);
        // Both the personalized and the non-personalized options are offered, and
        // ConsentFormCallback receives the user's choice.
        builder.withListener(new ConsentFormCallback(activity));
        builder.withPersonalizedAdsOption();
        builder.withNonPersonalizedAdsOption();
        activity.consentForm = builder.build();
        // The form is not loaded while the activity is finishing, so a closing screen does not try
        // to show a form.
        if (!activity.isFinishing()) {
            activity.consentForm.load();
        }
        // Runs right after load is requested, not after the user answers, and uses the adView
        // field set in onCreate.
        activity.loadAds();
    }



    /**
     * Creates the top Menu
     * @param menu the menu to fill
     * @return true so the menu is shown
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_header, menu);
        MenuItem item = menu.findItem(R.id.action_settings);
        // The settings and songs items are looked up and removed, so this screen's menu never
        // lists them. findItem must find each id, or getItemId throws on null.
        menu.removeItem(item.getItemId());

        item = menu.findItem(R.id.action_songs);
        menu.removeItem(item.getItemId());

        getResources();

        // Tints the toolbar icons after the menu is inflated, so the menu's items are inflated by
        // the time the helper runs.
        UiHelper.tintToolbarIcons(this,toolbar, menu);


        return true;
    }

    /**
     * Creates action using iintent helper in the toolbar
     * @param item the selected menu item
     * @return true if the item was handled
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_play_drumify:
                this.intentHelper.switchActivity(this, new DrumifyActivity());
                return true;

            case R.id.action_songs:
                // Resets the play-or-learn mode to modeUndecided before the songs screen opens.
                PreferenceHelper.putStringPref(this.getApplicationContext(), "modePLayOrLearn", "modeUndecided");
                this.intentHelper.switchActivity(this, new SongsActivity());
                return true;

            case R.id.action_play_drum:
                this.intentHelper.switchActivity(this, new DrumsActivity());
                return true;

            case R.id.action_about:
                this.intentHelper.switchActivity(this, new AboutActivity());
                return true;

            case R.id.action_settings:
                // Switches through IntentHelper to a fresh SettingsGroupedActivity, the same way
                // as the other menu targets.
                this.intentHelper.switchActivity(this, new SettingsGroupedActivity());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
