/*
 * Opens a colour picker from the settings screen, starting at opaque blue; TextColorPickerListener
 * stores the chosen colour as the message text colour.
 */
package dordador.livewallpaper.love;

import android.preference.Preference;

class TextColorPickerClickListener implements Preference.OnPreferenceClickListener {
    final OptionsSettings settings;

    TextColorPickerClickListener(OptionsSettings settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Returning false leaves the click unconsumed, so default preference handling still runs.
        new yuku.ambilwarna.AmbilWarnaDialog(settings, 0xff0000ff, new TextColorPickerListener(this)).show();
        return false;
    }
}
