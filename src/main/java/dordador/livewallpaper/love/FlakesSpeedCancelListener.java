/*
 * Cancel button of the flake speed dialog: it closes the dialog without writing, so the slider
 * value left in settings.flakesSpeed is not saved.
 */
package dordador.livewallpaper.love;

import android.app.Dialog;
import android.view.View;

class FlakesSpeedCancelListener implements View.OnClickListener {
    final FlakesSpeedClickListener parent;
    private final Dialog dialog;

    FlakesSpeedCancelListener(FlakesSpeedClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
