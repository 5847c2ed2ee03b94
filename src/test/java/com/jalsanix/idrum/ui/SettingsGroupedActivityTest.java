/*
 * Checks the grouped settings screen opened from Home: sharing, the rating prompt, the ad consent
 * form, the ads-free offer, the visible-keys counter, feedback mail, three toggles and the footer
 * banner. The static helpers open a screen from one of Home's buttons, flush the main looper to
 * fetch the latest dialog, unwrap chooser intents, poll for snackbar text and read AdManager's
 * private adRequest by reflection. Most checks read back preferences through PreferenceHelper,
 * with the application context shared by the test and the screen. resetStatics runs before each
 * test so state held in statics does not leak between tests.
 */
package com.jalsanix.idrum.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static app.ui2.PreferenceHelper.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import app.ui2.AdManager;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;
import com.jalsanix.idrum.R;
import com.jalsanix.idrum.billing.activity.InAppPurchaseSingleActivity;
import com.jalsanix.idrum.ui.song.SongsActivityTest;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testutil.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class SettingsGroupedActivityTest {

    /**
     * The share and rate tests expect this web link and the matching market id respectively.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.jalsanix.idrum";
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStatics();
    }

    // Home's button leads to the screen: it is built from the intent Home starts.
    static <T extends Activity> T open(int homeButton, Class<T> screen) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(homeButton).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static SettingsGroupedActivity open() {
        return open(R.id.page_btn_settings, SettingsGroupedActivity.class);
    }

    static Dialog dialog() {
        // Dialogs can be shown from posted work, so the looper is drained before the latest dialog
        // is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Intent chosen(Activity a) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The intent the user would pick from the chooser travels in EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Waits for the text: a snackbar still showing is animated out before the next shows. */
    static boolean snackbar(Activity a, String text) throws Exception {
        // findViewsWithText appends to the list, so once a match is found the list stays non-empty
        // for the rest of the polling.
        ArrayList<View> found = new ArrayList<>();
        return SongsActivityTest.until(() -> {
            a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
    }

    static Object adRequest(AdManager ads) throws Exception {
        // adRequest is private, so reflection reads it. Null means no banner request was made.
        Field f = AdManager.class.getDeclaredField("adRequest");
        f.setAccessible(true);
        return f.get(ads);
    }

    @Test
    public void shareCarriesTheStoreLink() {
        SettingsGroupedActivity a = open();
        click(a, R.id.share_this_app_text_container);
        assertTrue(chosen(a).getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + STORE));
    }

    @Test
    public void rateOpensThePromptOnlineAndTheOfflineMessageOffline() {
        SettingsGroupedActivity a = open();
        click(a, R.id.rate_this_app_text_container);
        Dialog prompt = dialog();
        assertNotNull(prompt.findViewById(R.id.appRatingBar));
        // With the default network inactive the device counts as offline. The second click only
        // shows a toast and opens no new prompt, since the latest dialog is still the first one.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        click(a, R.id.rate_this_app_text_container);
        assertEquals("The device is offline", ShadowToast.getTextOfLatestToast());
        assertTrue(prompt == dialog());
    }

    @Test
    public void ratingOfTwoOrMoreOpensTheStoreAndLessShowsThePromptAgain() throws Exception {
        SettingsGroupedActivity a = open();
        click(a, R.id.rate_this_app_text_container);
        Dialog first = dialog();
        ((RatingBar) first.findViewById(R.id.appRatingBar)).setRating(1f);
        first.findViewById(R.id.btn_rate_app_yes).performClick();
        assertTrue(snackbar(a, "Could not open the store"));
        Dialog again = dialog();
        assertTrue(again != first && again.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());

        ((RatingBar) again.findViewById(R.id.appRatingBar)).setRating(2f);
        again.findViewById(R.id.btn_rate_app_yes).performClick();
        assertEquals("market://details?id=com.jalsanix.idrum", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void resetConsentRunsTheFormAndStoresTheChoice() throws Exception {
        SettingsGroupedActivity a = open();
        click(a, R.id.reset_gdpr_ads_conscent_text_container);
        // The stand-in form reports a load error: nothing is stored yet.
        assertNull(getStringPref(app, "googleName", null));
        // The listener is private in the consent form, so reflection reads it. Calling it directly
        // acts as the user closing the form.
        Field f = ConsentForm.class.getDeclaredField("listener");
        f.setAccessible(true);
        ConsentFormListener listener = (ConsentFormListener) f.get(a.consentForm);

        listener.onConsentFormClosed(ConsentStatus.NON_PERSONALIZED, false);
        // A non-personalized choice is stored as "2" and a personalized one as "1". When the
        // second argument is true, the stored value is left as it was.
        assertEquals("2", getStringPref(app, "googleName", null));
        assertNotNull(adRequest(a.adManager)); // the banner is requested with the choice
        listener.onConsentFormClosed(ConsentStatus.PERSONALIZED, false);
        assertEquals("1", getStringPref(app, "googleName", null));
        listener.onConsentFormClosed(ConsentStatus.NON_PERSONALIZED, true);
        assertEquals("1", getStringPref(app, "googleName", null));
    }

    @Test
    public void goAdsFreeOkOpensThePurchaseScreen() {
        SettingsGroupedActivity a = open();
        click(a, R.id.go_adsfree_container);
        dialog().findViewById(R.id.btn_submit_bottom).performClick();
        Intent buy = shadowOf(a).getNextStartedActivity();
        assertEquals(InAppPurchaseSingleActivity.class.getName(), buy.getComponent().getClassName());
        // The purchase screen receives the product id in the s_P_N extra, and the settings screen
        // finishes.
        assertEquals("com.jalsanix.idrum.adsfree", buy.getStringExtra("s_P_N"));
        assertTrue(a.isFinishing());
    }

    private void assertKeys(Activity a, int n) {
        assertEquals(String.valueOf(n), text(a, R.id.viz_keys_current));
        assertEquals(n, getIntPref(app, "visKeys", 0));
    }

    @Test
    public void visibleKeysDecreaseIncreaseAndResetWithinBounds() {
        // The first pair of clicks shows a floor: 10 goes down once to 9, and the second click is
        // ignored.
        putIntPref(app, "visKeys", 10);
        SettingsGroupedActivity a = open();
        assertEquals("10", text(a, R.id.viz_keys_current));
        for (int i = 0; i < 2; i++) click(a, R.id.viz_keys_decrease);
        assertKeys(a, 9);
        // The stored value is changed behind the open screen. Ending at 35 rather than 11 shows
        // that the buttons start from the preference, and that 35 is the ceiling.
        putIntPref(app, "visKeys", 34);
        for (int i = 0; i < 2; i++) click(a, R.id.viz_keys_increase);
        assertKeys(a, 35);
        click(a, R.id.viz_keys_reset);
        assertKeys(a, 12);
    }

    @Test
    public void visibleKeysDefaultFollowsTheScreenWidth() {
        // Each width selects the default number of keys shown, e.g. a 680dp width gives 14.
        String[][] cases = {{"w600dp", "12"}, {"w680dp", "14"}, {"w1088dp", "16"}, {"w1680dp", "18"}};
        for (String[] c : cases) {
            // The qualifiers must be set before the activity is built; the screen is built
            // directly, without going through Home.
            RuntimeEnvironment.setQualifiers(c[0]);
            SettingsGroupedActivity a = Robolectric.buildActivity(SettingsGroupedActivity.class).setup().get();
            assertEquals(c[0], c[1], text(a, R.id.viz_keys_current));
        }
    }

    @Test
    public void feedbackMailCarriesTheTypedText() {
        SettingsGroupedActivity a = open();
        click(a, R.id.feedback_container);
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.feedback_editText)).setText("More kits please");
        d.findViewById(R.id.btn_submit_bottom).performClick();
        Intent mail = chosen(a);
        // The typed text ends the mail body, and the first recipient is the feedback address.
        assertEquals("feedback@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("More kits please"));
    }

    @Test
    public void feedbackOfUnderTwoCharactersIsRefused() throws Exception {
        SettingsGroupedActivity a = open();
        click(a, R.id.feedback_container);
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.feedback_editText)).setText("a");
        d.findViewById(R.id.btn_submit_bottom).performClick();
        assertTrue(snackbar(a, "Please write some feedback first"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.feedback_empty_txt_error).getVisibility());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void togglesAreSavedAndShownAgain() {
        SettingsGroupedActivity a = open();
        a.gamesLoginToggle.performClick();
        a.submitScoreToggle.performClick();
        a.keepScreenAwakeToggle.performClick();
        // All three preferences are read with true as the default, so false proves that each one
        // was written by its click.
        for (String k : new String[]{"games_login", "games_leaderboard_submit", "keep_screen_awake_"}) assertFalse(getBooleanPref(app, k, true));

        // A second screen must show the saved off states in its toggles.
        SettingsGroupedActivity b = open();
        assertFalse(b.gamesLoginToggle.isChecked() || b.submitScoreToggle.isChecked() || b.keepScreenAwakeToggle.isChecked());
        // Switching score submission on switches the login on too.
        b.submitScoreToggle.performClick();
        assertTrue(b.gamesLoginToggle.isChecked());
        assertTrue(getBooleanPref(app, "games_leaderboard_submit", false));
        assertTrue(getBooleanPref(app, "games_login", false));
    }

    @Test
    public void footerBannerIsRequestedThroughTheAdsStandIn() throws Exception {
        // A stored consent choice of "2" lets the screen request the banner when it opens.
        putStringPref(app, "googleName", "2");
        SettingsGroupedActivity a = open();
        assertNotNull(a.adView);
        assertNotNull(adRequest(a.adManager));
    }

    @Test
    public void adsFreeHidesTheOffersAndRequestsNoBanner() throws Exception {
        putStringPref(app, "googleName", "1");
        // The ads-free flag is stored under the product id itself. It hides both ad-related cards
        // and prevents any banner request, here and on the About screen.
        putBooleanPref(app, "com.jalsanix.idrum.adsfree", true);
        SettingsGroupedActivity a = open();
        assertEquals(View.GONE, a.goAdsFreeCard.getVisibility());
        assertEquals(View.GONE, a.resetGdprCard.getVisibility());
        assertNull(a.adView);
        assertNull(adRequest(a.adManager));

        AboutActivity b = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(View.GONE, b.goAdsfreeContainer.getVisibility());
        assertNull(b.bannerAds);
    }
}
