/*
 * Save button of the flake speed dialog: it writes the slider value held in settings.flakesSpeed
 * under "Snow_Flakes_speed", then closes the dialog.
 */
package dordador.livewallpaper.love;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class FlakesSpeedSaveListener implements View.OnClickListener {
    final FlakesSpeedClickListener parent;
    private final Dialog dialog;

    FlakesSpeedSaveListener(FlakesSpeedClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences prefs = parent.settings.getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Snowflake.update reads this key through PrefsHelper on each step, so the new speed
        // applies without restarting the wallpaper.
        editor.putInt("Snow_Flakes_speed", parent.settings.flakesSpeed);
        editor.commit();
        dialog.cancel();
    }
}
