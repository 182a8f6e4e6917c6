/*
 * One flake's position, size, alpha and sway. update moves it down by the speed read from
 * preferences and sideways by the cosine of its growing rotation plus wind, wrapping at the field
 * edges.
 */
package dordador.livewallpaper.love;

class Snowflake {
    final SnowSystem flakeSystem;
    double posX;
    double posY;
    int width;
    int height;
    int alpha;
    double angle;
    double rotation;

    Snowflake(SnowSystem flakeSystem) {
        this.flakeSystem = flakeSystem;
    }

    public void update() {
        flakeSystem.speed = PrefsHelper.getFlakesSpeedPref(flakeSystem.context, "Snow_Flakes_speed");
        rotation += Math.PI * (angle / 180);
        posX -= (Math.cos(rotation) + flakeSystem.wind);
        posY += flakeSystem.speed;
        // The bottom wraps to y -5, just above the top; the sides wrap across, so with width 1080,
        // x 1080 becomes 1 and x 0 becomes 1079.
        if (posY >= flakeSystem.height) {
            posY = -5;
        }
        if (posX >= flakeSystem.width) {
            posX = 1;
        }
        if (posX <= 0) {
            posX = flakeSystem.width - 1;
        }
    }
}
