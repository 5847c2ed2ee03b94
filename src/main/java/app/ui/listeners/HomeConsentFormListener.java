/*
 * Handles the consent form's lifecycle on the home activity. It shows the form once it has loaded
 * and logs load errors. When the form closes, it starts ads, personalized or not, according to the
 * user's choice.
 */
package app.ui.listeners;

import c.d.b.b.h0.h;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;
import com.jalsanix.idrum.ui.HomeActivity;

public class HomeConsentFormListener extends ConsentFormListener{

    public final HomeActivity activity;

    public HomeConsentFormListener(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree){
        // Personalized consent starts personalized ads whatever the ad-free flag says. Any other
        // status starts non-personalized ads only when the user did not ask to go ad-free;
        // otherwise no ads are started here.
        if (consentStatus.equals(ConsentStatus.PERSONALIZED)) {
            HomeActivity.initAds(this.activity, true);
        }
        else {
            if(!userPrefersAdFree){
                HomeActivity.initAds(this.activity, false);
            }
        }
    }

    @Override
    public void onConsentFormError(String errorDescription) {
        h.h("UtilPermissionManager::displayGoogleConsentForm - error loading google consent form - " + errorDescription);
    }

    @Override
    public void onConsentFormLoaded() {
	    // consentForm.show is called only while the activity is not finishing.
	    if(!this.activity.isFinishing()){
		    this.activity.consentForm.show();
	    }
    }

    @Override
    public void onConsentFormOpened() {
    }
}
