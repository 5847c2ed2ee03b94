// Stand-in for the AdMob mediation adapter: only its class is named, as the key of an extras bundle.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {

    private AdMobAdapter() {
    }
}
