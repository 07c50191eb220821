/*
 * Background thread that downloads the launch image from a URL and saves its bytes under the same
 * stored name that ClearLaunchImageThread deletes, then records fileName in UserSession.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.cache.BitmapDownloader;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.storage.ContextFileStore;

import java.io.IOException;

final class DownloadLaunchImageThread extends Thread {
    final LaunchImageCallback callback;

    private final String url;
    private final String fileName;

    DownloadLaunchImageThread(final LaunchImageCallback callback, final String url, final String fileName) {
        this.callback = callback;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        try {
            final Object[] data = BitmapDownloader.downloadBitmap(this.url, 10);
            // The downloader returns an array whose second slot holds the raw bytes, and this cast
            // assumes that slot is a byte array.
            final byte[] bitmapData = (byte[]) data[1];
            // With no bytes, nothing is saved and the name recorded in UserSession is left
            // unchanged.
            if (bitmapData != null) {
                ContextFileStore.getInstance(this.callback.activity.getApplicationContext()).save(bitmapData, "TMP_LAUNCH_BACKGROUND");
                // Remember the name of the latest launch image.
                UserSession.setLatestLaunchImage(this.fileName);
            }
        } catch (OutOfMemoryError e) {
            // Running out of memory on a large image, or a network failure, is printed and ends
            // the thread without saving.
            e.printStackTrace();
        } catch (IOException ie) {
            ie.printStackTrace();
        }
    }
}
