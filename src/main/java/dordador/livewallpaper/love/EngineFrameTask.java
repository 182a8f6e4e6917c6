/*
 * One animation tick, posted by the engine: it advances particles, refreshes the screen size and
 * steps the snowflakes when they are enabled, then draws a frame, which posts this task again
 * while visible.
 */
package dordador.livewallpaper.love;

class EngineFrameTask implements Runnable {
    final LoveWallpaperEngine engine;

    EngineFrameTask(LoveWallpaperEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        engine.service.updateParticles();
        engine.service.updateScreenSize();
        if (engine.service.flakesEnabled && engine.service.snowSystem != null) {
            engine.service.snowSystem.resize(ServiceWallpaper.screenWidth, ServiceWallpaper.screenHeight);
        }
        engine.drawFrame();
    }
}
