package app.ui.listeners;

import c.d.b.a.a.c_2;

import com.jalsanix.idrum.ui.ChooserActivity;

public class ChooserAdTask extends c_2 {
    public final ChooserActivity activity;

    public ChooserAdTask(ChooserActivity activity) {
        this.activity = activity;
    }

    /**
     * Makes the chooser's ad loader load an ad using the application context.
     */
    @Override
    public void a() {
        activity.adLoader.reloadInterstitial(activity.getApplicationContext());
    }
}
