/*
 * Checks the path from the drum screen's kit button through the layouts screen and back.
 * layoutAfter opens the kit in the top layout, follows the intent it starts, optionally pages
 * forward, taps one button and builds the kit again from the intent that follows. It returns the
 * saved layout preference joined with the layout actually shown, so each test checks both in one
 * string.
 */
package com.jalsanix.idrum.ui.drums;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.jalsanix.idrum.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui2.PreferenceHelper;
import testutil.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class DrumsLayoutsActivityTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.resetDatabase();
    }

    String layoutAfter(int button, boolean moveOn) {
        // Starting from the top layout lets the close test tell an unchanged kit from a switched
        // one.
        PreferenceHelper.putStringPref(ctx, "drumPlayLayout", "drumTop");
        DrumsActivity kit = Robolectric.buildActivity(DrumsActivity.class).setup().get();
        kit.findViewById(R.id.current_drum_type).performClick();
        Intent next = shadowOf(kit).getNextStartedActivity();
        assertEquals(DrumsLayoutsActivity.class.getName(), next.getComponent().getClassName());
        DrumsLayoutsActivity a = Robolectric.buildActivity(DrumsLayoutsActivity.class, next).setup().get();
        ViewPager pager = a.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Next moves to the second and last page and then hides itself.
        if (moveOn) {
            a.findViewById(R.id.btn_next).performClick();
            assertEquals(1, pager.getCurrentItem());
            assertEquals(View.GONE, a.findViewById(R.id.btn_next).getVisibility());
        }
        ImageView page = pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.image);
        // The page on show must hold the picture of the layout its apply button would choose.
        assertEquals(moveOn ? R.drawable.drums_layout_2 : R.drawable.drums_layout_1, shadowOf(page.getDrawable()).getCreatedFromResId());
        a.findViewById(button).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(DrumsActivity.class.getName(), next.getComponent().getClassName());
        // The kit is rebuilt from the intent the layouts screen started, so it reads whatever
        // preference the tapped button saved.
        kit = Robolectric.buildActivity(DrumsActivity.class, next).setup().get();
        return PreferenceHelper.getStringPref(ctx, "drumPlayLayout", null) + (DrumsActivityTest.isTopLayout(kit) ? " top" : " front");
    }

    @Test
    public void applyOnTheSecondPageSavesTheFrontKitAndOpensIt() {
        assertEquals("drumFront front", layoutAfter(R.id.btn_action, true));
    }

    @Test
    public void applyOnTheFirstPageSavesTheTopKit() {
        assertEquals("drumTop top", layoutAfter(R.id.btn_action, false));
    }

    @Test
    public void closeReturnsToTheKitWithoutChangingIt() {
        // Close from the second page saves nothing, so the kit stays top.
        assertEquals("drumTop top", layoutAfter(R.id.bt_close, true));
    }
}
