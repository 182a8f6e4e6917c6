/*
 * Opens the OptionsSettings screen with an explicit intent when its view is clicked; it keeps no
 * state beyond the activity reference.
 */
package dordador.livewallpaper.love;

import android.content.Intent;
import android.view.View;

class OpenSettingsFourthListener implements View.OnClickListener {
    final StartActivity activity;

    OpenSettingsFourthListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intentFourth = new Intent(activity, OptionsSettings.class);
        activity.startActivity(intentFourth);
    }
}
