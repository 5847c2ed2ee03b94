/*
 * Builds AdMob requests whose personalization follows the "googleName" preference, and keeps one
 * interstitial and one rewarded video ad in static fields shared by every AdManager instance. It
 * also wraps Play Games sign-in and leaderboard calls. All ad loads except the footer banner get
 * their request from buildAdRequest; the banner reads the same preference itself. The sign-in
 * helpers try silent sign-in first and, if that fails, start the interactive sign-in screen for a
 * result, so the calling activity receives result code 100 or 177.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;


import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.jalsanix.idrum.R;

import common.text.StringUtils;

import java.util.ArrayList;

public class AdManager {

  /**
   * Static, so it is created once with the first context and ad unit id, and later calls on any
   * instance only reload it.
   */
  private static InterstitialAd interstitialAd;
  public static RewardedVideoAd rewardedAd;
  /**
   * Written only by showFooterAds, which keeps the last banner request here.
   */
  private AdRequest adRequest;

  public final AdRequest buildAdRequest(Context ctx) {

    AdRequest request;

    // A "googleName" of "1" gets a plain request. Any other value, including the empty default,
    // gets the "npa"="1" extra that asks AdMob for non-personalized ads.
    if ( PreferenceHelper.getStringPref(ctx, "googleName", "").equals("1") ) {
      request = new AdRequest.Builder().build();
    } else {
      //Setup AdMob
      Bundle extras = StringUtils.bundleOf("npa", "1");

      AdRequest.Builder builder = new AdRequest.Builder();
      builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
      request = builder.build();
    }

    return request;
  }

  public InterstitialAd loadInterstitial(Context ctx) {

    AdRequest adRequest = buildAdRequest(ctx);

    // The ad unit id is set only on creation, because the same object is reused for every later
    // load.
    if (interstitialAd == null) {
      interstitialAd = new InterstitialAd(ctx);
      interstitialAd.setAdUnitId(ctx.getString(R.string.Interstitial_ads));
      interstitialAd.loadAd(adRequest);

    } else {
      interstitialAd.loadAd(adRequest);
    }

    return interstitialAd;
  }

  public void reloadInterstitial(Context ctx){
    AdRequest adRequest = buildAdRequest(ctx);

    if (interstitialAd != null) {
      interstitialAd.loadAd(adRequest);
    }
  }

  public void showFooterAds( Context ctx, AdView adView ) {

    // Banners load only when the store is "googlePlay"; for any other store value nothing is
    // loaded.
    if(PreferenceHelper.getAppStore(ctx).equals("googlePlay")) {

      // Unlike buildAdRequest, only "1" (personalized) and "2" (non-personalized) load a banner;
      // an empty or other value loads no ad.
      String gName = PreferenceHelper.getStringPref(ctx, "googleName", "");

      if (gName.equals("1")) {

        //Setup AdMob
        adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

      } else if (gName.equals("2")) {

        //Setup AdMob
        Bundle extras = StringUtils.bundleOf("npa", "1");

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        adRequest = builder.build();


        adView.loadAd(adRequest);

      } else {
        c.d.b.b.h0.h.h("UtilPermissionManager::showFooterAds: nothing to do");
      }

    } else if(PreferenceHelper.getAppStore(ctx).equals("amazonAppStore")) {
    }

  }

  /**
   * The client is built with the default games sign-in options, the same options whose scopes the
   * permission checks below test.
   */
  public final GoogleSignInClient createSignInClient(Activity activity) {
    return GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
  }

  /**
   * Loads the shared rewarded video with the ad unit from resources and returns it; the ad is not
   * shown here.
   */
  public RewardedVideoAd loadRewardedVideo(Context ctx, RewardedVideoAdListener listener){

    AdRequest adRequest = buildAdRequest(ctx);

    // The rewarded ad is created once and loaded again on later calls; the listener passed in is
    // attached on every call, so the reward goes to the screen that asked for it.
    if(rewardedAd != null){

      rewardedAd.setRewardedVideoAdListener(listener);
      rewardedAd.loadAd(ctx.getString(R.string.rewarded_video_ads), adRequest);

    } else {

      // The first call creates the rewarded ad from the Mobile Ads SDK and stores it statically
      // for later loads.
      rewardedAd = MobileAds.getRewardedVideoAdInstance(ctx);
      rewardedAd.setRewardedVideoAdListener(listener);

      rewardedAd.loadAd(ctx.getString(R.string.rewarded_video_ads), adRequest);
    }

    return rewardedAd;
  }

  public final GoogleSignInAccount getSignInAccount(Activity activity) {

    return GoogleSignIn.getLastSignedInAccount(activity.getApplicationContext());
  }

  /**
   * Does nothing unless loadAd is true. With a signed-in account, it asks the leaderboards client
   * for the leaderboard intent of songId; otherwise it passes the request to signInThenRun.
   */
  public void signInAndSubmit(Activity activity, Boolean loadAd, String songId) {

    if(loadAd){

      if (getSignInAccount(activity) != null) {
        Task<Intent> task = Games.getLeaderboardsClient(activity, getSignInAccount(activity))
            .getLeaderboardIntent(songId);
        OnSuccessListener<Intent> successListener = new OnSuccessListener<Intent>() {
          @Override
          public void onSuccess(Intent intent) {
          }
        };
        task.addOnSuccessListener(successListener);
      } else {
        // signInThenRun calls back into this method once an account is available, so the two
        // methods work as a sign-in-then-retry pair.
        signInThenRun(activity, loadAd, songId);
      }

    }

  }

  /**
   * Retries signInAndSubmit right away if the last account already has the default games scopes.
   * Otherwise it tries silent sign-in, retries on success, and on failure starts the interactive
   * sign-in for result code 100.
   */
  public void signInThenRun(final Activity activity, final Boolean loadAd, final String songId) {

    GoogleSignInAccount account = getSignInAccount(activity);

    ArrayList<Scope> defaultScopes = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN.getScopes();


    // The scope list is copied into an array because hasPermissions takes Scope varargs.
    if ( GoogleSignIn.hasPermissions(account, (Scope[]) defaultScopes.toArray(new Scope[defaultScopes.size()])) ) {

      signInAndSubmit(activity, loadAd, songId);

    } else {

      // The listener is registered with the activity, so the callback is tied to that activity's
      // lifecycle.
      createSignInClient(activity).silentSignIn()
          .addOnCompleteListener(activity, new OnCompleteListener<GoogleSignInAccount>() {
            @Override
            public void onComplete(Task<GoogleSignInAccount> task) {

              // After a successful silent sign-in, getLastSignedInAccount can return the new
              // account, so the retry takes the leaderboard path.
              if (task.isSuccessful()) {

                GoogleSignInAccount acct = task.getResult();

                //Do after sign in
                signInAndSubmit(activity, loadAd, songId);

              } else {

                //Prompt the user to sign-in if not yet so
                activity.startActivityForResult(createSignInClient(activity).getSignInIntent(), 100);


              }
            }
          });

    }
  }

  /**
   * Save a player's score.
   *
   * @return String
   */
  public String saveGameScore(final Activity activity, final String leaderboardId, final int score) {

    // Returns a message string chosen at call time, while the actual submit may happen later in
    // the silent sign-in callback.
    GoogleSignInAccount account = getSignInAccount(activity);

    ArrayList<Scope> defaultScopes = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN.getScopes();

    // Both branches overwrite this value, so the empty string is never returned.
    String avl = "";

    // With the default games scopes granted, the score is submitted at once and the success
    // message is returned.
    if ( GoogleSignIn.hasPermissions(account, (Scope[]) defaultScopes.toArray(new Scope[defaultScopes.size()])) ) {

      Games.getLeaderboardsClient(activity, getSignInAccount(activity))
          .submitScore(leaderboardId, score);

      avl = activity.getApplicationContext().getString(R.string.games_score_save_success);

    } else {

      // Without those scopes, silent sign-in runs and submits the score only if it succeeds; if it
      // fails, interactive sign-in starts with result code 177.
      GoogleSignInClient sic = createSignInClient(activity);

      sic.silentSignIn().addOnCompleteListener(activity, new OnCompleteListener<GoogleSignInAccount>() {
        @Override
        public void onComplete(Task<GoogleSignInAccount> task) {
          if (task.isSuccessful()) {
            LeaderboardsClient game = Games.getLeaderboardsClient(activity, getSignInAccount(activity));

            game.submitScore(leaderboardId, score);

          } else {
            //Prompt the user to sign-in or refresh their credentials
            activity.startActivityForResult(createSignInClient(activity).getSignInIntent(), 177);
          }
        }
      });

      // The failure text is returned right away, before the asynchronous sign-in finishes, even
      // though that sign-in may still submit the score.
      avl = activity.getApplicationContext().getString(R.string.games_score_save_failed);
    }

    return avl;
  }

}
