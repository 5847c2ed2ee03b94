// Stand-in for the Google Mobile Ads SDK reward item: the app never reads it.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
