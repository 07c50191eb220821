/*
 * Result handler for the launch image URL. An empty or missing URL starts ClearLaunchImageThread
 * to delete the stored image, and a URL that differs from the one held in UserSession starts
 * DownloadLaunchImageThread.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api3.UserSession;

final class LaunchImageCallback extends SimpleCallback {
    final HomeActivity activity;

    LaunchImageCallback(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final Object result) {
        final String url = (String) result;

        if (url == null || "".equals(url.trim())) {
            new ClearLaunchImageThread(this).start();
        } else if (!url.equals(UserSession.getLatestLaunchImage())) {
            String fileName = null;
            int dot = url.lastIndexOf(".");
            int sla = url.lastIndexOf("/") + 1;
            // The file name is the text between the last slash and the last dot, so "x/y/pic.png"
            // gives "pic"; with no slash, no dot, or the dot before the slash, it stays null.
            if (dot == -1 || sla == 0 || dot < sla) {
            } else {
                fileName = url.substring(sla, dot);
            }

            Logger.verbose("[Launch img name]:" + fileName);

            new DownloadLaunchImageThread(this, url, fileName).start();
        }
    }

    @Override
    public void onError(final FrameworkException exception) {
        exception.printStackTrace();
        Logger.error("Fail to get update launch image!");
    }
}
