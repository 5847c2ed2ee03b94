/*
 * Tests the about screen through helpers shared with SettingsGroupedActivityTest. It checks the
 * version label, the ads-free and privacy links, and the toolbar menu's feedback, rate and share
 * dialogs, including the refusals. Each test opens a fresh screen from the home menu after the
 * statics are reset.
 */
package com.jalsanix.idrum.ui;

import static com.jalsanix.idrum.ui.SettingsGroupedActivityTest.adRequest;
import static com.jalsanix.idrum.ui.SettingsGroupedActivityTest.chosen;
import static com.jalsanix.idrum.ui.SettingsGroupedActivityTest.click;
import static com.jalsanix.idrum.ui.SettingsGroupedActivityTest.snackbar;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.billing.activity.InAppPurchaseSingleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testutil.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStatics();
    }

    private static AboutActivity open() {
        return SettingsGroupedActivityTest.open(R.id.menu_btn_about, AboutActivity.class);
    }

    // Picks the item from the toolbar's own menu.
    private static Dialog pick(AboutActivity a, int itemId) {
        // performIdentifierAction returns true only if the item exists and was handled; the dialog
        // it opened is then the latest one.
        assertTrue(a.toolbar.getMenu().performIdentifierAction(itemId, 0));
        return SettingsGroupedActivityTest.dialog();
    }

    @Test
    public void versionShows() {
        assertEquals("1.0.0.15", ((TextView) open().findViewById(R.id.version_number)).getText().toString());
    }

    @Test
    public void goAdsFreeOpensThePurchaseScreen() {
        AboutActivity a = open();
        click(a, R.id.go_adsfree_container);
        Intent buy = shadowOf(a).getNextStartedActivity();
        assertEquals(InAppPurchaseSingleActivity.class.getName(), buy.getComponent().getClassName());
        // The same product extra the purchase screen reads.
        assertEquals("com.jalsanix.idrum.adsfree", buy.getStringExtra("s_P_N"));
    }

    @Test
    public void privacyPolicyOpensItsUrl() {
        AboutActivity a = open();
        click(a, R.id.about_privacy_container);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/privacy", view.getDataString());
    }

    @Test
    public void menuFeedbackRateAndShareWork() {
        AboutActivity a = open();
        Dialog d = pick(a, R.id.action_feedback);
        ((EditText) d.findViewById(R.id.feedback_editText)).setText("ok");
        d.findViewById(R.id.btn_submit_bottom).performClick();
        String mail = chosen(a).getStringExtra(Intent.EXTRA_TEXT);
        // The mail body holds the version label and version, and ends with the typed feedback.
        assertTrue(mail.contains(a.getString(R.string.userfeedback_app_version) + "1.0.0.15"));
        assertTrue(mail.endsWith("ok"));

        Dialog rate = pick(a, R.id.action_rate_app);
        ((RatingBar) rate.findViewById(R.id.appRatingBar)).setRating(4f);
        rate.findViewById(R.id.btn_rate_app_yes).performClick();
        assertEquals("market://details?id=com.jalsanix.idrum", shadowOf(a).getNextStartedActivity().getDataString());

        pick(a, R.id.action_share);
        assertTrue(chosen(a).getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + SettingsGroupedActivityTest.STORE));
    }

    @Test
    public void menuFeedbackOfOneCharacterIsRefusedAndALowRatingAsksAgain() throws Exception {
        AboutActivity a = open();
        Dialog d = pick(a, R.id.action_feedback);
        ((EditText) d.findViewById(R.id.feedback_editText)).setText("a");
        d.findViewById(R.id.btn_submit_bottom).performClick();
        assertTrue(snackbar(a, "Please write some feedback first"));

        Dialog rate = pick(a, R.id.action_rate_app);
        ((RatingBar) rate.findViewById(R.id.appRatingBar)).setRating(1f);
        rate.findViewById(R.id.btn_rate_app_yes).performClick();
        assertTrue(snackbar(a, "Could not open the store"));
        assertTrue(ShadowDialog.getLatestDialog() != rate && ShadowDialog.getLatestDialog().isShowing());
        // The low rating must start no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void footerBannerIsRequestedThroughTheAdsStandIn() throws Exception {
        // Stored before the screen opens, so the footer banner issues a request that adRequest can
        // read back.
        PreferenceHelper.putStringPref(RuntimeEnvironment.getApplication(), "googleName", "1");
        AboutActivity a = open();
        assertNotNull(adRequest(a.bannerAds));
    }
}
