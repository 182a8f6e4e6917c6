package dordador.livewallpaper.love;

class FlakeImageLoaderThread extends Thread {
    final ServiceWallpaper service;

    FlakeImageLoaderThread(ServiceWallpaper service) {
        this.service = service;
    }

    @Override
    public void run() {
        // drawFrame skips the rotating layer while backgroundBitmap is still null.
        service.backgroundBitmap = service.loadImage1();
    }
}
