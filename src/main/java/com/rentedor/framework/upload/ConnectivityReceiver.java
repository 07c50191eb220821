/*
 * Listens for connectivity changes through the filter UploadQueue registers. When Wi‑Fi or mobile
 * data is connected it asks the queue to resume, which wakes the sender only if it had paused on a
 * network error; losing the connection is only logged.
 */
package com.rentedor.framework.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.MyApplication;

final class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Queue that created this receiver; onReceive reaches the queue through
     * UploadQueue.getInstance() instead.
     */
    final UploadQueue manager;

    ConnectivityReceiver(final UploadQueue manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();

        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            Logger.log("网络状态已经改变");

            ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getInstance()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Wi‑Fi is checked before mobile, and either one leads to the same resume call;
            // getNetworkInfo can return null for a network type the device lacks, hence the null
            // checks.
            if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
                Logger.log("已连接 WIFI");
                UploadQueue.getInstance().resume();
            } else if (mobNetInfo != null && mobNetInfo.isConnected()) {
                Logger.log("已连接 2G");
                UploadQueue.getInstance().resume();
            } else {
                Logger.log("网络关闭");
            }
        }
    }
}
