/*
 * Exercises the home screen at a 1000x800 dp size. It covers navigation buttons and carousel
 * pages, the ads-free and rating dialogs picked by the visit counter, and the background start-up
 * that signs in, asks for consent and counts the visit. It also covers feedback and share intents
 * and the back-to-exit prompt. setUp resets shared statics; visit stores chanceToDisplayAds, opens
 * Home and idles so the 1 s delayed start-up runs. Started activities are taken one at a time from
 * Home's shadow through next, and dialogs come from ShadowDialog.
 */
package com.jalsanix.idrum.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.*;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.HomeConsentFormListener;
import app.ui.listeners.HomeConsentInfoListener;
import app.ui2.PreferenceHelper;

import com.google.ads.consent.ConsentStatus;
import com.jalsanix.idrum.R;
import com.jalsanix.idrum.billing.activity.InAppPurchaseSingleActivity;
import com.jalsanix.idrum.notification.NotificationActivity;
import com.jalsanix.idrum.ui.drums.DrumsActivity;
import com.jalsanix.idrum.ui.song.SongsActivity;
import com.jalsanix.idrum.ui.user.ProfileActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import testutil.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp-h800dp")
public class HomeActivityTest {

    /**
     * The store's web page for the app, expected both as rating's fallback when no store app
     * exists and inside the share text.
     */
    static final String WEB = "https://play.google.com/store/apps/details?id=com.jalsanix.idrum";
    final Context app = RuntimeEnvironment.getApplication();
    HomeActivity home;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStatics();
    }

    HomeActivity open() {
        return home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Home with chanceToDisplayAds = visits, run past its 1 s background start-up. */
    HomeActivity visit(int visits) throws InterruptedException {
        PreferenceHelper.putIntPref(app, "chanceToDisplayAds", visits);
        open();
        // 15 rounds of 100 ms give 1.5 s of virtual time, past the 1 s start-up delay, with real
        // sleeps for its background work.
        idle(15);
        return home;
    }

    /**
     * Each tick advances the main looper 100 ms and sleeps 10 ms of real time, so work on other
     * threads can post back before the next tick.
     */
    static void idle(int ticks) throws InterruptedException {
        for (int i = 0; i < ticks; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /**
     * Depth-first search for a shown TextView whose text equals text exactly; buttons match as
     * well since Button extends TextView; null when none.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Idles 200 ms after the click so posted work runs, and returns the same dialog for chaining.
     */
    Dialog click(Dialog d, int id) throws InterruptedException {
        d.findViewById(id).performClick();
        idle(2);
        return d;
    }

    /** The rating dialog of the 20th visit, answered with the given stars. */
    Dialog rate(float stars) throws InterruptedException {
        // Visit 20 is the count that shows the rating dialog, taken as the latest dialog.
        visit(20);
        Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.appRatingBar)).setRating(stars);
        return click(rate, R.id.btn_rate_app_yes);
    }

    /** Only a browser is installed: a market: link fails, the given web link opens. */
    static void onlyABrowserFor(String url) {
        // Registers a resolver entry only for ACTION_VIEW of url; with checkActivities on,
        // starting any intent that does not resolve, the market: link included, throws
        // ActivityNotFoundException.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = browser.activityInfo.name = "browser";
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
        shadowOf(app).checkActivities(true);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyButtonCardAndCarouselPageOpensItsSection() throws Exception {
        open();
        // ids and targets run in parallel: the first ten are view ids clicked directly, the last
        // three carousel adapter positions 0 to 2 whose item views are clicked.
        int[] ids = {R.id.menu_btn_play_piano, R.id.menu_btn_songlist, R.id.menu_btn_settings, R.id.menu_btn_analytics,
                R.id.menu_btn_about, R.id.menu_btn_notification, R.id.page_btn_play_piano, R.id.page_btn_songlist,
                R.id.page_btn_settings, R.id.page_btn_more_apps, 0, 1, 2};
        Class<?>[] targets = {DrumsActivity.class, SongsActivity.class, SettingsGroupedActivity.class, ProfileActivity.class,
                AboutActivity.class, NotificationActivity.class, DrumsActivity.class, SongsActivity.class,
                SettingsGroupedActivity.class, MoreAppsActivity.class, DrumsActivity.class, SongsActivity.class,
                SettingsGroupedActivity.class};
        RecyclerView carousel = home.findViewById(R.id.recyclerView);
        for (int i = 0; i < ids.length; i++) {
            (i < 10 ? home.findViewById(ids[i]) : carousel.findViewHolderForAdapterPosition(ids[i]).itemView).performClick();
            Intent next = next();
            assertEquals(targets[i].getName(), next.getComponent().getClassName());
            // Each directly opened target is also built from its intent to check it starts; the
            // carousel targets repeat earlier classes, so they are not built again.
            if (i < 10) Robolectric.buildActivity((Class<? extends Activity>) targets[i], next).setup(); // it starts
        }
        assertEquals("modeUndecided", PreferenceHelper.getStringPref(home, "modePLayOrLearn", ""));
    }

    @Test
    public void adsFreeDialogFromItsButtonStartsThePurchase() throws Exception {
        open().findViewById(R.id.menu_btn_get_ads_free).performClick();
        // btn_submit_bottom confirms the ads-free dialog; the purchase intent names the product in
        // s_P_N.
        click(ShadowDialog.getLatestDialog(), R.id.btn_submit_bottom);
        Intent next = next();
        assertEquals("com.jalsanix.idrum.adsfree", next.getStringExtra("s_P_N"));
        Robolectric.buildActivity(InAppPurchaseSingleActivity.class, next).setup(); // the purchase screen starts
        assertEquals(InAppPurchaseSingleActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void visitCountersPickTheDialog() throws Exception {
        // Visit 11 shows nothing, while 12 and 240 show a dialog holding btn_submit_bottom, as the
        // ads-free dialog does.
        int[] visits = {11, 12, 240}; // 240: ads-free comes before rating
        int[] shown = {0, R.id.btn_submit_bottom, R.id.btn_submit_bottom};
        for (int i = 0; i < visits.length; i++) {
            // Without this reset the previous visit's dialog would still be latest, and a null
            // could not show that none was shown.
            ShadowDialog.reset();
            visit(visits[i]);
            Dialog d = ShadowDialog.getLatestDialog();
            if (shown[i] == 0) assertNull(d);
            else assertNotNull("visit " + visits[i], d.findViewById(shown[i]));
        }
    }

    @Test
    public void backgroundStartUpSignsInAsksConsentAndCountsTheVisit() throws Exception {
        ShadowLog.clear();
        // From 0 the visit counts to 1 and the after-game page is set, while the App log shows
        // sign-in and the consent update both failing and no dialog appears.
        visit(0);
        assertEquals(1, PreferenceHelper.getIntPref(app, "chanceToDisplayAds", 0));
        assertEquals("adsServedIfNeeded", PreferenceHelper.getStringPref(app, "pageToGoToAfterGame", ""));
        String logs = ShadowLog.getLogsForTag("App").toString();
        assertTrue(logs, logs.contains("Sign-in failed"));
        assertTrue(logs, logs.contains("No network: consent information could not be updated."));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void adsFreeUsersGetNoPromptsAndOfflineOrSignedOutStartUpSkipsThosePartsButCounts() throws Exception {
        PreferenceHelper.putBooleanPref(app, "com.jalsanix.idrum.adsfree", true);
        // With ads-free, even a 12th visit and a tap on the ads-free button show nothing, and the
        // counter stays at 12.
        visit(12).findViewById(R.id.menu_btn_get_ads_free).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(12, PreferenceHelper.getIntPref(app, "chanceToDisplayAds", 0));

        PreferenceHelper.putBooleanPref(app, "com.jalsanix.idrum.adsfree", false);
        // Signed out and with no active default network, start-up logs nothing under App yet still
        // counts visit 1 up to 2.
        PreferenceHelper.putBooleanPref(app, "games_login", false);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        ShadowLog.clear();
        visit(1);
        assertEquals(2, PreferenceHelper.getIntPref(app, "chanceToDisplayAds", 0));
        assertTrue(ShadowLog.getLogsForTag("App").isEmpty());
    }

    @Test
    public void consentAnswersStoreTheAdChoiceOrAskForTheForm() {
        // The listener is driven directly with each consent status; each call overwrites the
        // googleName stored by the one before.
        HomeConsentInfoListener listener = new HomeConsentInfoListener(open());
        listener.onConsentInfoUpdated(ConsentStatus.NON_PERSONALIZED);
        assertEquals("2", PreferenceHelper.getStringPref(app, "googleName", ""));
        // NON_PERSONALIZED also makes Home create its interstitial.
        assertNotNull(home.interstitialAd);
        listener.onConsentInfoUpdated(ConsentStatus.PERSONALIZED);
        assertEquals("1", PreferenceHelper.getStringPref(app, "googleName", ""));
        listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN);
        // UNKNOWN stores nothing new and builds the consent form instead.
        assertNotNull(home.consentForm);
        new HomeConsentFormListener(home).onConsentFormClosed(ConsentStatus.NON_PERSONALIZED, false); // declined in the form
        assertEquals("2", PreferenceHelper.getStringPref(app, "googleName", ""));
    }

    @Test
    public void rateDialogOnThe20thVisitOpensTheStoreFrom2Stars() throws Exception {
        rate(2);
        // Two stars are enough to open the store app's details page.
        assertEquals("market://details?id=com.jalsanix.idrum", next().getDataString());
    }

    @Test
    public void aLowerRatingShowsTheDialogAgain() throws Exception {
        // One star opens nothing: a different rating dialog is showing, and Home's window shows
        // the could-not-open text.
        Dialog first = rate(1);
        assertNull(next());
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(find(home.getWindow().getDecorView(), "Could not open the store"));
    }

    @Test
    public void withoutAStoreAppTheRatingOpensTheStoresWebPage() throws Exception {
        // Only a browser resolves the web page, so the market link fails and rating falls back to
        // WEB.
        onlyABrowserFor(WEB);
        rate(5);
        assertEquals(WEB, next().getDataString());
    }

    @Test
    public void feedbackSendsAnEmailWithTheTextAndTheDeviceLines() throws Exception {
        open().findViewById(R.id.page_btn_feedback).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.feedback_editText)).setText("Great drums");
        click(d, R.id.btn_submit_bottom);
        // The started intent carries the email in EXTRA_INTENT, so the mail is read from there.
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(home.getString(R.string.activity_about_dev_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body starts with the OS line, contains the device model and ends with the typed text
        // after a blank line and a Feedback header.
        assertTrue(body, body.startsWith("OS: ") && body.contains(android.os.Build.MODEL)
                && body.endsWith("\n\nFeedback:\nGreat drums"));
    }

    @Test
    public void emptyFeedbackIsRefusedWithASnackbar() throws Exception {
        open().findViewById(R.id.page_btn_feedback).performClick();
        // Submitting with the text left empty starts nothing.
        click(ShadowDialog.getLatestDialog(), R.id.btn_submit_bottom);
        assertNull(next());
        assertNotNull(find(home.getWindow().getDecorView(), "Please write some feedback first"));
    }

    @Test
    public void shareOpensTheChooser() {
        open().findViewById(R.id.page_btn_share).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Try this drum app: " + WEB,
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backAsksAndOkFinishesTheApp() throws Exception {
        // Back is sent as a down then an up event, as a key press would be; the prompt appears
        // after idling, and Home keeps running until OK is clicked.
        open().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(2);
        assertNotNull(find(home.getWindow().getDecorView(), "Exit the app?"));
        assertFalse(home.isFinishing());
        find(home.getWindow().getDecorView(), "OK").performClick();
        assertTrue(home.isFinishing());
    }
}
