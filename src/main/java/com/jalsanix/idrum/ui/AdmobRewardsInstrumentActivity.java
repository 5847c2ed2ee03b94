/*
 * Keeps the user on a loading screen before an instrument opens and, when the adsfree preference
 * is off and the app store preference is googlePlay, asks AdManager for a rewarded video, passing
 * this activity as its listener. An AdmobRewardsInstrumentStartRunnable is posted to run 5000 ms
 * later, and taps on the root layout go to an AdmobRewardsInstrumentButtonListener; both are given
 * this activity. Every exit goes through returnToPreviousPage, which opens LearnActivity when
 * pageBackTo is learnPage and DrumsActivity otherwise. When a reward arrives, the retry dialog is
 * shown, the user is sent back, and the next video is requested through the static
 * AdManager.rewardedAd.
 */
package com.jalsanix.idrum.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import app.ui.listeners.AdmobRewardsInstrumentButtonListener;
import app.ui.listeners.AdmobRewardsInstrumentStartRunnable;
import app.ui2.AdManager;
import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;
import app.ui2.UiHelper;
import app.viewmodel.NoteViewModel;
import app.viewmodel.SongViewModel;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.drums.DrumsActivity;
import com.jalsanix.idrum.ui.learn.LearnActivity;

/**
 * Screen shown before an instrument is played. It requests a rewarded video when ads apply and
 * receives that video's callbacks through the RewardedVideoAdListener methods below.
 */
public class AdmobRewardsInstrumentActivity extends AppCompatActivity implements RewardedVideoAdListener {

    public LinearLayout grandLayout;
    public Toolbar toolbar;
    public TextView playButton;
    public TextView loadingSettingUpText;
    public FrameLayout loadingFrame;
    /**
     * Read once in onCreate from the adsfree preference, defaulting to false; being a Boolean, it
     * stays null until then.
     */
    public Boolean adsFree;
    public AdManager adHelper;
    /**
     * Set only when onCreate requests a video, so it stays null for ads-free users or other
     * stores; the lifecycle overrides test it before forwarding.
     */
    public RewardedVideoAd rewardedAd;
    /**
     * onCreate overwrites this with the pageBackToFromIntent extra, or with pianoPage when that
     * extra is null or empty, so returnToPreviousPage can call equals on it without a null check.
     */
    public String pageBackTo = "";
    public Boolean usesGooglePlay;
    /**
     * Read from the unlockInstrumentRewardVideo preference with a default of 1; this class only
     * stores it.
     */
    public int unlockInstrumentRewardValue;
    public SongViewModel rewardsViewModel;
    /**
     * Read from the unlockSongRewardVideo preference with a default of 1, and handed to
     * LearnActivity as playingNowSongId when the user goes back to the learn page.
     */
    public int playingNowSongId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that the inflated layout
        // uses it.
        UiHelper.setFullscreen(getWindow());
        setTheme(UiHelper.getAppTheme(this));
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_admob_interstitial_instrument);


        adsFree = PreferenceHelper.getBooleanPref(getApplicationContext(), "com.jalsanix.idrum.adsfree", false);
        // getAppStore must not return null here, because equals is called on its result.
        usesGooglePlay = PreferenceHelper.getAppStore(getApplicationContext()).equals("googlePlay");

        adHelper = new AdManager();

        // for playing instruments, declare rewarded ad
        if (!adsFree && usesGooglePlay) {
            rewardedAd = adHelper.loadRewardedVideo(getApplicationContext(), this);
        }

        String initialText = getString(R.string.intro_loading_video);
        loadingFrame = this.findViewById(R.id.page_loading_frameLayout);
        loadingFrame.setVisibility(View.VISIBLE);
        loadingSettingUpText = this.findViewById(R.id.page_loading_setting_up);
        loadingSettingUpText.setVisibility(View.VISIBLE);
        loadingSettingUpText.setText(initialText);

        // wait for 5 seconds
        Handler handler = new Handler();
        // Created on the main thread, this Handler runs the runnable on the UI thread 5000 ms
        // after onCreate.
        handler.postDelayed(new AdmobRewardsInstrumentStartRunnable(this), 5000);


        Intent intent = getIntent();
        pageBackTo = intent.getStringExtra("pageBackToFromIntent");
        // Example: a missing extra or "" becomes pianoPage; any value other than learnPage leads
        // back to DrumsActivity.
        if (pageBackTo ==null || pageBackTo.equals("")) {
            pageBackTo = "pianoPage";
        }


        toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_menu_40);
        toolbar.setOverflowIcon(getDrawable(R.drawable.ic_baseline_more_vert_40));
        // The navigation icon does not open a menu; it leaves through returnToPreviousPage, the
        // same path as the back key.
        toolbar.setNavigationOnClickListener(v -> AdmobRewardsInstrumentActivity.this.returnToPreviousPage());


        TextView title = (TextView) findViewById(R.id.toolbar_page_title);
        title.setText("Videos");

        // buttons and click listener
        this.playButton = this.findViewById(R.id.play_instrument);
        this.playButton.setText(R.string.text_admob_continue);

        this.pageBackTo = getIntent().getStringExtra("pageBackToFromIntent");

        if (pageBackTo == null || pageBackTo.equals("")) {
            pageBackTo = "pianoPage";
        }

        playingNowSongId = PreferenceHelper.getIntPref(getApplicationContext(), "unlockSongRewardVideo", 1);
        unlockInstrumentRewardValue = PreferenceHelper.getIntPref(getApplicationContext(), "unlockInstrumentRewardVideo", 1);


        grandLayout = this.findViewById(R.id.grand_layout);
        // A tap anywhere on the root layout is handled by AdmobRewardsInstrumentButtonListener,
        // which is given this activity.
        grandLayout.setOnClickListener(new AdmobRewardsInstrumentButtonListener(this));


        NoteViewModel noteViewModel = new ViewModelProvider(this).get(NoteViewModel.class);
        // ViewModelProvider scopes the model to this activity, so the same instance comes back for
        // as long as the activity lives, including across configuration changes.
        rewardsViewModel = new ViewModelProvider(this).get(SongViewModel.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_home, menu);
        // The tint is applied after inflation so that the icons just inflated are included.
        UiHelper.tintToolbarIcons(this, toolbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent newIntent;
        switch (item.getItemId()) {

            // Settings and About replace this screen: finish() follows startActivity, so pressing
            // back there does not come back here.
            case R.id.action_settings:
                SettingsGroupedActivity settingsActivity = new SettingsGroupedActivity();
                newIntent = new Intent(this, settingsActivity.getClass());
                this.startActivity(newIntent);
                finish();
                return true;

            case R.id.action_about:
                AboutActivity aboutActivity = new AboutActivity();
                newIntent = new Intent(this, aboutActivity.getClass());
                this.startActivity(newIntent);
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Starts from a DrumsActivity intent built with an empty Bundle; only when pageBackTo is
     * learnPage are playingNowSongId and isLoading 0 put in the Bundle and a LearnActivity intent
     * built and used instead. Either way, the target is started and this activity finishes.
     */
    public void returnToPreviousPage() {

        Bundle data = new Bundle();
        Intent newIntent;

        newIntent = IntentHelper.createIntentWithExtras(getApplicationContext(), DrumsActivity.class, data);

        if (pageBackTo.equals("learnPage")) {
            data.putInt("playingNowSongId", playingNowSongId);
            data.putInt("isLoading", 0);
            newIntent = IntentHelper.createIntentWithExtras(getApplicationContext(), LearnActivity.class, data);
        }


        this.startActivity(newIntent);
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // Back skips the default finish and goes through returnToPreviousPage, so a target screen
        // is always started.
        returnToPreviousPage();
    }


    /**
     * Builds a retry dialog: the close and bottom buttons only dismiss it, the unlock button
     * restarts this activity with the same pageBackTo, and the go-back button dismisses it and
     * calls returnToPreviousPage.
     */
    public void showRewardsDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rewards_video_for_instrument);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because the dialog is cancelable, back dismisses it with no other action.
        dialog.setCancelable(true);
        View parentView = dialog.findViewById(R.id.bt_close);
        parentView.setOnClickListener(view -> {
            dialog.dismiss();
        });

        TextView dialogTitle = dialog.findViewById(R.id.dialog_title);
        dialogTitle.setText(getString(R.string.text_exchange_rewards_video ));
        TextView songExchangeTitle = dialog.findViewById(R.id.song_exchange_title);
        songExchangeTitle.setText("Video was not loaded - retry?");


        View btnSend = dialog.findViewById(R.id.btn_submit_bottom);
        btnSend.setOnClickListener(v -> {
            dialog.dismiss();
        });


        TextView btnBeautyOne = (TextView) dialog.findViewById(R.id.btn_unlock_song);
        btnBeautyOne.setOnClickListener(v -> {
            dialog.dismiss();

            // reload this page to retry the video
            Bundle data = new Bundle();
            // The page to return to is handed on, so the restarted screen still returns there.
            data.putString("pageBackToFromIntent", pageBackTo);
            Intent intent = IntentHelper.createIntentWithExtras(getApplicationContext(), AdmobRewardsInstrumentActivity.class, data);

            AdmobRewardsInstrumentActivity.this.startActivity(intent);
            // The current instance finishes so that the new one, whose onCreate requests a fresh
            // video, takes its place.
            AdmobRewardsInstrumentActivity.this.finish();
        });


        TextView btnBeautyOneGoBack = (TextView) dialog.findViewById(R.id.btn_unlock_song_go_back);
        btnBeautyOneGoBack.setVisibility(View.VISIBLE);
        btnBeautyOneGoBack.setOnClickListener(v -> {
            dialog.dismiss();
            AdmobRewardsInstrumentActivity.this.returnToPreviousPage();
        });

        dialog.show();
    }


    // rewarded
    @Override
    public void onRewarded(RewardItem reward) {
        // The dialog is shown first; returnToPreviousPage then starts the target screen and
        // finishes this activity.
        showRewardsDialog();

        returnToPreviousPage();


        c.d.b.b.h0.h.i("great god - onRewarded ");

        // request the next rewarded video
        Context applicationContext = getApplicationContext();
        AdRequest adRequest = adHelper.buildAdRequest(applicationContext);
        // The next request goes through the static AdManager.rewardedAd, not this activity's
        // rewardedAd field. It is skipped when that static is null.
        RewardedVideoAd rewardedVideoAd = AdManager.rewardedAd;
        if (rewardedVideoAd != null) {
            String adUnitId = applicationContext.getString(R.string.rewarded_video_ads);
            rewardedVideoAd.loadAd(adUnitId, adRequest);
        }
    }

    // rewarded video started
    @Override
    public void onRewardedVideoStarted() {
        c.d.b.b.h0.h.i("great god - onRewardedVideoStarted ");
    }

    // rewarded video ad closed
    @Override
    public void onRewardedVideoAdClosed() {
        c.d.b.b.h0.h.i("great god - onRewardedVideoAdClosed ");
    }

    // rewarded video ad left the application
    @Override
    public void onRewardedVideoAdLeftApplication() {
        c.d.b.b.h0.h.i("great god - onRewardedVideoAdLeftApplication ");
    }

    // rewarded video ad failed to load
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    // rewarded video completed
    @Override
    public void onRewardedVideoCompleted() {
        c.d.b.b.h0.h.i("great god - onRewardedVideoCompleted ");

    }

    // rewarded video ad opened
    @Override
    public void onRewardedVideoAdOpened() {
        c.d.b.b.h0.h.i("great god - onRewardedVideoAdOpened ");

    }

    // rewarded video ad loaded
    @Override
    public void onRewardedVideoAdLoaded() {
        c.d.b.b.h0.h.i("great god - onRewardedVideoAdLoaded ");
    }

    /**
     * The lifecycle events are forwarded to rewardedAd, when there is one, with this activity as
     * the argument, before the superclass call.
     */
    @Override
    public void onDestroy() {
        // Each override passes this activity to the ad and then calls the superclass.
        if (rewardedAd != null) rewardedAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (rewardedAd != null) rewardedAd.pause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        if (rewardedAd != null) rewardedAd.resume(this);
        super.onResume();
    }
}
