// Stand-in for Google Play billing product details: it carries nothing, since nothing can be bought.
package com.android.billingclient.api;

public class SkuDetails {

    SkuDetails() {
    }
}
