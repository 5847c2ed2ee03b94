/*
 * Checks the path from HomeActivity's analytics button to ProfileActivity by building the profile
 * screen from the intent that home actually started. It then fires each toolbar menu item by id,
 * checks that each shows a toast with its title, and finally clicks the toolbar's image button and
 * expects the screen to be finishing.
 */
package com.jalsanix.idrum.ui.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageButton;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Test
    public void opensFromHomeAndItsMenuItemsToastTheirTitles() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.menu_btn_analytics).performClick();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // ids and titles are parallel arrays: entry i of one must match entry i of the other, so
        // reordering one breaks the test.
        int[] ids = {R.id.action_play_drum, R.id.action_play_drumify, R.id.action_songs, R.id.action_settings, R.id.action_about};
        String[] titles = {"Drum kit", "Play a song", "Songs", "Settings", "About"};
        for (int i = 0; i < ids.length; i++) {
            // performIdentifierAction with flags 0 runs the item's handler as if the user picked
            // it; the toast is read right after, before the next item replaces it.
            profile.toolbar.getMenu().performIdentifierAction(ids[i], 0);
            assertEquals(titles[i], ShadowToast.getTextOfLatestToast());
        }
        // Asserted first, so the later true comes from the up-arrow click and not from anything
        // the menu items did.
        assertFalse(profile.isFinishing());
        for (int i = 0; i < profile.toolbar.getChildCount(); i++) // the up arrow closes the screen
            if (profile.toolbar.getChildAt(i) instanceof ImageButton) profile.toolbar.getChildAt(i).performClick();
        assertTrue(profile.isFinishing());
    }
}
