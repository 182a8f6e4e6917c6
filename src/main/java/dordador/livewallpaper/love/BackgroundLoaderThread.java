package dordador.livewallpaper.love;

class BackgroundLoaderThread extends Thread {
    final ServiceWallpaper service;

    BackgroundLoaderThread(ServiceWallpaper service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Runs loadOwnImage on this thread and assigns scaledOwnBitmap only when loading finishes.
        service.scaledOwnBitmap = service.loadOwnImage(ServiceWallpaper.screenWidth, ServiceWallpaper.screenHeight);
    }
}
