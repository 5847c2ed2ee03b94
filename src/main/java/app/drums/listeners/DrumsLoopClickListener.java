/*
 * Toggles looping on the drums screen: the flag on the activity is flipped, the loop button is
 * tinted green when on and white when off, and the shared static mediaPlayer, if one exists, is
 * set to match.
 */
package app.drums.listeners;

import android.content.res.ColorStateList;
import android.view.View;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.drums.DrumsActivity;

public class DrumsLoopClickListener implements View.OnClickListener {
    private final DrumsActivity activity;

    public DrumsLoopClickListener(DrumsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.looping){
            activity.looping = false;
            activity.loopingButton.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorWhite)));
        }else{
            activity.looping = true;
            activity.loopingButton.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorGreenCorrectTitle)));
        }
        // The flag and tint change even with no player, so the activity still holds the chosen
        // state.
        if (DrumsActivity.mediaPlayer != null){
            if (activity.looping){
                DrumsActivity.mediaPlayer.setLooping(true);
            }else{
                DrumsActivity.mediaPlayer.setLooping(false);
            }
        }
    }
}
