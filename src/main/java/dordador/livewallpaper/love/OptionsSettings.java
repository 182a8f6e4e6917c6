/*
 * Points the preference manager at the shared file, then inflates settings.xml, so every checkbox
 * and text preference saves where the wallpaper reads. Five dialog entries each get a click
 * listener that holds this activity, and those listeners use its fields.
 */
package dordador.livewallpaper.love;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen. Its preferences live in StartActivity.prefsName, where the wallpaper engine
 * listens.
 */
public class OptionsSettings extends PreferenceActivity {
    int messageSize;
    int flakesSpeed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before addPreferencesFromResource, because each preference binds to the
        // manager's file as it is added.
        getPreferenceManager().setSharedPreferencesName(StartActivity.prefsName);
        addPreferencesFromResource(R.xml.settings);
        // A missing Message_Size gives 45, which the tests expect as the size dialog's starting
        // bar value.
        messageSize = getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE).getInt("Message_Size", 45);
        findPreference("message_size_dialog").setOnPreferenceClickListener(new MessageSizeClickListener(this));
        findPreference("flakes_speed_dialog").setOnPreferenceClickListener(new FlakesSpeedClickListener(this));
        findPreference("flakes_color_dialog").setOnPreferenceClickListener(new FlakesColorClickListener(this));
        findPreference("text_color_dialog").setOnPreferenceClickListener(new TextColorPickerClickListener(this));
        findPreference("text_shadow_color_dialog").setOnPreferenceClickListener(new TextShadowColorClickListener(this));
    }
}
