package app.ui2;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import b.v.t;

import c.d.b.a.b.a.d.d.p;
import c.d.b.a.i.a.eh;
import c.d.b.a.i.a.ok2;
import c.d.b.a.l.q;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.jalsanix.idrum.R;

import common.text.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Builds ad requests, holds the shared interstitial and rewarded ads, and handles game sign-in and
 * score saving.
 */
public class AdManager {

  /**
   * Static, so one interstitial and one rewarded ad are shared by every AdManager instance.
   */
  private static c.d.b.a.a.j interstitialAd;
  private static c.d.b.a.a.b0.b_2 rewardedAd;
  private boolean rewardedAdsEnabled = true;
  private c.d.b.a.a.e adRequest;

  public final c.d.b.a.a.e buildAdRequest(Context ctx) {

    c.d.b.a.a.e request;

    // Only googleName "1" gets a plain request; anything else, unset included, adds the AdMob
    // "npa" extra requesting non-personalized ads.
    if ( PreferenceHelper.getStringPref(ctx, "googleName", "").equals("1") ) {
      request = new c.d.b.a.a.e.a_2().b();
    } else {
      //Setup AdMob
      Bundle extras = StringUtils.bundleOf("npa", "1");

      c.d.b.a.a.e.a_2 builder = new c.d.b.a.a.e.a_2();
      builder.a(AdMobAdapter.class, extras);
      request = builder.b();
    }

    return request;
  }

  public c.d.b.a.a.j loadInterstitial(Context ctx) {

    c.d.b.a.a.e adRequest = buildAdRequest(ctx);

    // The first call creates the interstitial and passes it the Interstitial_ads string once;
    // later calls reuse that instance with a new request.
    if (interstitialAd == null) {
      interstitialAd = new c.d.b.a.a.j(ctx);
      interstitialAd.d(ctx.getString(R.string.Interstitial_ads));
      interstitialAd.b(adRequest);

    } else {
      interstitialAd.b(adRequest);
    }

    return interstitialAd;
  }

  public void reloadInterstitial(Context ctx){
    c.d.b.a.a.e adRequest = buildAdRequest(ctx);

    // Does nothing until loadInterstitial has created the shared instance.
    if (interstitialAd != null) {
      interstitialAd.b(adRequest);
    }
  }

  public void showFooterAds( Context ctx, AdView adView ) {

    // Footer ads are requested only for googlePlay; amazonAppStore and other stores leave the view
    // untouched.
    if(PreferenceHelper.getAppStore(ctx).equals("googlePlay")) {

      String gName = PreferenceHelper.getStringPref(ctx, "googleName", "");

      // Unlike buildAdRequest, an unset or unknown googleName requests no footer ad; only "2" gets
      // the npa extra.
      if (gName.equals("1")) {

        //Setup AdMob
        adRequest = new c.d.b.a.a.e.a_2().b();

        adView.a(adRequest);

      } else if (gName.equals("2")) {

        //Setup AdMob
        Bundle extras = StringUtils.bundleOf("npa", "1");

        c.d.b.a.a.e.a_2 builder = new c.d.b.a.a.e.a_2();
        builder.a(AdMobAdapter.class, extras);
        adRequest = builder.b();


        adView.a(adRequest);

      } else {
        c.d.b.b.h0.h.h("UtilPermissionManager::showFooterAds: nothing to do");
      }

    } else if(PreferenceHelper.getAppStore(ctx).equals("amazonAppStore")) {
    }

  }

  /**
   * Rebuilds the default sign-in options with the same scope rules and creates a client from the
   * copy.
   */
  public final c.d.b.a.b.a.d.b_2 createSignInClient(Activity activity) {
    GoogleSignInOptions defaults = GoogleSignInOptions.q;
    new HashSet<>();
    new HashMap<>();
    t.m(defaults);
    ArrayList defaultScopes = defaults.c;
    Set scopes = new HashSet<>(defaultScopes);
    boolean offlineAccess = defaults.f;
    boolean forceRefresh = defaults.g;
    boolean idRequested = defaults.e;
    String serverClientId = defaults.h;
    Account account = defaults.d;
    String hostedDomain = defaults.i;
    Map<Integer, c.d.b.a.b.a.d.d.a_2> extensions = GoogleSignInOptions.i(defaults.j);
    String sessionId = defaults.k;
    // The full games scope makes the lite games scope redundant
    if (scopes.contains(GoogleSignInOptions.o) && scopes.contains(GoogleSignInOptions.n)) {
      scopes.remove(GoogleSignInOptions.n);
    }
    // With idRequested set, m is added when there is no account or the scope set is not empty.
    if (idRequested && (account == null || !scopes.isEmpty())) {
      scopes.add(GoogleSignInOptions.m);
    }
    ArrayList scopeList = new ArrayList<>(scopes);
    GoogleSignInOptions gso = new GoogleSignInOptions(3, scopeList, account, idRequested, offlineAccess, forceRefresh,
        serverClientId, hostedDomain, extensions, sessionId);
    t.m(gso);
    return new c.d.b.a.b.a.d.b_2(activity, gso);
  }

  public c.d.b.a.a.b0.b_2 loadRewardedVideo(Context ctx, c.d.b.a.a.b0.c_2 listener){

    c.d.b.a.a.e adRequest = buildAdRequest(ctx);

    // An existing rewarded ad is only loaded again; the listener passed in is attached only when
    // the ad is first created.
    if(rewardedAd != null){

      ((eh) rewardedAd).c(ctx.getString(R.string.rewarded_video_ads), adRequest);

    } else {

      rewardedAd = ok2.d().a(ctx);
      eh rewardedAdImpl = (eh) rewardedAd;
      // The listener is stored under the c_4 lock and also pushed to a when present; a
      // RemoteException is logged, not thrown.
      synchronized (rewardedAdImpl.c_4) {
        rewardedAdImpl.d.b = listener;
        if (rewardedAdImpl.a != null) {
          try {
            rewardedAdImpl.a.l0(rewardedAdImpl.d);
          } catch (RemoteException e) {
            t.v3("#007 Could not call remote method.", e);
          }
        }
      }

      ((eh) rewardedAd).c(ctx.getString(R.string.rewarded_video_ads), adRequest);
    }

    return rewardedAd;
  }

  public final GoogleSignInAccount getSignInAccount(Activity activity) {

    p storage = p.b(activity.getApplicationContext());
    GoogleSignInAccount account;
    // The stored account is read under the storage object's own lock.
    synchronized (storage) {
      account = storage.b;
    }
    return account;
  }

  public void signInAndSubmit(Activity activity, Boolean loadAd, String songId) {

    // Unboxing a null loadAd throws NullPointerException; false does nothing.
    if(loadAd){

      if (rewardedAdsEnabled) {
        c.d.b.a.l.d task = c.d.b.a.h.c_2.a(activity, getSignInAccount(activity))
            .c(0, c.d.b.a.i.h.c_2.d(new c.d.b.a.h.m(songId, -1, -1)));
        c.d.b.a.l.b_2 successListener = new c.d.b.a.l.b_2<Intent>() {};
        q taskImpl = (q) task;
        Executor executor = c.d.b.a.l.f.a;
        taskImpl.b_4.b(new c.d.b.a.l.m<>(executor, successListener));
        taskImpl.f();
      } else {
        signInThenRun(activity, loadAd, songId);
      }

    }

  }

  /**
   * Hands work to signInAndSubmit when the account already has the default scopes; otherwise a
   * sign-in task is awaited first.
   */
  public void signInThenRun(final Activity activity, final Boolean loadAd, final String songId) {

    GoogleSignInAccount account = getSignInAccount(activity);

    ArrayList defaultScopes = GoogleSignInOptions.q.c;


    if ( t.c0(account, (Scope[]) defaultScopes.toArray(new Scope[defaultScopes.size()])) ) {

      signInAndSubmit(activity, loadAd, songId);

    } else {

      createSignInClient(activity).e()
          .a(activity, new c.d.b.a.l.a_2<GoogleSignInAccount>() {
            @Override
            public void a(c.d.b.a.l.d<GoogleSignInAccount> task) {

              if (task.c()) {

                GoogleSignInAccount acct = task.b();

                //Do after sign in
                signInAndSubmit(activity, loadAd, songId);

              } else {

                //Prompt the user to sign-in if not yet so
                activity.startActivityForResult(createSignInClient(activity).d(), 100);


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

    GoogleSignInAccount account = getSignInAccount(activity);

    ArrayList defaultScopes = GoogleSignInOptions.q.c;

    String avl = "";

    // The returned text shows only which branch ran: the failure text while sign-in is pending,
    // even if the score is submitted later.
    if ( t.c0(account, (Scope[]) defaultScopes.toArray(new Scope[defaultScopes.size()])) ) {

      // The leaderboard id and score are passed as given, with no range check here.
      c.d.b.a.h.c_2.a(activity, getSignInAccount(activity))
          .c(1, c.d.b.a.i.h.c_2.d(
              new c.d.b.a.h.n(leaderboardId, score))
          );

      avl = activity.getApplicationContext().getString(R.string.games_score_save_success);

    } else {

      c.d.b.a.b.a.d.b_2 sic = createSignInClient(activity);

      sic.e().a(activity, new c.d.b.a.l.a_2<GoogleSignInAccount>() {
        @Override
        public void a(c.d.b.a.l.d<GoogleSignInAccount> task) {
          if (task.c()) {
            c.d.b.a.d.m.c_2 game = c.d.b.a.h.c_2.a(activity, getSignInAccount(activity));

            game.c(1, c.d.b.a.i.h.c_2.d(
                new c.d.b.a.h.n(leaderboardId, score))
            );

          } else {
            //Prompt the user to sign-in or refresh their credentials
            activity.startActivityForResult(createSignInClient(activity).d(), 177);
          }
        }
      });

      avl = activity.getApplicationContext().getString(R.string.games_score_save_failed);
    }

    return avl;
  }

}
