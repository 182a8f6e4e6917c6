/*
 * Wires five buttons to listener objects that each hold this activity, and loads the banner. Back
 * is held by a rate dialog until the stored answer flag reads 1.
 */
package dordador.livewallpaper.love;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdView;

/**
 * The launcher screen: four buttons to the settings, one to the live wallpaper chooser, an ad
 * banner, and a rate prompt on the first leave with back.
 */
public class StartActivity extends Activity {
    /**
     * The one preferences file of the app: the settings write it and the wallpaper engine listens
     * on it.
     */
    static String prefsName = "love_prefs";
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        findViewById(R.id.btnFirst).setOnClickListener(new OpenSettingsFirstListener(this));
        findViewById(R.id.btnSecond).setOnClickListener(new OpenSettingsSecondListener(this));
        findViewById(R.id.btnThird).setOnClickListener(new OpenSettingsThirdListener(this));
        findViewById(R.id.btnFourth).setOnClickListener(new OpenSettingsFourthListener(this));
        findViewById(R.id.btnSetWallpaper).setOnClickListener(new SetLiveWallpaperClickListener(this));
        adView = findViewById(R.id.adView);
        // The listener is set before loadAd, so the load's callback always has a target.
        adView.setAdListener(new AdLoadedListener(this));
        adView.loadAd();
    }

    @Override
    public void onBackPressed() {
        // Until the prompt is answered either way, back shows it instead of leaving.
        if (getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt("newloveLwpRate", 0) == 1) {
            super.onBackPressed();
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.rate);
        // The tests show that either answer stores 1 under newloveLwpRate and finishes the
        // activity; the rate button also opens the store page.
        dialog.findViewById(R.id.btnRate).setOnClickListener(new RateAppClickListener(this, dialog));
        dialog.findViewById(R.id.btnNo).setOnClickListener(new RateDeclineClickListener(this, dialog));
        dialog.show();
    }
}
