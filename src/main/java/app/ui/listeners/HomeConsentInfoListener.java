/*
 * Runs once the consent SDK has refreshed its info and decides whether the home activity starts
 * personalized ads, starts non-personalized ads or first shows the consent form. The choice is
 * stored in the googleName preference, "1" for personalized and "2" for non-personalized. A failed
 * update is only logged, and no ads are started from that path.
 */
package app.ui.listeners;

import c.d.b.b.h0.h;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import app.ui2.PreferenceHelper;

import com.jalsanix.idrum.ui.HomeActivity;

public class HomeConsentInfoListener implements ConsentInfoUpdateListener {

    public final HomeActivity activity;

    public HomeConsentInfoListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        // True both for requests from the EEA and when the location is unknown, so unknown
        // locations also go through the consent branch.
        boolean inEea = ConsentInformation.getInstance(this.activity).isRequestLocationInEeaOrUnknown();

        if(inEea) {
            switch (consentStatus) {
                case PERSONALIZED:
                    PreferenceHelper.putStringPref(this.activity.getApplicationContext(), "googleName", "1");
                    HomeActivity.initAds(this.activity, true);
                    break;
                case NON_PERSONALIZED:
                    PreferenceHelper.putStringPref(this.activity.getApplicationContext(), "googleName", "2");
                    HomeActivity.initAds(this.activity, false);
                    break;
                // No choice is known yet, so no preference is written and no ads start here; the
                // consent form is requested instead.
                case UNKNOWN:
                    HomeActivity.showConsentForm(this.activity);
                    break;
            }
        }
        else{
            // Users outside the EEA get personalized ads without a form, recorded with the same
            // value as an explicit personalized consent.
            PreferenceHelper.putStringPref(this.activity.getApplicationContext(), "googleName", "1");
            HomeActivity.initAds(this.activity, true);
            h.h("UtilPermissionManager::getGoogleConsentInfo - Non EU user - displaying general ads");
        }
    }

    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
        h.h("UtilPermissionManager::displayGoogleConsentForm - error loading google consent form - " + errorDescription);
    }

}
