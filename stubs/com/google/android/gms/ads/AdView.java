// Stand-in for the Google Mobile Ads SDK banner view: an empty frame, ads never load.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Does nothing: no banner ever loads and no one listens for it. */
    public void loadAd(AdRequest request) {
    }
}
