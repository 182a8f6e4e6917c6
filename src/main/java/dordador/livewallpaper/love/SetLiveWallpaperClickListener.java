/*
 * Asks the system to show the live wallpaper preview for ServiceWallpaper. If that launch throws,
 * it falls back to the generic live wallpaper chooser and shows the choose_app_name string as a
 * long toast.
 */
package dordador.livewallpaper.love;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class SetLiveWallpaperClickListener implements View.OnClickListener {
    final StartActivity activity;

    SetLiveWallpaperClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            // The extra names this app's wallpaper service, so the preview opens directly on it
            // rather than on a list.
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, ServiceWallpaper.class));
            activity.startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent();
            intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            activity.startActivity(intent);
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.choose_app_name),
                    Toast.LENGTH_LONG).show();
        }
    }
}
