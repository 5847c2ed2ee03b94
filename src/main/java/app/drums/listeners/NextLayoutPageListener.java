/*
 * Moves the layout pager forward one page per click and, from the last of its two pages, opens the
 * drums screen instead; unlike the page-select button it stores no layout choice.
 */
package app.drums.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui2.IntentHelper;

import com.jalsanix.idrum.ui.drums.DrumsActivity;
import com.jalsanix.idrum.ui.drums.DrumsLayoutsActivity;

public class NextLayoutPageListener implements View.OnClickListener {
    private final DrumsLayoutsActivity activity;

    public NextLayoutPageListener(DrumsLayoutsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        int c = activity.viewPager.getCurrentItem();
        c = c + 1;

        // Example: at page 0, c becomes 1 and the pager moves; at page 1, c becomes 2 and the
        // drums screen starts with an empty bundle.
        if (c < 2) {
            activity.viewPager.setCurrentItem(c);
        }
        else {

            Bundle bundle = new Bundle();
            Intent drumsActivity = IntentHelper.createIntentWithExtras(
                    activity.getApplicationContext(), DrumsActivity.class, bundle);
            activity.startActivity(drumsActivity);
        }
    }
}
