// Stand-in for the Google consent SDK: it answers as a device with no network does.
package com.google.ads.consent;

import android.content.Context;

/**
 * requestConsentInfoUpdate() always answers onFailedToUpdateConsentInfo (no network, so no
 * status is ever fetched). With nothing fetched the request location is unknown, which the SDK
 * counts as "in the EEA or unknown".
 */
public class ConsentInformation {

    private static ConsentInformation instance;

    private ConsentInformation() {
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public void addTestDevice(String hashedDeviceId) {
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        // Answers at once on the calling thread and ignores the publisher ids; the real SDK
        // answers after a network request.
        listener.onFailedToUpdateConsentInfo("No network: consent information could not be updated.");
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
