/*
 * Copies each seek bar change into settings.flakesSpeed, where the save listener picks it up;
 * touch start and stop need no handling.
 */
package dordador.livewallpaper.love;

import android.widget.SeekBar;

class FlakesSpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
    final FlakesSpeedClickListener parent;

    FlakesSpeedSeekListener(FlakesSpeedClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onProgressChanged(SeekBar volumeControl, int progress, boolean fromUser) {
        // fromUser is ignored, so programmatic progress changes are stored too.
        parent.settings.flakesSpeed = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
