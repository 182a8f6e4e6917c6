/*
 * Draws the live wallpaper on the engine's surface and drives its frame loop. The constructor
 * prepares drawing state held on the ServiceWallpaper, registers for preference changes and
 * applies them once; onSharedPreferenceChanged rebuilds the text settings and the gradient paint.
 * Each drawFrame layers background, a swinging overlay, text, snowflakes and particles, then
 * reposts EngineFrameTask 18 ms later while visible. Visibility and surface callbacks start or
 * stop that loop.
 */
package dordador.livewallpaper.love;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

class LoveWallpaperEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Visibility of this engine, which drives the frame loop.
     */
    private boolean visible;
    /**
     * Kept so onDestroy unregisters the listener from the same preferences object it was added to.
     */
    private SharedPreferences prefs = null;
    /**
     * A single shared instance, so removeCallbacks can cancel the queued frame; a new instance per
     * post would not match the one already queued.
     */
    private final Runnable drawRunnable = new EngineFrameTask(this);
    final ServiceWallpaper service;

    LoveWallpaperEngine(ServiceWallpaper service) {
        // Engine is an inner class of WallpaperService, so its superclass constructor needs the
        // enclosing service instance.
        service.super();
        this.service = service;
        service.ownBitmap = service.decodeStreamScaled(service.getResources().openRawResource(R.drawable.i0), ServiceWallpaper.screenWidth, ServiceWallpaper.screenHeight);
        DisplayMetrics metrics = service.getApplicationContext().getResources().getDisplayMetrics();
        ServiceWallpaper.screenWidth = metrics.widthPixels;
        ServiceWallpaper.screenHeight = metrics.heightPixels;
        // The application object caches the decoded wallpaper bitmap that drawFrame reuses frame
        // after frame.
        service.appConstants = (AppCstVar) service.getApplicationContext();
        Resources res = service.getResources();
        // Flake sizes come from 3 and 6 converted by toPixels; SnowSystem picks each size from min
        // up to max minus one.
        service.snowSystem = new SnowSystem(service.toPixels(res, 3), service.toPixels(res, 6), service);
        service.particleBitmap = BitmapFactory.decodeResource(service.getResources(), R.drawable.light);
        service.clipWidth = ServiceWallpaper.screenWidth;
        service.addRandomParticle();
        prefs = service.getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(this);
        service.bitmapPaint = new Paint();
        service.bitmapPaint.setAntiAlias(true);
        service.bitmapPaint.setFilterBitmap(true);
        service.bitmapPaint.setDither(true);

        // A null key makes the handler load both toggles as well as the text settings, giving the
        // engine its first full state.
        onSharedPreferenceChanged(prefs, null);
    }

    /**
     * Draws one frame and posts it, then schedules the next if visible. A null canvas skips
     * drawing but still reschedules.
     */
    void drawFrame() {
        Canvas canvas = null;
        SurfaceHolder holder = getSurfaceHolder();
        try {
            canvas = holder.lockCanvas(null);
            if (canvas != null) {
                synchronized (holder) {

                    // With no cached bitmap this frame only loads one and draws no background; the
                    // next frame draws it.
                    if (service.appConstants.getWallpaperBitmap() != null) {
                        try {
                            // The whole bitmap is stretched to the full canvas, so aspect ratio is
                            // not kept. An exception is printed and the rest of the frame still
                            // draws.
                            canvas.drawBitmap(service.appConstants.getWallpaperBitmap(),
                                    new Rect(0, 0, service.appConstants.getWallpaperBitmap().getWidth(), service.appConstants.getWallpaperBitmap().getHeight()),
                                    new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), service.bitmapPaint);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        service.appConstants.setWallpaperBitmap(service.loadBackgroundImage());
                    }

                    if (service.overlayBitmap != null) {
                        // swingAngle steps by 1 per frame between -swingLimit and
                        // +swingLimit and reverses at each end. With a limit of 10 it runs
                        // 0..10, then back down to -10. It is used as the rotation in degrees.
                        if (service.swingAngle >= service.swingLimit) {
                            service.swingStep = -1;
                        } else if (service.swingAngle <= -service.swingLimit) {
                            service.swingStep = 1;
                        }
                        service.swingAngle += service.swingStep;
                        // Shift left by half the overlay width so its top centre sits at the
                        // origin, rotate about that point, then move it to mid-canvas: it swings
                        // from the top edge. Integer division means width 1081 gives 540.
                        Matrix matrix = new Matrix();
                        float screenMiddle = canvas.getWidth() / 2;
                        matrix.postTranslate(-service.overlayBitmap.getWidth() / 2, 0);
                        matrix.postRotate(service.swingAngle);
                        matrix.postTranslate(screenMiddle, 0);
                        canvas.drawBitmap(service.overlayBitmap, matrix, null);
                    }
                    // Later draws cover earlier ones: text over the overlay, flakes over text,
                    // particles on top.
                    if (service.textEnabled) {
                        service.drawText(canvas);
                    }
                    if (service.flakesEnabled && service.snowSystem != null) {
                        service.snowSystem.drawFlakes(canvas);
                    }
                    service.drawParticles(canvas);
                }
            }
        } finally {
            // In finally, so a locked canvas is released even when drawing throws; a failed post
            // is only logged.
            if (canvas != null) {
                try {
                    holder.unlockCanvasAndPost(canvas);
                } catch (Throwable t) {
                    Log.e("draw", "unlockCanvasAndPost", t);
                }
            }
        }
        // Removing first keeps at most one frame queued, even when drawFrame is also called from
        // surface or visibility callbacks.
        service.handler.removeCallbacks(drawRunnable);
        if (visible) {
            // 18 ms caps the loop near 55 frames per second (1000 / 18); drawing time adds to each
            // interval.
            service.handler.postDelayed(drawRunnable, 18);
        }
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        this.setTouchEventsEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops preference commits from reaching a destroyed engine.
        prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onOffsetsChanged(float xOffset, float yOffset,
                                 float xOffsetStep, float yOffsetStep,
                                 int xPixelOffset, int yPixelOffset) {
    }

    /**
     * Only the two toggles depend on key; size, colours, message, typeface and gradient paint are
     * rebuilt on every call, whatever key changed.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        Resources resources = service.getResources();
        // Flakes default to on; the text toggle's default is a string resource parsed as a
        // boolean.
        if (key == null) {
            service.textEnabled = prefs.getBoolean(resources.getString(R.string.preferences_holiday_enable_key),
                    Boolean.valueOf(resources.getString(R.string.preferences_holiday_enable_default)));
            service.flakesEnabled = prefs.getBoolean("flakes_enable", true);
        } else if (key.equals(resources.getString(R.string.preferences_holiday_enable_key))) {
            service.textEnabled = prefs.getBoolean(key,
                    Boolean.valueOf(resources.getString(R.string.preferences_holiday_enable_default)));
        } else if (key.equals("flakes_enable")) {
            service.flakesEnabled = prefs.getBoolean(key, true);
        }

        service.textSize = prefs.getInt("Message_Size", 45);
        service.textColor = prefs.getInt("color_Text", Color.BLUE);
        service.shadowColor = prefs.getInt("scolor_Text", Color.WHITE);
        service.text = prefs.getString("preflovetext", service.getString(R.string.text_newyear));
        service.shaderMatrix = new Matrix();
        service.fontTypeface = Typeface.createFromAsset(service.getAssets(), "ubun.ttf");
        service.textPaint = new Paint();
        // The shader set below supplies the drawn colours, so this grey does not show.
        service.textPaint.setColor(Color.GRAY);
        service.textPaint.setFakeBoldText(true);
        service.textPaint.setAntiAlias(true);
        // Stops at 0, 0.3 and 0.6 hold the text colour and 1.0 the shadow colour: over 0 to 200 px
        // the first 120 px are solid and the last 80 blend. MIRROR reflects it, repeating every
        // 400 px.
        int[] colors = new int[4];
        int r1 = Color.red(service.textColor);
        int g1 = Color.green(service.textColor);
        int b1 = Color.blue(service.textColor);
        int alpha1 = Color.alpha(service.textColor);
        int r2 = Color.red(service.shadowColor);
        int g2 = Color.green(service.shadowColor);
        int b2 = Color.blue(service.shadowColor);
        int alpha2 = Color.alpha(service.shadowColor);
        colors[0] = Color.argb(alpha1, r1, g1, b1);
        colors[1] = Color.argb(alpha1, r1, g1, b1);
        colors[2] = Color.argb(alpha1, r1, g1, b1);
        colors[3] = Color.argb(alpha2, r2, g2, b2);
        LinearGradient gradient = new LinearGradient(0.0f, 0.0f, 200.0f, 0.0f, colors,
                new float[]{0.0f, 0.3F, 0.6F, 1.0F},
                Shader.TileMode.MIRROR);
        service.textPaint.setShader(gradient);
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
                                 int height) {
        super.onSurfaceChanged(holder, format, width, height);
        // EngineFrameTask also passes these statics to the snow field each tick.
        ServiceWallpaper.screenWidth = width;
        ServiceWallpaper.screenHeight = height;
        // Redraws at once so the new size shows without waiting for a queued frame.
        drawFrame();
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        // Clears the flag drawFrame checks and drops the queued frame, ending the loop.
        visible = false;
        service.handler.removeCallbacks(drawRunnable);
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Set before drawFrame below so that it reschedules itself.
        this.visible = visible;
        if (visible) {
            // Each time the wallpaper becomes visible the enabled loaders start again and their
            // counters rise by one.
            if (ServiceWallpaper.ownImageEnabled) {
                service.ownImageLoads++;
                service.startBackgroundLoader();
            }
            if (ServiceWallpaper.firstImageEnabled) {
                service.image1Loads++;
                service.startOverlayLoader();
            }
            drawFrame();
        } else {
            // A frame already running sees visible false and does not repost.
            service.handler.removeCallbacks(drawRunnable);
        }
    }
}
