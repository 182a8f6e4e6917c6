package dordador.livewallpaper.love;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdLoadedListener extends AdListener {
    final StartActivity activity;

    AdLoadedListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        super.a();
        // Shows the ad view after the base a() has run.
        activity.adView.setVisibility(View.VISIBLE);
    }
}
