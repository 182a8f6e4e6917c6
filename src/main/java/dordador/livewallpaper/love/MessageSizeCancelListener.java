/*
 * Cancel button of the message size dialog: it closes the dialog without writing, leaving
 * settings.messageSize unsaved.
 */
package dordador.livewallpaper.love;

import android.app.Dialog;
import android.view.View;

class MessageSizeCancelListener implements View.OnClickListener {
    final MessageSizeClickListener parent;
    private final Dialog dialog;

    MessageSizeCancelListener(MessageSizeClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
