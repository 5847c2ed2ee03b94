package app.tiles.callbacks;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import common.text.StringUtils;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.tiles.TilesActivity;

/**
 * Toggles the shared tile set. A running set is paused and a dialog opens whose buttons decide
 * what comes next. A set that is not running is started. Nothing happens while tileAnimatorSet is
 * null.
 */
public class PauseAnimationClickListener implements View.OnClickListener {
    private final TilesActivity activity;

    public PauseAnimationClickListener(TilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        if (null != TilesActivity.tileAnimatorSet)
        {
            if (TilesActivity.tileAnimatorSet.isRunning())
            {
                                                                        // Pausing before the dialog is built keeps the game
                                                                        // still while the user chooses.
                                                                        TilesActivity.tileAnimatorSet.pause();
                Dialog dialog = new Dialog(activity);

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_cancel_animation);

                // Close, submit and continue resume the set. Restart and song list start over or
                // leave.
                View bt_close = StringUtils.prepareDialog(0,dialog.getWindow(),dialog,false,R.id.bt_close);
                bt_close.setOnClickListener(new ResumeAnimationListener(activity,dialog));

                View submitBtn = dialog.findViewById(R.id.btn_submit_bottom);
                submitBtn.setOnClickListener(new ResumeAnimationFromSubmitListener(activity,dialog));

                View continueBtn = dialog.findViewById(R.id.result_gotoContinue);
                continueBtn.setOnClickListener(new ResumeAnimationFromContinueListener(activity,dialog));

                View restartBtn = dialog.findViewById(R.id.result_gotoRestart);
                restartBtn.setOnClickListener(new RestartClickListener(activity,dialog));

                View goToSongList = dialog.findViewById(R.id.result_gotoSongList);
                Bundle songListBundle = new Bundle();
                goToSongList.setOnClickListener(new OpenSongListClickListener(activity,dialog,songListBundle));
                dialog.show();

                // backgroundAnimation is separate from the tile set and is stopped rather than paused,
                // so the resume buttons do not bring it back.
                if (activity.backgroundAnimation.isRunning())
                {
                    activity.backgroundAnimation.stop();
                }
            }
            else
            {
                                                                        TilesActivity.togglePlayback(activity);
            }
        }
    }
}
