/*
 * Accept button of the rating prompt: it tries to open the store page, records the answer in the
 * shared preferences file, closes the dialog and finishes StartActivity.
 */
package dordador.livewallpaper.love;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

class RateAppClickListener implements View.OnClickListener {
    final StartActivity activity;
    private final Dialog dialog;

    RateAppClickListener(StartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Opens this package's store page through the market: scheme. Without a store app the
        // prompt still counts as handled.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
        }
        // Both prompt buttons write newloveLwpRate as 1; this one sets isFirstt to true, while the
        // decline button sets it to false.
        SharedPreferences prefs = activity.getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("newloveLwpRate", 1);
        editor.putBoolean("isFirstt", true);
        editor.commit();
        dialog.cancel();
        // Finishes only after the dialog is cancelled, so the dialog is closed before its activity
        // goes away.
        activity.finish();
    }
}
