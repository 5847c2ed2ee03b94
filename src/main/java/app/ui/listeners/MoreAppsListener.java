/*
 * Binds the more-apps activity to the adapter's listener interface and declares no methods of its
 * own.
 */
package app.ui.listeners;

import app.ui.MoreAppsAdapter;

import com.jalsanix.idrum.ui.MoreAppsActivity;

public class MoreAppsListener implements MoreAppsAdapter.MoreAppsListener {

    public final MoreAppsActivity activity;

    public MoreAppsListener(MoreAppsActivity activity){
        this.activity = activity;
    }
}
