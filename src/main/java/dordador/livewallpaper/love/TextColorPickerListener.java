/*
 * Receives the colour picker result and writes it under "color_Text" in the shared preferences
 * file; cancelling writes nothing.
 */
package dordador.livewallpaper.love;

import android.content.Context;
import android.content.SharedPreferences;

class TextColorPickerListener implements yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener {
    final TextColorPickerClickListener parent;

    TextColorPickerListener(TextColorPickerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel(yuku.ambilwarna.AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(yuku.ambilwarna.AmbilWarnaDialog dialog, int color) {
        SharedPreferences prefs = parent.settings.getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("color_Text", color);
        // The engine's preference listener rebuilds the text gradient on this commit, putting the
        // colour at its first three stops.
        editor.commit();
    }
}
