/*
 * Opens the OptionsSettings screen with an explicit intent when its view is clicked; it keeps no
 * state beyond the activity reference.
 */
package dordador.livewallpaper.love;

import android.content.Intent;
import android.view.View;

class OpenSettingsFirstListener implements View.OnClickListener {
    final StartActivity activity;

    OpenSettingsFirstListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intentFirst = new Intent(activity, OptionsSettings.class);
        activity.startActivity(intentFirst);
    }
}
