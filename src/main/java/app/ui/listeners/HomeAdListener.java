package app.ui.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.jalsanix.idrum.ui.HomeActivity;

/**
 * The MobileAds initialization callback of the home activity; nothing waits for it.
 */
public class HomeAdListener implements OnInitializationCompleteListener {


    public final HomeActivity activity;

    public HomeAdListener(HomeActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
