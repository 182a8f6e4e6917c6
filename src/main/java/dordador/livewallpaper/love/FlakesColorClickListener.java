/*
 * Opens a colour picker from the settings screen, starting at opaque white; FlakesColorListener
 * stores the chosen colour for the snowflakes.
 */
package dordador.livewallpaper.love;

import android.preference.Preference;

class FlakesColorClickListener implements Preference.OnPreferenceClickListener {
    final OptionsSettings settings;

    FlakesColorClickListener(OptionsSettings settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Returning false leaves the click unconsumed, so the preference's default click handling
        // still runs.
        new yuku.ambilwarna.AmbilWarnaDialog(settings, 0xffffffff, new FlakesColorListener(this)).show();
        return false;
    }
}
