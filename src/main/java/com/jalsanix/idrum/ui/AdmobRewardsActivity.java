/*
 * Shows a loading overlay while a rewarded video ad loads, then after 5000 ms runs
 * AdmobRewardsStartRunnable with this activity. The ad is created only when the user has not
 * bought ads-free and the store is googlePlay, and the lifecycle overrides forward resume, pause
 * and destroy to it under the same condition. The activity is its own ad listener: a reward shows
 * the retry dialog, switches to the songs screen and requests another ad. Back, the toolbar icon
 * and the dialog's leave buttons go to openSongs or restart this activity, each finishing this
 * one.
 */
package com.jalsanix.idrum.ui;

import common.text.StringUtils;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import c.d.b.b.h0.h;

import app.ui.listeners.AdmobRewardsRetryListener;
import app.ui.listeners.AdmobRewardsStartRunnable;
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
import com.jalsanix.idrum.ui.song.SongsActivity;

public class AdmobRewardsActivity extends AppCompatActivity implements RewardedVideoAdListener {

    public AdManager adHelper;
    public TextView rewardsVideoButton;
    public Toolbar toolbar;
    public LinearLayout grandLayout;
    /**
     * Read in onCreate from preference unlockSongRewardVideo, defaulting to 1 when unset.
     */
    public int rewardsRequired;
    public SongViewModel rewardsViewModel;


    //loader
    public FrameLayout loadingFrame;
    public TextView loadingText;

    /**
     * Both flags are set once in onCreate and decide, in each later lifecycle method, whether
     * rewardedVideoAd is touched.
     */
    public Boolean adsFree;
    public Boolean isGooglePlay;

    //admob
    public RewardedVideoAd rewardedVideoAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        UiHelper.setFullscreen(getWindow());
        final int themeId = UiHelper.getAppTheme(this);
        setTheme(themeId);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admobinterstitial);

        adsFree = PreferenceHelper.getBooleanPref(getApplicationContext(), "com.jalsanix.idrum.adsfree",false);
        isGooglePlay = PreferenceHelper.getAppStore(getApplicationContext()).equals("googlePlay");
        adHelper = new AdManager();
        // rewardedVideoAd stays null unless this holds; the lifecycle overrides test the same two
        // flags before using it.
        if(!adsFree && isGooglePlay){
            rewardedVideoAd = adHelper.loadRewardedVideo(getApplicationContext(),this);
        }

        //loader
        String loading = getString(R.string.intro_loading_video);

        loadingFrame = (FrameLayout) findViewById(R.id.page_loading_frameLayout);
        loadingFrame.setVisibility(View.VISIBLE);
        loadingText = (TextView) findViewById(R.id.page_loading_setting_up);
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText(loading);

        // A Handler made on the main thread posts to its looper, so the runnable runs on the UI
        // thread 5000 ms later whether or not the ad has loaded.
        new Handler().postDelayed(new AdmobRewardsStartRunnable(this), 5000);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        // getSupportActionBar returns the bar wrapping the toolbar just passed to
        // setSupportActionBar.
        actionBar.setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationIcon(R.drawable.ic_baseline_menu_40);
        toolbar.setOverflowIcon(getDrawable(R.drawable.ic_baseline_more_vert_40));
        // The navigation icon leaves to the songs screen, the same as back.
        toolbar.setNavigationOnClickListener(v -> openSongs());
        TextView toolbarPageTitle =(TextView)  findViewById(R.id.toolbar_page_title);
        toolbarPageTitle.setText("Videos");


        rewardsVideoButton = findViewById(R.id.play_song_rewards_video);
        rewardsVideoButton.setText(R.string.text_admob_continue);

        rewardsRequired = PreferenceHelper.getIntPref(getApplicationContext(), "unlockSongRewardVideo", 1);


        grandLayout = (LinearLayout) findViewById(R.id.grand_layout);
        // A tap anywhere on the root layout goes to the retry listener with this activity.
        grandLayout.setOnClickListener(new AdmobRewardsRetryListener(this));

        /** GET VIEW MODEL **/
        NoteViewModel mNoteViewModel = new ViewModelProvider(this).get(NoteViewModel.class);
        // Both view models are scoped to this activity through ViewModelProvider(this), so they
        // survive configuration changes.
        rewardsViewModel = new ViewModelProvider(this).get(SongViewModel.class);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        UiHelper.tintToolbarIcons(this, toolbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

       // Settings and about each start their screen by class and finish this one; other items go
       // to the default handling.
       if (id == R.id.action_settings) {
            //switch
            SettingsGroupedActivity s = new SettingsGroupedActivity();
            startActivity(new Intent(this, s.getClass()));
            this.finish();
            return true;
        }else if(id == R.id.action_about) {
           //switch
           AboutActivity a = new AboutActivity();
           startActivity(new Intent(this, a.getClass()));
           this.finish();
           return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        //switch
        openSongs();
    }

    /**
     * Close and the bottom submit button only dismiss; unlock restarts this activity with empty
     * extras, and go back opens SongsActivity, both finishing this activity.
     */
    public void showRetryDialog(){
        final Dialog dialog = new Dialog(AdmobRewardsActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rewards_video_for_song);
        View btnClose = StringUtils.prepareDialog(0, dialog.getWindow(), dialog, true, R.id.bt_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        TextView tvTitle = dialog.findViewById(R.id.dialog_title);
        tvTitle.setText( AdmobRewardsActivity.this.getString(R.string.text_exchange_rewards_video));

        TextView tvSongTitle = (TextView) dialog.findViewById(R.id.song_exchange_title);
        tvSongTitle.setText("Video was not loaded - retry?");

        //positive

        View btnGoXp = dialog.findViewById(R.id.btn_submit_bottom);
        btnGoXp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        TextView btnUnlockNow = (TextView) dialog.findViewById(R.id.btn_unlock_song);
        btnUnlockNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Bundle extrasToPass = new Bundle();
                Intent loginActivity = IntentHelper.createIntentWithExtras(AdmobRewardsActivity.this.getApplicationContext(), AdmobRewardsActivity.class, extrasToPass);
                startActivity(loginActivity);
                AdmobRewardsActivity.this.finish();
            }
        });

        TextView btnGoBack  = (TextView) dialog.findViewById(R.id.btn_unlock_song_go_back);
        btnGoBack.setVisibility(View.VISIBLE);
        btnGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Bundle extrasToPass = new Bundle();
                Intent loginActivity = IntentHelper.createIntentWithExtras(AdmobRewardsActivity.this.getApplicationContext(), SongsActivity.class, extrasToPass);
                startActivity(loginActivity);
                AdmobRewardsActivity.this.finish();
            }
        });

        dialog.show();

    }

    /**
    * ADMOB
    * */
    @Override
    public void onRewardedVideoAdLoaded() {
        h.i("great god - onRewardedVideoAdLoaded ");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        h.i("great god - onRewardedVideoAdClosed ");
    }

    /**
     * The next request goes to the shared AdManager.rewardedAd, not this activity's
     * rewardedVideoAd field. It is skipped when that shared field is null.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        showRetryDialog();
        openSongs();

        h.i("great god - onRewarded ");
        // Preload an ad.
        Context context = getApplicationContext();
        // The request is built through adHelper, and the ad unit id comes from the
        // rewarded_video_ads string resource.
        AdRequest adRequest = adHelper.buildAdRequest(context);
        RewardedVideoAd rewardedAd = AdManager.rewardedAd;
        if (rewardedAd != null) {
            rewardedAd.loadAd(context.getString(R.string.rewarded_video_ads), adRequest);
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onRewardedVideoAdOpened() {
        h.i("great god - onRewardedVideoAdOpened ");
    }

    @Override
    public void onRewardedVideoStarted() {


        h.i("great god - onRewardedVideoStarted ");
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        h.i("great god - onRewardedVideoAdLeftApplication ");
    }

    @Override
    public void onRewardedVideoCompleted() {
        h.i("great god - onRewardedVideoCompleted ");
    }

    public void openSongs(){
        //switch
        Bundle extrasToPass = new Bundle();
        // The songs screen gets empty extras, and this activity finishes so back does not return
        // here.
        Intent songsActivity = IntentHelper.createIntentWithExtras(getApplicationContext(), SongsActivity.class, extrasToPass);
        startActivity(songsActivity);
        this.finish();
    }


    @Override
    public void onResume() {
        // The ad is resumed before super.onResume, and is paused and destroyed before the matching
        // super calls below.
        if(!adsFree && isGooglePlay){
            rewardedVideoAd.resume(this);
        }
        super.onResume();
    }


    @Override
    public void onPause() {
        if(!adsFree && isGooglePlay) {
            rewardedVideoAd.pause(this);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if(!adsFree && isGooglePlay) {
            rewardedVideoAd.destroy(this);
        }
        super.onDestroy();
    }

}
