/*
 * Implements InstrumentAdapter.InstrumentListener while holding only a reference to the
 * InstrumentsActivity, and the class declares no methods of its own.
 */
package app.ui.listeners;

import app.ui.InstrumentAdapter;

import com.jalsanix.idrum.ui.InstrumentsActivity;

public class InstrumentsCallback implements InstrumentAdapter.InstrumentListener {
    public final InstrumentsActivity activity;

    public InstrumentsCallback(InstrumentsActivity activity) {
        this.activity = activity;
    }

}
