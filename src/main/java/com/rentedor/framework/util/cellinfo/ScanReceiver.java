/*
 * Receives Wi-Fi broadcasts for a GeoCoder and ignores all of them unless its state is 2. A
 * finished scan schedules message 5 on the GeoCoder's handler, and ScanHandler turns that into a
 * location request. If Wi-Fi reports enabled while the GeoCoder is enabling it, a scan starts and
 * the receiver records that the scan turned Wi-Fi on, so ScanHandler can switch it off later.
 */
package com.rentedor.framework.util.cellinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

/**
 * 侦查wifi的广播接收器
 */
final class ScanReceiver extends BroadcastReceiver {

    final GeoCoder geoCoder;

    private ScanReceiver(GeoCoder geoCoder) {
        this.geoCoder = geoCoder;
    }

    ScanReceiver(GeoCoder geoCoder, byte b) {
        this(geoCoder);
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        if (this.geoCoder.state != 2) {
            return;
        }
        if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
            GeoCoder.log(this.geoCoder, "WIFI SCAN COMPLETE");
            // Removing any queued 5 first keeps a burst of scan-result broadcasts down to one
            // pending request.
            this.geoCoder.handler.removeMessages(5);
            // If fewer than 4000 ms have passed since scanStartTime, message 5 is held back another
            // 4000 ms; otherwise it goes out at once.
            if (System.currentTimeMillis() - this.geoCoder.scanStartTime < 4000) {
                this.geoCoder.handler.sendEmptyMessageDelayed(5, 4000L);
                return;
            } else {
                this.geoCoder.handler.sendEmptyMessage(5);
                return;
            }
        }
        if (this.geoCoder.enablingWifi && WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())
                && intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN) == WifiManager.WIFI_STATE_ENABLED) {
            this.geoCoder.locationStore.getWifiManager().startScan();
            this.geoCoder.wifiEnabledByScan = true;
            this.geoCoder.onWifiEnabled();
            GeoCoder.log(this.geoCoder, "WIFI ENABLED");
        }
    }
}
