/*
 * onCreateEngine hands every engine this service, so all engines read and write the same fields:
 * bitmaps, paints, message settings, swing state and the list of lights. startBackgroundLoader and
 * startOverlayLoader start a new thread on each call, and OverlayLoaderThread writes overlayBitmap
 * from its own thread. updateParticles never changes how many lights there are, since it adds one
 * for each it drops. screenWidth and screenHeight are static and shared by every instance.
 * clipWidth follows screenWidth only when updateScreenSize runs, and both it and screenHeight must
 * be positive before addRandomParticle.
 */
package dordador.livewallpaper.love;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.TypedValue;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The live wallpaper service. It holds what its engines draw: the images, the message styling,
 * the flakes and the lights.
 */
public class ServiceWallpaper extends WallpaperService {
    static int screenWidth;
    static int screenHeight;
    // Nothing switches these, so both loaders run on each visible change.
    static boolean ownImageEnabled = true;
    static boolean firstImageEnabled = true;
    final Handler handler = new Handler(Looper.getMainLooper());
    AppCstVar appConstants;
    SnowSystem snowSystem;
    Bitmap ownBitmap;
    Bitmap scaledOwnBitmap;
    Bitmap overlayBitmap;
    Bitmap particleBitmap;
    Paint bitmapPaint;
    Paint textPaint;
    Matrix shaderMatrix;
    Typeface fontTypeface;
    String text;
    int textSize;
    int textColor;
    int shadowColor;
    int clipWidth;
    int swingAngle;
    // The overlay's swing direction, in degrees per frame.
    int swingStep = 1;
    int swingLimit = 10;
    int ownImageLoads;
    int image1Loads;
    boolean textEnabled;
    boolean flakesEnabled;
    private final List<PointF> particles = new ArrayList<>();
    private final Random random = new Random();

    @Override
    public Engine onCreateEngine() {
        return new LoveWallpaperEngine(this);
    }

    // A size of 0 x 0 keeps the image's own size.
    Bitmap decodeStreamScaled(InputStream stream, int w, int h) {
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        // Either side at 0 is enough: 720 by 0 also returns the decoded bitmap at its own size.
        return w == 0 || h == 0 ? bitmap : Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    int toPixels(Resources res, int dp) {
        // Scales by screen density and truncates the result: 45 dp at density 2.0 gives 90 px, and
        // at density 1.5 gives 67.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }

    Bitmap loadOwnImage(int w, int h) {
        // Builds a new scaled copy on every call, and ownBitmap must already be set.
        return Bitmap.createScaledBitmap(ownBitmap, w, h, true);
    }

    Bitmap loadBackgroundImage() {
        // Decodes nothing; it returns whatever scaledOwnBitmap holds, which is null until it is
        // set.
        return scaledOwnBitmap;
    }

    Bitmap loadImage1() {
        return BitmapFactory.decodeResource(getResources(), R.drawable.i1);
    }

    void startBackgroundLoader() {
        new BackgroundLoaderThread(this).start();
    }

    void startOverlayLoader() {
        new OverlayLoaderThread(this).start();
    }

    void addRandomParticle() {
        // x falls in 0 to clipWidth-1 and y in 0 to screenHeight-1; a bound of 0 makes nextInt
        // throw.
        particles.add(new PointF(random.nextInt(clipWidth), random.nextInt(screenHeight)));
    }

    // The lights rise 2 px a frame; one that leaves the screen is replaced by a new random one.
    void updateParticles() {
        // Walks backwards so that remove(i) only shifts lights already visited; the replacement is
        // appended at the end and does not move this frame.
        for (int i = particles.size() - 1; i >= 0; i--) {
            PointF particle = particles.get(i);
            particle.y -= 2;
            // A light is gone once its whole bitmap is above the top: a light 20 px tall is
            // removed at y -20. The x test drops lights that lie beyond a narrowed clipWidth.
            if (particle.y <= -particleBitmap.getHeight() || particle.x >= clipWidth) {
                particles.remove(i);
                addRandomParticle();
            }
        }
    }

    void drawParticles(Canvas canvas) {
        for (PointF particle : particles) {
            canvas.drawBitmap(particleBitmap, particle.x, particle.y, null);
        }
    }

    void updateScreenSize() {
        clipWidth = screenWidth;
    }

    // The gradient moves a step a frame along the message.
    void drawText(Canvas canvas) {
        // Size, typeface and alignment are set again on every frame, so values changed since the
        // last frame take effect. textPaint must already have a shader, or getShader returns null.
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(fontTypeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The translation builds up on the same matrix, so after 50 frames the gradient has moved
        // 100 px.
        shaderMatrix.postTranslate(2, 0);
        textPaint.getShader().setLocalMatrix(shaderMatrix);
        // CENTER alignment makes x the middle of the text; y is the baseline, so the glyphs sit
        // just above mid-height.
        canvas.drawText(text, canvas.getWidth() / 2f, canvas.getHeight() / 2f, textPaint);
    }
}
