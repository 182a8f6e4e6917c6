/*
 * Decodes the overlay drawable on a thread of its own and stores the result in the service's
 * shared overlayBitmap field.
 */
package dordador.livewallpaper.love;

class OverlayLoaderThread extends Thread {
    final ServiceWallpaper service;

    OverlayLoaderThread(ServiceWallpaper service) {
        this.service = service;
    }

    @Override
    public void run() {
        // drawFrame skips the rotating layer while overlayBitmap is still null.
        service.overlayBitmap = service.loadImage1();
    }
}
