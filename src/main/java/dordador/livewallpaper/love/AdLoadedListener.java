package dordador.livewallpaper.love;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdLoadedListener extends AdListener {
    final StartActivity activity;

    AdLoadedListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Shows the ad view after the base onAdLoaded() has run.
        activity.adView.setVisibility(View.VISIBLE);
    }
}
