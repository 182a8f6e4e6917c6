/*
 * Builds and shows the message size dialog: a seek bar, plus save and cancel buttons. The seek
 * listener copies slider moves into settings.messageSize, and only the save listener writes that
 * field to preferences under "Message_Size".
 */
package dordador.livewallpaper.love;

import android.app.Dialog;
import android.preference.Preference;
import android.widget.Button;
import android.widget.SeekBar;

class MessageSizeClickListener implements Preference.OnPreferenceClickListener {
    final OptionsSettings settings;

    MessageSizeClickListener(OptionsSettings settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Dialog dialog = new Dialog(settings);
        dialog.setTitle("");
        dialog.setContentView(R.layout.comment_size);
        SeekBar volumeControl = dialog.findViewById(R.id.volume_bar);
        Button dialogSave = dialog.findViewById(R.id.btnDialogSave);
        Button dialogCancel = dialog.findViewById(R.id.btnDialogCancel);
        // The slider starts from settings.messageSize as held in memory, not reread from
        // preferences, so a value from a cancelled dialog reappears here.
        volumeControl.setProgress(settings.messageSize);
        volumeControl.setOnSeekBarChangeListener(new MessageSizeSeekListener(this));
        dialogSave.setOnClickListener(new MessageSizeSaveListener(this, dialog));
        dialogCancel.setOnClickListener(new MessageSizeCancelListener(this, dialog));
        dialog.show();
        return false;
    }
}
