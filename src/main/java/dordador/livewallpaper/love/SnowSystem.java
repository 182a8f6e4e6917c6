/*
 * Holds a field of snowflakes, spawns them once across the current size, moves each one on resize
 * and draws each as a filled oval. EngineFrameTask calls resize every tick with the screen size,
 * then drawFrame calls drawFlakes. Spawning waits for the first resize, so positions use the real
 * screen size.
 */
package dordador.livewallpaper.love;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SnowSystem {
    /**
     * Zero until the first spawn; after that it stops resize from spawning again.
     */
    private int spawned;
    private List<Snowflake> flakes;
    private int flakeCount;
    private int minSize;
    private int maxSize;
    int width;
    int height;
    int speed;
    int wind;
    Context context;

    public SnowSystem(int minSize, int maxSize, Context context) {
        this.spawned = 0;
        this.flakes = new ArrayList<>();
        // Initial field size; the first resize replaces it before any flake is spawned.
        this.height = 800;
        this.width = 1100;
        this.flakeCount = 200;
        this.minSize = minSize;
        this.maxSize = maxSize;
        // Snowflake.update replaces this from preferences on every step.
        this.speed = 4;
        this.wind = 0;
        this.context = context;
    }

    // Spawning new flakes
    private void spawnFlakes() {
        if (flakes == null) {
            flakes = new ArrayList<>();
        }
        flakes.clear();
        spawned = 0;
        while (spawned < flakeCount) {
            Random random = new Random();
            Snowflake snowflake = new Snowflake(this);
            snowflake.posX = random.nextInt(width);
            snowflake.posY = random.nextInt(height);
            // Angle falls in [-π, 0); Snowflake.update treats it as degrees per step, about -3.14
            // to 0.
            snowflake.angle = -Math.PI + (Math.PI * Math.random());
            // Alpha is 90 to 109 out of 255, so flakes are partly transparent.
            snowflake.alpha = random.nextInt(20) + 90;
            // maxSize must exceed minSize, since nextInt throws for a bound of zero or less; with
            // 3 and 6, sizes are 3, 4 or 5.
            int difSize = maxSize - minSize;
            snowflake.width = minSize + random.nextInt(difSize);
            snowflake.height = minSize + random.nextInt(difSize);
            flakes.add(snowflake);
            spawned++;
        }
    }

    // Resizes the field, spawns the flakes once and moves every flake one step
    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        // Flakes keep their positions across resizes; one left outside a smaller field wraps back
        // on its next update.
        if (spawned == 0) {
            spawnFlakes();
        }
        if (flakes != null) {
            for (Snowflake snowflake : flakes) {
                snowflake.update();
            }
        }
    }

    // redraw
    public void drawFlakes(Canvas canvas) {
        int x = 0;
        int y = 0;
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        // The colour is read on every draw, so a new choice shows on the next frame; setAlpha
        // below replaces its alpha per flake.
        paint.setColor(PrefsHelper.getIntPref(context, "flakes_color"));
        if (flakes != null) {
            for (Snowflake snowflake : flakes) {
                paint.setAlpha(snowflake.alpha);
                x = (int) snowflake.posX;
                y = (int) snowflake.posY;
                // Oval centred on the flake; integer halves drop odd remainders, so width 5 spans
                // x-2 to x+2.
                int left = x - snowflake.width / 2;
                int top = y - snowflake.height / 2;
                int right = x + snowflake.width / 2;
                int bottom = y + snowflake.height / 2;
                RectF rectangle = new RectF(left, top, right, bottom);
                canvas.drawOval(rectangle, paint);
            }
        }
    }
}
