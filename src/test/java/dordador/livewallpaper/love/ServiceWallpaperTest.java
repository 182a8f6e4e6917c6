/*
 * Renders the wallpaper into a 200 by 300 bitmap through a shadow that gives every engine a proxy
 * SurfaceHolder. The proxy's lockCanvas wraps that bitmap, and every other call on it adds to
 * frames. showWallpaper creates the service and one engine, sizes and shows the surface, and waits
 * for the background and overlay images. The tests then advance the main looper in 18 ms steps and
 * count pixels by colour. From those counts they check each layer, the swing, that hiding stops
 * drawing, and that saved preferences change later frames.
 */
package dordador.livewallpaper.love;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.IntPredicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The display has the surface's size, so the lights start on it.
@Config(qualifiers = "w200dp-h300dp", shadows = ServiceWallpaperTest.ShadowEngine.class)
public class ServiceWallpaperTest {
    /**
     * Static, so the proxy and the shadow, which the runner builds itself, both draw into this one
     * bitmap.
     */
    static final Bitmap screen = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
    static int frames;
    static final SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
            new Class<?>[]{SurfaceHolder.class}, (proxy, method, args) -> {
                if (method.getName().equals("lockCanvas")) {
                    // Each lock gets a new Canvas on the same bitmap, so pixels a frame does not
                    // cover keep what earlier frames drew.
                    return new Canvas(screen);
                }
                // Returning null suits void calls, but a proxy throws NullPointerException for any
                // call whose return type is a primitive.
                frames++;
                return null;
            });

    /** Gives the engine a surface that draws into {@link #screen}. */
    @Implements(WallpaperService.Engine.class)
    public static class ShadowEngine {
        @Implementation
        protected SurfaceHolder getSurfaceHolder() {
            return holder;
        }
    }

    private ServiceWallpaper service;
    private WallpaperService.Engine engine;
    private SharedPreferences prefs;

    @Before
    public void showWallpaper() throws InterruptedException {
        service = Robolectric.setupService(ServiceWallpaper.class);
        prefs = service.getSharedPreferences(StartActivity.prefsName, 0);
        engine = service.onCreateEngine();
        // These three calls give the engine a 200 by 300 surface before it becomes visible.
        engine.onCreate(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 200, 300);
        engine.onVisibilityChanged(true);
        // Polls up to 500 times every 10 ms, about 5 s, because the images load on other threads;
        // after that the test runs on either way.
        for (int wait = 0; wait < 500 && (service.scaledOwnBitmap == null || service.overlayBitmap == null); wait++) {
            Thread.sleep(10);
        }
    }

    // Runs some frames, then counts the pixels that pass the test, in rows top to bottom.
    private int count(int top, int bottom, IntPredicate test) {
        // Moves the fake clock 72 ms, four frames of 18 ms each, running only main-looper tasks;
        // the count then reads what the last frame left in screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(18 * 4));
        int found = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = 0; x < 200; x++) {
                found += test.test(screen.getPixel(x, y)) ? 1 : 0;
            }
        }
        return found;
    }

    private static IntPredicate near(int r, int g, int b, int within) {
        // Every channel must be within the tolerance and alpha is ignored; near(0, 0, 255, 0)
        // accepts only pure blue.
        return c -> Math.abs(Color.red(c) - r) <= within && Math.abs(Color.green(c) - g) <= within
                && Math.abs(Color.blue(c) - b) <= within;
    }

    // A white flake at alpha 90 to 109 over the background.
    private static final IntPredicate flake = near(145, 115, 140, 10);

    // The overlay hangs from the top centre: the disc leans left, then right, as it swings. At 10
    // degrees some 600 more of its pixels lie on one side; a light or flakes over it hide fewer.
    private boolean swingsToBothSides() {
        boolean left = false;
        boolean right = false;
        // 45 frames of 18 ms each, about 810 ms, give the swing time to pass from one side to the
        // other.
        for (int frame = 0; frame < 45; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(18));
            int lean = 0;
            for (int y = 0; y < 80; y++) {
                for (int x = 0; x < 200; x++) {
                    // signum scores each red pixel right of column 100 as +1, left of it as -1 and
                    // on it as 0; only rows 0 to 79 are checked.
                    lean += screen.getPixel(x, y) == Color.rgb(0xe5, 0x39, 0x35) ? Integer.signum(x - 100) : 0;
                }
            }
            // 300 lies between a centred disc, near 0, and a leaning one, near 600; once a side
            // has been seen it stays true.
            left |= lean < -300;
            right |= lean > 300;
        }
        return left && right;
    }

    @Test
    public void drawsEveryLayerEvery18msUntilHidden() {
        int before = frames;
        // The background colour must fill more than 20000 of the 60000 pixels, and exactly four
        // frames must be counted in 72 ms, so each frame can make only one non-lock call.
        assertTrue(count(0, 300, near(0x4a, 0x19, 0x42, 0)) > 20000);
        assertEquals(4, frames - before);
        // Exact red in rows 10 to 49 shows the overlay near the top.
        assertTrue(count(10, 50, near(0xe5, 0x39, 0x35, 0)) > 0);
        assertTrue(swingsToBothSides());
        // The other test removes all pure blue once both text colours are green, so these pixels
        // belong to the message.
        assertTrue(count(0, 300, near(0, 0, 255, 0)) > 0);
        assertTrue(count(0, 300, flake) > 50);
        assertTrue(count(0, 300, near(0xff, 0xf5, 0x9d, 0)) > 0);
        engine.onVisibilityChanged(false);
        engine.onSurfaceDestroyed(holder);
        // After hiding and destroying the surface, another 72 ms must add no frame.
        before = frames;
        // An empty row range makes count only advance the clock.
        count(0, 0, c -> false);
        assertEquals(before, frames);
    }

    @Test
    public void savedChangesShowInTheNextFrames() {
        // Both colours turn green so that no blue remains from the text or its shadow; commit
        // writes at once, and the following frames must pick up the change.
        prefs.edit().putInt("color_Text", Color.GREEN).putInt("scolor_Text", Color.GREEN).commit();
        assertEquals(0, count(0, 300, near(0, 0, 255, 0)));
        int text = count(0, 300, near(0, 255, 0, 0));
        prefs.edit().putInt("Message_Size", 90).commit();
        // Glyph area grows with the square of the text size, so a larger size must more than
        // double the green count.
        assertTrue(count(0, 300, near(0, 255, 0, 0)) > 2 * text);
        prefs.edit().putString("preflovetext", "I").commit();
        assertTrue(count(0, 300, near(0, 255, 0, 0)) < text);
        prefs.edit().putBoolean("holiday_enable", false).commit();
        // With holiday_enable off, no green remains at all, so this flag hides the text and its
        // shadow.
        assertEquals(0, count(0, 300, near(0, 255, 0, 0)));

        prefs.edit().putInt("flakes_color", Color.CYAN).commit();
        assertEquals(0, count(0, 300, flake));
        // At a flake alpha near 100, red mixes the background's 74 with 255 to about 145 for
        // white, but with 0 to about 47 for cyan; green and blue stay near 115 and 140, because
        // cyan keeps both channels full.
        IntPredicate cyanFlake = near(47, 115, 140, 10);
        assertTrue(count(0, 300, cyanFlake) > 50);
        prefs.edit().putBoolean("flakes_enable", false).commit();
        assertEquals(0, count(0, 300, cyanFlake));
        // At 300 px a step on a 300 px screen, every flake stays in the top or bottom rows.
        prefs.edit().putBoolean("flakes_enable", true).putInt("Snow_Flakes_speed", 300).commit();
        assertEquals(0, count(10, 280, cyanFlake));
    }
}
