/*
 * Copies each seek bar change into settings.messageSize, where the save listener picks it up;
 * touch start and stop need no handling.
 */
package dordador.livewallpaper.love;

import android.widget.SeekBar;

class MessageSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MessageSizeClickListener parent;

    MessageSizeSeekListener(MessageSizeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onProgressChanged(SeekBar volumeControl, int progress, boolean fromUser) {
        // fromUser is ignored, so programmatic progress changes are stored too.
        parent.settings.messageSize = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
