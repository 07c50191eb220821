/*
 * Holds the state of a wifi-scan location cycle and shares it, through package-private fields,
 * with ScanHandler, ScanReceiver and WifiLocationTask. The constructor registers a receiver for
 * scan-result and wifi-state broadcasts on the given context. onWifiEnabled moves the cycle into
 * state 2 and messages the handler, and the task later returns it to 1.
 */
package com.rentedor.framework.util.cellinfo;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;

/**
 * wifi扫描定位的状态：1 空闲，2 扫描中，3 已提交扫描结果。
 * 由ScanReceiver和ScanHandler推进各阶段。
 */
public final class GeoCoder {

    /**
     * Set to 2 by onWifiEnabled and back to 1 by WifiLocationTask.onPostExecute; log prints it.
     */
    int state = 1;

    Handler handler;

    WifiLocationTask locationTask;

    LocationStore locationStore;

    /**
     * Wall-clock milliseconds recording when state 2 began.
     */
    long scanStartTime;

    boolean enablingWifi;

    boolean keepWifiOn;

    boolean wifiEnabledByScan;

    public GeoCoder(Context context) {
        this.locationStore = new LocationStore(context);
        this.handler = new ScanHandler(this, (byte) 0);
        IntentFilter filter = new IntentFilter("android.net.wifi.SCAN_RESULTS");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        context.registerReceiver(new ScanReceiver(this, (byte) 0), filter);
    }

    /**
     * wifi已打开，开始扫描阶段
     */
    final void onWifiEnabled() {
        this.enablingWifi = false;
        this.state = 2;
        this.scanStartTime = System.currentTimeMillis();
        // State and start time are set before the message is queued, so ScanHandler already sees
        // state 2 and the start time when it handles message 2.
        this.handler.sendEmptyMessage(2);
    }

    static void log(GeoCoder geoCoder, String msg) {
        // Every log line carries the current state number, which shows the phase that wrote it.
        Log.d("GeoCoder", "state " + geoCoder.state + ": " + msg);
    }
}
