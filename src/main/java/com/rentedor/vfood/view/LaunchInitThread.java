/*
 * Starts the upload queue away from the main thread while the launch screen is up. run only calls
 * UploadQueue.getInstance, so any setup done when the queue instance is created happens on this
 * background thread and not in the UI.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.upload.UploadQueue;

final class LaunchInitThread extends Thread
{
    // ---------------------------------------------------- Final member attributes ---------------------------------------------------

    final LaunchActivity outer;

    // --------------------------------------------------------- Constructors ---------------------------------------------------------

    LaunchInitThread(final LaunchActivity outer)
    {
        this.outer = outer;
    }

    // -------------------------------------------------------- Thread methods ------------------------------------------------------

    @Override
    public void run()
    {
        // 初始化上传队列 :
        UploadQueue.getInstance();
    }
}
