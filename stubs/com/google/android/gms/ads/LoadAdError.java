// Stand-in for the Google Mobile Ads SDK load error: the failure the interstitial stand-in reports; it carries nothing.
package com.google.android.gms.ads;

public class LoadAdError {

    LoadAdError() {
    }
}
