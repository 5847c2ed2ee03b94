/*
 * Next-button handler for the layout picker's pager. While pages remain it advances one page. On
 * the last page it opens DrumifyActivity with an empty extras bundle instead.
 */
package app.drums.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui2.IntentHelper;
import com.jalsanix.idrum.ui.drums.DrumifyActivity;
import com.jalsanix.idrum.ui.drums.DrumifyLayoutsActivity;

public class DrumifyLayoutsNextClickListener implements View.OnClickListener {

    public final DrumifyLayoutsActivity activity;

    public DrumifyLayoutsNextClickListener(DrumifyLayoutsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The page count is fixed at two. Example: on page 0, nextItem is 1, which is below 2, so
        // the pager moves; on page 1, nextItem is 2, so the game starts.
        int itemCount = 2;
        int nextItem = activity.viewPager.getCurrentItem() + 1;

        if (nextItem < itemCount) {
            activity.viewPager.setCurrentItem(nextItem);
        } else {
            Bundle args = new Bundle();
            Intent intent = IntentHelper.createIntentWithExtras(
                    activity.getApplicationContext(),
                    DrumifyActivity.class,
                    args);
            activity.startActivity(intent);
        }
    }
}
