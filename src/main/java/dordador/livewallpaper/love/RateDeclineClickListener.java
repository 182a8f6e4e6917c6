/*
 * Decline button of the rating prompt: it records the answer without opening the store, closes the
 * dialog and finishes StartActivity.
 */
package dordador.livewallpaper.love;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class RateDeclineClickListener implements View.OnClickListener {
    final StartActivity activity;
    private final Dialog dialog;

    RateDeclineClickListener(StartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Same rating value as the accept button, but isFirstt is written as false.
        SharedPreferences prefs = activity.getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("newloveLwpRate", 1);
        editor.putBoolean("isFirstt", false);
        editor.commit();
        dialog.cancel();
        activity.finish();
    }
}
