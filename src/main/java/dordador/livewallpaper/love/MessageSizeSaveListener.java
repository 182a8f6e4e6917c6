/*
 * Save button of the message size dialog: it closes the dialog, then writes settings.messageSize
 * under "Message_Size".
 */
package dordador.livewallpaper.love;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class MessageSizeSaveListener implements View.OnClickListener {
    final MessageSizeClickListener parent;
    private final Dialog dialog;

    MessageSizeSaveListener(MessageSizeClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Closing first is harmless, since the value lives in settings, not in the dialog.
        dialog.cancel();
        SharedPreferences prefs = parent.settings.getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Message_Size", parent.settings.messageSize);
        // The engine rereads Message_Size on every preference change, so the text size updates
        // after this commit.
        editor.commit();
    }
}
