// Stand-in for the ad service's listener, not the real library: onAdLoaded() is told that an ad
// has loaded.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }
}
