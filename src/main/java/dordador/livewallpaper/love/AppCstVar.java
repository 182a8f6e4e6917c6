/*
 * Keeps one background bitmap for the whole app process behind package-private accessors; it stays
 * null until something calls the setter.
 */
package dordador.livewallpaper.love;

import android.app.Application;
import android.graphics.Bitmap;

/**
 * The application. It holds the background bitmap that every engine, preview and home screen,
 * draws.
 */
public class AppCstVar extends Application {
    private Bitmap wallpaperBitmap;

    Bitmap getWallpaperBitmap() {
        return wallpaperBitmap;
    }

    void setWallpaperBitmap(Bitmap wallpaperBitmap) {
        this.wallpaperBitmap = wallpaperBitmap;
    }
}
