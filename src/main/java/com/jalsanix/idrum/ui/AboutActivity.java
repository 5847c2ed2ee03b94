/*
 * Shows the about screen: a version label, a privacy policy link, a go-ads-free entry and footer
 * banner ads, the last two gated by stored preferences. Several clicks go to listener classes that
 * receive this activity, and public static helpers here take the activity as a parameter so they
 * can be run from outside it. The toolbar menu switches to other screens through IntentHelper,
 * opens a feedback or rating dialog, or shares the app. The back button and the toolbar navigation
 * icon both lead to HomeActivity.
 */
package com.jalsanix.idrum.ui;

import common.text.StringUtils;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.AboutAdsFreeListener;
import app.ui.listeners.AboutDismissListener;
import app.ui.listeners.AboutFeedbackSubmitListener;
import app.ui.listeners.AboutFeedbackTextWatcher;
import app.ui.listeners.AboutPrivacyPolicyListener;
import app.ui2.AdManager;
import app.ui2.AppShareUtil;
import app.ui2.GradeManager;
import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;
import app.ui2.UiHelper;

import c.d.b.b.h0.h;

import com.google.android.gms.ads.AdView;
import com.jalsanix.idrum.R;
import com.jalsanix.idrum.billing.activity.InAppPurchaseSingleActivity;
import com.jalsanix.idrum.ui.drums.DrumifyActivity;
import com.jalsanix.idrum.ui.drums.DrumsActivity;
import com.jalsanix.idrum.ui.song.SongsActivity;

public class AboutActivity extends AppCompatActivity {

    public View parentView;
    public Toolbar toolbar;
    public TextView toolbarPageTitle;
    public ActionBar actionBar;
    public TextView versionNumber;
    public TextView privacyText;
    public LinearLayout privacyContainer;

    public IntentHelper navigator;
    public AppShareUtil shareHelper;
    public AdManager bannerAds;
    public LinearLayout goAdsfreeContainer;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fullscreen and theme are applied before super.onCreate and setContentView, since a theme
        // set after the layout is inflated does not style it.
        UiHelper.setFullscreen(getWindow());
        final int themeId = UiHelper.getAppTheme(this);
        setTheme(themeId);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        shareHelper = new AppShareUtil();
        navigator = new IntentHelper();
        parentView = findViewById(R.id.parent_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        // setSupportActionBar just ran with the layout's toolbar, so getSupportActionBar returns
        // the bar wrapping it here.
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbarPageTitle = (TextView) findViewById(R.id.toolbar_page_title);
        toolbarPageTitle.setText(getString(R.string.page_title_about));

        toolbar.setNavigationIcon(R.drawable.ic_baseline_menu_40);
        toolbar.setOverflowIcon(getDrawable(R.drawable.ic_baseline_more_vert_40));
        // The navigation icon runs the same path as the back button.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        //show coins
        TextView coinView = findViewById(R.id.toolbar_coins);
        GradeManager.showOverallGrade(this.getApplicationContext(), coinView);

        versionNumber = (TextView) findViewById(R.id.version_number);
        // The label is fixed text in code; sendFeedbackEmail instead reads versionName from the
        // package info.
        versionNumber.setText("1.0.0.15");

        privacyText = (TextView) findViewById(R.id.about_privacy_text);
        privacyText.setText(getString(R.string.apps_privacy_policy_text));
        privacyContainer = (LinearLayout) findViewById(R.id.about_privacy_container);

        // Reading with default true and writing the result back stores true on first launch and
        // leaves an existing value unchanged.
        Boolean hlOption = PreferenceHelper.getBooleanPref(this.getApplicationContext(),"hlOption",true);
        PreferenceHelper.putBooleanPref(this.getApplicationContext(),"hlOption",hlOption);

        //image buttons change color of icons
        final ImageButton ibVersion = (ImageButton) findViewById(R.id.about_icon_version);
        final ImageButton ibgoAdsFree = (ImageButton) findViewById(R.id.about_icon_go_adsfree);
        final ImageButton ibDev = (ImageButton) findViewById(R.id.about_icon_dev_name);
        final ImageButton ibEmail = (ImageButton) findViewById(R.id.about_icon_email);
        final ImageButton ibAddress = (ImageButton) findViewById(R.id.about_icon_address);

        String curTheme = PreferenceHelper.getStringPref(AboutActivity.this, "AppTheme", "AppTheme");
        // Only the dark theme tints the five icons white, matched ignoring case; other themes keep
        // the drawables' own colors.
        if(curTheme.equalsIgnoreCase("AppThemeDark")){
            ibVersion.setImageTintList(ColorStateList.valueOf(getApplicationContext().getResources().getColor(R.color.colorWhite)));
            ibgoAdsFree.setImageTintList(ColorStateList.valueOf(getApplicationContext().getResources().getColor(R.color.colorWhite)));
            ibDev.setImageTintList(ColorStateList.valueOf(getApplicationContext().getResources().getColor(R.color.colorWhite)));
            ibEmail.setImageTintList(ColorStateList.valueOf(getApplicationContext().getResources().getColor(R.color.colorWhite)));
            ibAddress.setImageTintList(ColorStateList.valueOf(getApplicationContext().getResources().getColor(R.color.colorWhite)));
        }

        //adsFree check
        Boolean idrum_adsFree = PreferenceHelper.getBooleanPref(getApplicationContext(), "com.jalsanix.idrum.adsfree",false);
        Boolean isGooglePlay = PreferenceHelper.getAppStore(getApplicationContext()).equals("googlePlay");
        goAdsfreeContainer = (LinearLayout)findViewById(R.id.go_adsfree_container);
        // The entry is clickable only when the purchase flag is false and the store is googlePlay;
        // for example on amazonAppStore, or after buying, the row is removed with GONE.
        if(!idrum_adsFree && isGooglePlay){
            goAdsfreeContainer.setOnClickListener(new AboutAdsFreeListener(this));
        }else{
            goAdsfreeContainer.setVisibility(View.GONE);
        }

        privacyContainer.setOnClickListener(new AboutPrivacyPolicyListener(this));

       // ads
        if(!idrum_adsFree){
            adView = (AdView) findViewById(R.id.footer_adView);
            bannerAds = new AdManager();
            bannerAds.showFooterAds(getApplicationContext(), adView);
        }

    }




    /**
     * Builds an email to the developer address resource, with the feedback subject plus app name
     * as subject and a body of OS release, app version, brand, model, manufacturer and then the
     * user's text. The chooser is started from activity, while strings and context come from
     * aboutActivity.
     */
    public static void sendFeedbackEmail(AboutActivity aboutActivity, Activity activity, String feedback) {
        try {
            final PackageManager manager = aboutActivity.getApplicationContext().getPackageManager();
            final PackageInfo info = manager.getPackageInfo(aboutActivity.getApplicationContext().getPackageName(), 0);
            String appVersion = info.versionName;
            String appName = aboutActivity.getString(R.string.app_name);
            Intent feedbackIntent = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type asks for apps that handle email messages.
            feedbackIntent.setType("message/rfc822");
            feedbackIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{aboutActivity.getString(R.string.activity_about_dev_email)});
            feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, aboutActivity.getString(R.string.userfeedback_subject) + " " + appName);
            feedbackIntent.putExtra(Intent.EXTRA_TEXT,
                    aboutActivity.getString(R.string.userfeedback_os) + Build.VERSION.RELEASE
                            + aboutActivity.getString(R.string.userfeedback_app_version) + appVersion
                            + aboutActivity.getString(R.string.userfeedback_device) + Build.BRAND
                            + aboutActivity.getString(R.string.userfeedback_device_model) + Build.MODEL
                            + aboutActivity.getString(R.string.userfeedback_device_manu) + Build.MANUFACTURER + "\n"
                            + aboutActivity.getString(R.string.userfeedback_feedback) + feedback);
            try {
                activity.startActivity(Intent.createChooser(feedbackIntent, aboutActivity.getString(R.string.userfeedback_send)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(aboutActivity.getApplicationContext(), aboutActivity.getString(R.string.userfeedback_no_email_cli), Toast.LENGTH_SHORT).show();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the purchase screen with extra s_P_N set to the ads-free product id, the same string
     * used as the ads-free preference key in onCreate, then finishes this screen.
     */
    public static void startAdsFreePurchase(AboutActivity activity){
        Bundle extrasToPass = StringUtils.bundleOf("s_P_N", "com.jalsanix.idrum.adsfree");
        Intent purchaseActivity = IntentHelper.createIntentWithExtras(activity.getApplicationContext(), InAppPurchaseSingleActivity.class, extrasToPass);
        activity.startActivity(purchaseActivity);
        activity.finish();
    }

    public static void openPrivacyPolicy(AboutActivity activity){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.apps_privacy_policy_url)));
        // NO_HISTORY keeps the browser page off the back stack, and MULTIPLE_TASK with
        // NEW_DOCUMENT opens it as a separate task.
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        activity.startActivity(browserIntent);
    }
    /**
     * Back does not call super, so instead of the default finish it hands over to HomeActivity
     * through the navigator.
     */
    @Override
    public void onBackPressed() {
        //switch to home
        navigator.switchActivity(this, new HomeActivity());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_header_about, menu);
        // Tinting runs after inflation so the menu's icons exist to be colored.
        UiHelper.tintToolbarIcons(this, toolbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            //switch
            navigator.switchActivity(this, new SettingsGroupedActivity());
            return true;
        }else if(id == R.id.action_songs){
            //switch
            PreferenceHelper.putStringPref(getApplicationContext(), "modePLayOrLearn", "modeUndecided");
            navigator.switchActivity(this, new SongsActivity());
            return true;
        }
        else if(id == R.id.action_play_drum) {
            //switch
            navigator.switchActivity(this, new DrumsActivity());
            return true;
        }else if(id == R.id.action_play_drumify) {
            //switch
            navigator.switchActivity(this, new DrumifyActivity());
            return true;
        }else if(id == R.id.action_feedback) {
            //feedback
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_feedback);
            EditText feedBackEditText = (EditText) StringUtils.prepareDialog(0, dialog.getWindow(), dialog, true, R.id.feedback_editText);
            feedBackEditText.addTextChangedListener(new AboutFeedbackTextWatcher(this));
            View btnClose = dialog.findViewById(R.id.bt_close);
            btnClose.setOnClickListener(new AboutDismissListener(this, dialog));
            View btnSubmit = dialog.findViewById(R.id.btn_submit_bottom);

            btnSubmit.setOnClickListener(new AboutFeedbackSubmitListener(this,dialog,feedBackEditText));

            dialog.show();
            return true;
        }else if (id == R.id.action_rate_app) {

            //rating
            showRatingDialog();
            return true;
        }else if (id == R.id.action_share) {
            shareHelper.shareApp(getApplicationContext(), this);
            return true;
        }
        // Items not matched above, including the home-as-up item, go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The show flag is ignored; only the rating is forwarded to openStoreRating.
     */
    public static void onRatingDone(AboutActivity activity,float rating, Boolean show) {
        activity.openStoreRating(rating);
    }
    /**
     * Builds the star-rating dialog: close and No only dismiss it, while Yes dismisses it and
     * passes the bar's rating to openStoreRating through onRatingDone.
     */
    public final void showRatingDialog() {

        final Dialog dialog = new Dialog(AboutActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rating);
        View btnClose = StringUtils.prepareDialog(0, dialog.getWindow(), dialog, true, R.id.bt_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        final AppCompatRatingBar ratingBar = (AppCompatRatingBar) dialog.findViewById(R.id.appRatingBar);
        View btnYes = dialog.findViewById(R.id.btn_rate_app_yes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                onRatingDone(AboutActivity.this , ratingBar.getRating(), true);
            }
        });

        View btnNo = dialog.findViewById(R.id.btn_rate_app_no);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        dialog.show();


    }
    /**
     * Picks a rate URL and a fallback store URL from the app-store preference, each formed as a
     * string resource followed by this package name.
     */
    public final void openStoreRating(float rating) {
        //check store
        String googlePlayRating = "";
        String googlePlayRatingAPI = "";
        if(PreferenceHelper.getAppStore(getApplicationContext()).equals("googlePlay")){
            googlePlayRating = getString(R.string.google_api_rate) + getApplicationContext().getPackageName();
            googlePlayRatingAPI = getString(R.string.google_play_store_api) + getApplicationContext().getPackageName();
        }else if(PreferenceHelper.getAppStore(getApplicationContext()).equals("amazonAppStore")){
            googlePlayRating = getString(R.string.amazon_api_rate) +getApplicationContext().getPackageName();
            googlePlayRatingAPI = getString(R.string.amazon_store_api) + getApplicationContext().getPackageName();
        }
        // A rating of 2.0 or more goes to the store, e.g. 3.5 stars. Below that, e.g. 1.5, the
        // error text is passed to h.showSnackbar and the rating dialog is shown again.
        if(rating  >= 2.0f){
            // The first URL is tried first; if no activity handles it, the second is opened with
            // the same flags, and a failure there is not caught.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(googlePlayRating));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(googlePlayRatingAPI));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                startActivity(intent);
            }
        }else{

            h.showSnackbar(this.getApplicationContext(), parentView, this.getString(R.string.rate_app_text_error),"OK");
            showRatingDialog();
        }
    }

}
