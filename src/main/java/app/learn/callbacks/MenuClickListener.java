/*
 * Opens the volume dialog through the activity's static showVolumeDialog and leaves any running
 * song as it is.
 */
package app.learn.callbacks;

import android.view.View;

import com.jalsanix.idrum.ui.learn.LearnActivity;

public class MenuClickListener implements View.OnClickListener {
    private final LearnActivity activity;

    public MenuClickListener(LearnActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LearnActivity.showVolumeDialog(this.activity);
    }
}
