/*
 * Opens a colour picker from the settings screen, starting at opaque white;
 * TextShadowColorListener stores the chosen colour as the text shadow colour.
 */
package dordador.livewallpaper.love;

import android.preference.Preference;

class TextShadowColorClickListener implements Preference.OnPreferenceClickListener {
    final OptionsSettings settings;

    TextShadowColorClickListener(OptionsSettings settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Returning false leaves the click unconsumed, so default preference handling still runs.
        new yuku.ambilwarna.AmbilWarnaDialog(settings, 0xffffffff, new TextShadowColorListener(this)).show();
        return false;
    }
}
