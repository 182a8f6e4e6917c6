/*
 * Click handler that finishes the ChooseCropActivity it was built with, closing that screen when
 * its view is tapped.
 */
package dordador.livewallpaper.love;

import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {
    final ChooseCropActivity activity;

    CloseActivityClickListener(ChooseCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
