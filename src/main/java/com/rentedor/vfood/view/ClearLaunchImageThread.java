/*
 * Background thread that deletes the stored launch image, reaching the app's file store through
 * the callback's activity context.
 */
package com.rentedor.vfood.view;

import com.rentedor.vfood.storage.ContextFileStore;

final class ClearLaunchImageThread extends Thread {
    final LaunchImageCallback callback;

    ClearLaunchImageThread(final LaunchImageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // An exception from the store is printed and swallowed, and nothing is reported back
            // to the callback.
            ContextFileStore.getInstance(this.callback.activity.getApplicationContext()).delete("TMP_LAUNCH_BACKGROUND");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
