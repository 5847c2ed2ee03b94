/*
 * Checks the start path. The splash screen shows its loading text and, after a delay, starts Home.
 * Home, built from that intent, shows its title and the 500 coins stored in the freshly reset
 * database.
 */
package com.jalsanix.idrum.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jalsanix.idrum.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testutil.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        AppTestSupport.resetDatabase();
    }

    @Test
    public void splashHandsOverToHomeWhichShowsItsTitleAndTheStoredCoins() throws Exception {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals("Loading…", ((TextView) intro.findViewById(R.id.page_loading_setting_up)).getText().toString());
        // Thirty steps of 100 ms give the splash three seconds of looper time. The 10 ms real
        // sleep in each step lets background threads finish their work between steps.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertEquals("Home", ((TextView) home.findViewById(R.id.toolbar_page_title)).getText().toString());
        assertEquals("500", ((TextView) home.findViewById(R.id.toolbar_coins)).getText().toString());
    }
}
