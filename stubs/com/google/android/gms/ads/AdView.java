// Stand-in for the ad service's banner view, not the real library: no ad network. A load reports
// itself at once through the listener's onAdLoaded(), and the view shows the placeholder its
// layout gives.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        // Throws if no listener was set; the real banner loads without one.
        adListener.onAdLoaded();
    }
}
