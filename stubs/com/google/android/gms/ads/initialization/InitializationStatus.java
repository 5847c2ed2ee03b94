// Stand-in for the Google Mobile Ads SDK initialization status: no adapter states, nothing reads them.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
