/*
 * Reacts to the consent form shown from the settings screen. Once the form has loaded it is shown
 * unless the activity is finishing. When it closes, the ad request is rebuilt from the chosen
 * status and ads are reloaded; form errors are only logged.
 */
package app.ui.listeners;

import c.d.b.b.h0.h;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;
import com.jalsanix.idrum.ui.SettingsGroupedActivity;

public class ConsentFormCallback extends ConsentFormListener {
    public final SettingsGroupedActivity activity;



    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
        // Consent form was closed.
        if (consentStatus.equals(ConsentStatus.PERSONALIZED)) {
            // PERSONALIZED is checked first, so it wins even if the user also asked to be ad-free.
            // Any other status with an ad-free preference returns before loadAds, leaving ads
            // unloaded.
            SettingsGroupedActivity.buildAdRequest(activity, true);
        } else if (userPrefersAdFree) {
            return;
        } else {
            SettingsGroupedActivity.buildAdRequest(activity, false);
        }
        activity.loadAds();
    }


    @Override
    public void onConsentFormError(String errorDescription) {
        // Consent form error.
        h.h("UtilPermissionManager::displayGoogleConsentForm - error loading google consent form - " + errorDescription);
    }
    @Override
    public void onConsentFormOpened() {
    }

    @Override
    public void onConsentFormLoaded() {
        if (!activity.isFinishing()) {
            activity.consentForm.show();
        }
    }


    public ConsentFormCallback(SettingsGroupedActivity activity) {this.activity = activity;}
}
