/*
 * Handles a tap on one instrument row of InstrumentAdapter, using the adapter's listener as an
 * InstrumentsCallback to reach the hosting InstrumentsActivity. A preloaded instrument becomes the
 * current one through the currInstr preference, and the app then reopens the drums or learn
 * screen. A non-preloaded instrument is either offered through a reward video dialog or unlocked
 * directly, depending on whether its songId is odd or even.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.data.song.SongDetails;
import app.ui2.IntentHelper;
import app.ui2.PreferenceHelper;
import app.ui.listeners.InstrumentsCallback;
import app.ui.listeners.InstrumentsDismissDialogAltListener;
import app.ui.listeners.InstrumentsDismissDialogListener;
import app.ui.listeners.InstrumentsRewardVideoListener;

import com.jalsanix.idrum.R;
import com.jalsanix.idrum.ui.InstrumentsActivity;
import com.jalsanix.idrum.ui.drums.DrumsActivity;
import com.jalsanix.idrum.ui.learn.LearnActivity;

import common.text.StringUtils;

 public class InstrumentItemClickListener implements View.OnClickListener {
    public final InstrumentAdapter adapter;
    public final SongDetails obj;

    public InstrumentItemClickListener(InstrumentAdapter adapter, SongDetails obj) {
        this.adapter = adapter;
        this.obj = obj;
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing until the adapter's listener is set; the cast below throws if the
        // listener is not an InstrumentsCallback.
        if (adapter.listener != null) {

            final InstrumentsCallback activityCallback = (InstrumentsCallback) adapter.listener;
            final Context instrContext = activityCallback.activity.getApplicationContext();
            final Bundle extras = new Bundle();
            final SongDetails instrument = obj;

            final Intent drumsIntent;
            final Intent learnIntent;


            if(instrument.preloaded == 1) {

                // The default is the tapped instrument's own id, so with no stored preference the
                // instrument already counts as current and only the notice is shown.
                final int currInstrId = PreferenceHelper.getIntPref(instrContext, "currInstr", instrument.artistId);

                if(currInstrId == instrument.artistId) { // already the current instrument
                    c.d.b.b.h0.h.showSnackbar(instrContext, activityCallback.activity.parentView, activityCallback.activity.getString(R.string.instrument_current_already), activityCallback.activity.getString(R.string.action_ok));
                } else {

                    // if any other instrument
                    PreferenceHelper.putIntPref(instrContext, "currInstr", instrument.artistId);


                    extras.putInt("playingNowSongId", activityCallback.activity.playingNowSongId);
                    extras.putString("pageBackToFromIntent", activityCallback.activity.pageBackTo);

                    //new instrument display in drums screen again to replay song or learn
                    drumsIntent = IntentHelper.createIntentWithExtras(instrContext, DrumsActivity.class, extras);
                    // pageBackTo must be non-null because equals is called on it; only the value
                    // learnPage leads to LearnActivity, and any other value reuses the drums
                    // intent.
                    learnIntent = activityCallback.activity.pageBackTo.equals("learnPage") ? IntentHelper.createIntentWithExtras(instrContext, LearnActivity.class, extras) : drumsIntent;

                    activityCallback.activity.startActivity( learnIntent );

                }

            } else {

                final InstrumentsActivity activity = activityCallback.activity;

                // Java's remainder keeps the sign, so a negative odd songId gives -1 and is
                // unlocked directly like an even one; for example 7 opens the dialog, while 8 and
                // -3 do not.
                if(instrument.songId % 2 == 1) {
                    // odd ones are unlocked through a reward video

                    Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_rewards_video_for_instrument);
                    StringUtils.prepareDialog(0, dialog.getWindow(), dialog, true, R.id.bt_close)
                            .setOnClickListener(new InstrumentsDismissDialogListener(activity, dialog));
                    ((TextView) dialog.findViewById(R.id.dialog_title))
                            .setText(activity.getString(R.string.text_exchange_rewards_video));
                    ((TextView) dialog.findViewById(R.id.instrument_exchange_title)).setText(instrument.artistName);
                    // Each button listener receives the same dialog, and only the unlock button's
                    // listener also gets the instrument being offered.
                    dialog.findViewById(R.id.btn_submit_bottom).setOnClickListener(new InstrumentsDismissDialogAltListener(activity, dialog));
                    ((TextView) dialog.findViewById(R.id.btn_unlock_song)).setOnClickListener(new InstrumentsRewardVideoListener(activity, dialog, instrument));
                    dialog.show();

                } else {

                    // Even songIds skip the dialog and go straight to the activity's unlock
                    // routine with the same instrument.
                    InstrumentsActivity.unlockInstrument(activity, instrument);

                }


            }


        }
    }
}
