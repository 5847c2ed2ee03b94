/*
 * Checks that once the ads-free pref is set, each screen that would show or prepare an ad skips
 * it. setUp resets the database and stores the pref through PreferenceHelper before any screen is
 * built. The single test walks Home, Settings, About, Drumify and Result in turn. Before each
 * screen it presets the visit counter or the game-end prefs that would otherwise trigger an ad. It
 * then checks for no dialog, null adView fields, hidden ads-free and consent containers, and no
 * touch-blocking window flag.
 */
package com.jalsanix.idrum.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.drums.DrumifyActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testutil.AppTestSupport;

/** Once the purchase has stored the ads-free pref, the screens skip their ads. */
@RunWith(RobolectricTestRunner.class)
public class AdsFreeTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.resetDatabase();
        PreferenceHelper.putBooleanPref(app, "com.jalsanix.idrum.adsfree", true);
    }

    @Test
    public void homeSettingsAboutDrumifyAndResultSkipTheirAds() throws Exception {
        // a 12th visit: Home would count it and offer the ads-free dialog 1 s after it starts
        PreferenceHelper.putIntPref(app, "chanceToDisplayAds", 12);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // 1.5 s of virtual time passes the 1 s delay after which Home would offer its dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(ShadowDialog.getLatestDialog());
        // The counter still reads 12, so with ads-free Home neither counted nor acted on this
        // visit.
        assertEquals(12, PreferenceHelper.getIntPref(app, "chanceToDisplayAds", 0));
        assertFalse(home.findViewById(R.id.menu_btn_get_ads_free).hasOnClickListeners());

        SettingsGroupedActivity settings = Robolectric.buildActivity(SettingsGroupedActivity.class).setup().get();
        assertNull(settings.adView);
        assertEquals(View.GONE, settings.findViewById(R.id.go_adsfree_container).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.reset_gdpr_ads_conscent_text_container).getVisibility());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertNull(about.adView);
        assertEquals(View.GONE, about.findViewById(R.id.go_adsfree_container).getVisibility());

        assertNull(Robolectric.buildActivity(DrumifyActivity.class).setup().get().adView);

        // a 5th result: it would block touches while its interstitial is due
        PreferenceHelper.putIntPref(app, "chanceToDisplayAds", 5);
        // Seeded prefs that make Result act as right after a game on a 5th count, the case that
        // would otherwise hold an interstitial.
        PreferenceHelper.putStringPref(app, "pageToGoToAfterGame", ""); // a game has just ended
        PreferenceHelper.putStringPref(app, "tutorialLastPlayedGradeRemark", "1|Rock|Band|10|0|0|50|50|10|0");
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class).setup().get();
        // Masking the window flags with FLAG_NOT_TOUCHABLE gives 0, so the window still takes
        // touches.
        assertEquals(0, result.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
