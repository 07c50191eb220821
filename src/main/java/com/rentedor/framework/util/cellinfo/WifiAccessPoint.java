/*
 * Holds one access point's BSSID, signal level and SSID, taken from a scan result or passed in
 * directly, and serializes it as a JSON object. Equality and hashing both use BSSID and signal
 * level together, so entries with the same BSSID but different levels stay distinct.
 */
package com.rentedor.framework.util.cellinfo;

import android.net.wifi.ScanResult;

import org.json.JSONObject;

public final class WifiAccessPoint implements Comparable {
    public final String bssid;
    public final int signalLevel;
    public final String ssid;

    final LocationStore store;

    public WifiAccessPoint(LocationStore store, ScanResult scanResult) {
        this.store = store;
        this.bssid = scanResult.BSSID;
        this.signalLevel = scanResult.level;
        this.ssid = scanResult.SSID;
    }

    public WifiAccessPoint(LocationStore store, String bssid, int signalLevel, String ssid) {
        this.store = store;
        this.bssid = bssid;
        this.signalLevel = signalLevel;
        this.ssid = ssid;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof WifiAccessPoint) && ((WifiAccessPoint) obj).signalLevel == this.signalLevel && ((WifiAccessPoint) obj).bssid.equals(this.bssid));
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.bssid.hashCode() ^ this.signalLevel;
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        // A failed put is swallowed, leaving whatever keys were already set in the returned
        // object.
        try {
            json.put("mac_address", this.bssid);
            json.put("signal_strength", this.signalLevel);
            json.put("ssid", this.ssid);
            json.put("age", 0);
        } catch (Exception e) {
        }
        return json;
    }

    // 按信号强度从强到弱排序
    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // Subtracts this level from the other's, so stronger signals sort first: for levels -40
        // and -70 this gives -70 - (-40) = -30, placing -40 ahead.
        return ((WifiAccessPoint) obj).signalLevel - this.signalLevel;
    }
}
