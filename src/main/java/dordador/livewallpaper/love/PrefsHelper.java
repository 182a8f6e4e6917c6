/*
 * Two static readers of the app's one preferences file, alike but for what a missing key yields: 4
 * for the flakes speed, white for colours.
 */
package dordador.livewallpaper.love;

import android.content.Context;
import android.graphics.Color;

/**
 * Reads ints from StartActivity.prefsName.
 */
class PrefsHelper {
    // The speed SnowSystem starts with.
    static int getFlakesSpeedPref(Context context, String key) {
        return context.getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE).getInt(key, 4);
    }

    // White, the colour the flakes colour picker opens at.
    static int getIntPref(Context context, String key) {
        return context.getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE).getInt(key, Color.WHITE);
    }
}
