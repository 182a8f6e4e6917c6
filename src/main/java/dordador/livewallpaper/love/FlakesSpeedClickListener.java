/*
 * Builds and shows the flake speed dialog from the settings screen: a seek bar preloaded with the
 * stored speed, plus save and cancel buttons. The seek listener copies every slider move into the
 * shared settings.flakesSpeed field, and only the save listener writes that field to preferences.
 */
package dordador.livewallpaper.love;

import android.app.Dialog;
import android.preference.Preference;
import android.widget.Button;
import android.widget.SeekBar;

class FlakesSpeedClickListener implements Preference.OnPreferenceClickListener {
    final OptionsSettings settings;

    FlakesSpeedClickListener(OptionsSettings settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Dialog dialog = new Dialog(settings);
        dialog.setTitle("");
        dialog.setContentView(R.layout.flakes_speed);
        SeekBar volumeControl = dialog.findViewById(R.id.volume_bar);
        Button dialogSave = dialog.findViewById(R.id.btnDialogSave);
        Button dialogCancel = dialog.findViewById(R.id.btnDialogCancel);
        // Rereading the saved speed first drops any unsaved value left by an earlier cancelled
        // dialog, so the slider starts at what is stored.
        settings.flakesSpeed = PrefsHelper.getFlakesSpeedPref(settings, "Snow_Flakes_speed");
        volumeControl.setProgress(settings.flakesSpeed);
        volumeControl.setOnSeekBarChangeListener(new FlakesSpeedSeekListener(this));
        dialogSave.setOnClickListener(new FlakesSpeedSaveListener(this, dialog));
        dialogCancel.setOnClickListener(new FlakesSpeedCancelListener(this, dialog));
        dialog.show();
        return false;
    }
}
