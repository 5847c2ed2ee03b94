/*
 * Opens the notes-symbol dialog, pausing the song animator first if it is running. Its close and
 * submit buttons both restart the lesson with the symbol style applied. The three symbol
 * containers each get their own listener, which holds the same dialog.
 */
package app.learn.callbacks;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import common.text.StringUtils;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.learn.LearnActivity;

public class NotesSymbolDialogListener implements View.OnClickListener{

    private final LearnActivity activity;

    public NotesSymbolDialogListener(LearnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Unlike the cancel button, this pause does not depend on playMode, and an animator that
        // is started but not running is left alone.
        if(LearnActivity.currentAnimatorSet != null && LearnActivity.currentAnimatorSet.isRunning()) {
            LearnActivity.currentAnimatorSet.pause();
        }

        Dialog dialogGameExit = new Dialog(this.activity);
        dialogGameExit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGameExit.setContentView(R.layout.dialog_notes_symbol);
        StringUtils.prepareDialog(0, dialogGameExit.getWindow(), dialogGameExit, true, R.id.bt_close).setOnClickListener(new ExitGameClickListener(this.activity, dialogGameExit));
        dialogGameExit.findViewById(R.id.btn_submit_bottom).setOnClickListener(new ExitGameDialogClickListener(this.activity, dialogGameExit));
        dialogGameExit.findViewById(R.id.symbol_icon_container).setOnClickListener(new SymbolIconsClickListener(this.activity, dialogGameExit));
        dialogGameExit.findViewById(R.id.symbol_tile_container).setOnClickListener(new SymbolTilesClickListener(this.activity, dialogGameExit));
        dialogGameExit.findViewById(R.id.symbol_note_container).setOnClickListener(new SymbolNoteClickListener(this.activity, dialogGameExit));
        dialogGameExit.show();
    }
}
