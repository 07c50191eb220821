/*
 * Gathers the Wi-Fi access points the device can see and turns them into a JSON array. toJson
 * calls collectAccessPoints, which puts the currently connected access point first and then adds
 * each scan result. Each entry is wrapped as a WifiAccessPoint and serialized by its own toJson.
 * When Wi-Fi is off the result is an empty array.
 */
package com.rentedor.framework.util.cellinfo;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

/**
 * 封装wifi的扫描工具
 */
public final class LocationStore {

    private WifiManager wifiManager;

    public LocationStore(Context context) {
        this.wifiManager = (WifiManager) context.getSystemService("wifi");
    }

    /**
     * Scan results are read as the WifiManager last reported them; no new scan is started here,
     * and a disabled radio yields an empty list.
     */
    private List collectAccessPoints() {
        ArrayList arrayList;
        WifiAccessPoint wifiAccessPoint;
        if (this.wifiManager.isWifiEnabled()) {
            WifiInfo connectionInfo = this.wifiManager.getConnectionInfo();
            if (connectionInfo != null) {
                String bssid = connectionInfo.getBSSID();
                int rssi = connectionInfo.getRssi();
                String ssid = connectionInfo.getSSID();
                wifiAccessPoint = new WifiAccessPoint(this, bssid, rssi, ssid);
            } else {
                wifiAccessPoint = null;
            }
            arrayList = new ArrayList();
            if (wifiAccessPoint != null) {
                arrayList.add(wifiAccessPoint);
            }
            // 当前连接的热点已在列表首位，扫描结果中跳过相同的
            Iterator it = this.wifiManager.getScanResults().iterator();
            while (it.hasNext()) {
                WifiAccessPoint scannedAccessPoint = new WifiAccessPoint(this, (ScanResult) it.next());
                // Equality needs both the same BSSID and the same signal level, so a scan entry is
                // skipped only when both match the connected one.
                if (!scannedAccessPoint.equals(wifiAccessPoint)) {
                    arrayList.add(scannedAccessPoint);
                }
            }
        } else {
            arrayList = new ArrayList();
        }
        return arrayList;
    }

    public final WifiManager getWifiManager() {
        return this.wifiManager;
    }

    public final JSONArray toJson() {
        JSONArray array = new JSONArray();
        // Any exception while collecting or serializing is logged, and the array built up to that
        // point is returned.
        try {
            for (WifiAccessPoint wifiAccessPoint : (List<WifiAccessPoint>) collectAccessPoints()) {
                array.put(wifiAccessPoint.toJson());
            }
        } catch (Exception e) {
            Log.e("location", e.getMessage());
        }
        return array;
    }
}
