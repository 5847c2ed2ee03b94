/*
 * Observer for the instrument list. On each change it walks the SongDetails entries and resets
 * every entry whose addedDate is more than seven days old. It then hands the list to the
 * activity's instrumentAdapter and refreshes it. The resets are queued on
 * ProjectDatabase.databaseWriteExecutor through the settings view model's repository, while the
 * in-memory preloaded field is cleared at once on the observer's thread.
 */
package app.ui.listeners;

import app.repository.ProjectRepository;
import app.data.song.SongDetails;
import app.viewmodel.SettingsViewModel;

import androidx.lifecycle.Observer;
import common.text.StringUtils;

import com.jalsanix.idrum.db.ProjectDatabase;
import com.jalsanix.idrum.ui.InstrumentsActivity;

import java.util.List;

public class InstrumentsLoadObserver implements Observer {
    public final InstrumentsActivity activity;

    public InstrumentsLoadObserver(InstrumentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object _list) {
        // Raw cast of the observed value to a List of SongDetails, and the element type is not
        // checked at this point.
        List<SongDetails> instruments = (List) _list;
        // On an IndexOutOfBoundsException the adapter keeps its previous list, and the exception
        // is passed to StringUtils.logException.
        try {
            for (SongDetails songDetails : instruments) {
                // Entries with no date, or with a time at or before the epoch, are skipped and
                // left unchanged.
                if (songDetails.addedDate == null || songDetails.addedDate.getTime() <= 0.0d) {
                    continue;
                } else {
                    long daysBetweenDates = InstrumentsActivity.getDaysSince(activity, songDetails.addedDate);
                    // The test is strictly greater than 7, so an entry 7 days old is kept and one
                    // 8 days old is reset.
                    if (daysBetweenDates > 7L) {
                        // reset the state of entries whose date is more than 7 days old
                        SettingsViewModel settingsViewModel = activity.settingsViewModel;
                        int instrumentId = songDetails.songId;
                        ProjectRepository repository = settingsViewModel.repository;
                        // instrumentId and repository are read into locals so the lambda captures
                        // fixed values. The queued write records state 0 with a null date.
                        ProjectDatabase.databaseWriteExecutor.execute(() -> repository.recordScore(instrumentId, 0, null));

                        // Cleared on the list entry itself, so the adapter shows the reset state
                        // without waiting for the database write.
                        songDetails.preloaded = 0;
                    }
                }
            }
            // The adapter receives the same list object, including any preloaded values changed in
            // the loop above.
            activity.instrumentAdapter.instruments = instruments;
            activity.instrumentAdapter.notifyDataSetChanged();

        } catch (IndexOutOfBoundsException e) {
            StringUtils.logException(e, StringUtils.builder("initInstrumentsFromDb - "));
        }
    }
}
