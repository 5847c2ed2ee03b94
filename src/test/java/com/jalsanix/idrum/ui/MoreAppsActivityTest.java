/*
 * Checks the more-apps screen the way a user reaches it, from Home's button. Each of its three
 * rows must load an icon on a background thread and show a different app. A tap on a row starts a
 * view intent for that app's store link, or for its web page when only a browser can handle links.
 * The close button leads back to Home. row() builds Home, clicks through and builds the screen
 * from the intent Home started, once per test.
 */
package com.jalsanix.idrum.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.song.SongsActivityTest;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp-h800dp")
public class MoreAppsActivityTest {

    /**
     * Null at the start of every test, because JUnit makes a new instance per test. The first
     * row() call fills it, and later calls in the same test reuse it.
     */
    MoreAppsActivity more;

    View row(int i) {
        if (more == null) {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.findViewById(R.id.page_btn_more_apps).performClick();
            more = Robolectric.buildActivity(MoreAppsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        }
        return ((RecyclerView) more.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(i).itemView;
    }

    static String appId(View row) {
        String name = ((TextView) row.findViewById(R.id.name)).getText().toString();
        // Maps the shown name to its position in the list plus one, e.g. "Example App Two" is
        // index 1, giving "com.example.app2". A name not in the list gives index -1 and so
        // "com.example.app0".
        return "com.example.app" + (Arrays.asList("Example App One", "Example App Two", "Example App Three").indexOf(name) + 1);
    }

    @Test
    public void threeAppsWithGlideIconsAndATapOpensThatAppsStoreLink() throws Exception {
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            View row = row(i);
            ImageView icon = row.findViewById(R.id.image);
            // The drawable is checked inside the loop, so each of the three rows must finish its
            // own load.
            assertTrue(SongsActivityTest.until(() -> icon.getDrawable() != null)); // Glide loads it on its own thread
            ids.add(appId(row));
            row.performClick();
            Intent store = shadowOf(more).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=" + appId(row), store.getDataString());
        }
        assertEquals(3, more.adapter.getItemCount());
        // Three distinct ids prove that no two rows show the same app.
        assertEquals(3, ids.size());
    }

    @Test
    public void withoutAStoreAppATapOpensTheWebPage() {
        String url = "https://play.google.com/store/apps/details?id=" + appId(row(0));
        // The browser is the only handler for this web URL, so the tap must start the web page
        // instead of the market link.
        HomeActivityTest.onlyABrowserFor(url);
        row(0).performClick();
        assertEquals(url, shadowOf(more).getNextStartedActivity().getDataString());
    }

    @Test
    public void closeReturnsHome() {
        row(0);
        more.findViewById(R.id.bt_close).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }
}
