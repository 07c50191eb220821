/*
 * Static helpers that write the device location into UserSession and throttle a prompt to turn on
 * Wi-Fi. clearLocation and setLocation blank the city fields, so the coordinates they set are not
 * paired with an older city. setCityLocation fills the city fields only when CityRegistry resolves
 * the city name to an id.
 */
package com.rentedor.vfood.api3;

import java.util.List;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.rentedor.framework.util.CityAddress;
import com.rentedor.framework.util.MyApplication;
import com.rentedor.framework.util.ToastUtil;
import com.rentedor.vfood.support.CityRegistry;

public final class LocationHelper {
    private static long lastWifiPromptTime = 0L;

    public static void clearLocation() {
        UserSession.setLat("");
        UserSession.setLon("");
        UserSession.setCityDetailName("");
        UserSession.setGpsCityName("");
        UserSession.setGpsCityId("");
    }
    
    public static void setLocation(String lat, String lon) {
        UserSession.setLat(lat);
        UserSession.setLon(lon);
        UserSession.setCityDetailName("");
        UserSession.setGpsCityName("");
        UserSession.setGpsCityId("");
    }

    public static void setCityLocation(String lat, String lon, List<CityAddress> list) {
        // Only the first address is used; an empty list makes get(0) throw.
        CityAddress city = list.get(0);
        String detail = city.address, name = city.city;
        String id = CityRegistry.getInstance().findCityIdByName(name);
        
        // An unknown city leaves the whole session untouched, lat and lon included. A match also
        // records the restore city id and name.
        if (TextUtils.isEmpty(id) == false) {
            UserSession.setLat(lat);
            UserSession.setLon(lon);
            // Only the first "中国" in the detail address is removed.
            UserSession.setCityDetailName(detail.replaceFirst("中国", ""));
            UserSession.setGpsCityName(name);
            UserSession.setGpsCityId(id);
            UserSession.setGpsRestoreCityId(id);
            UserSession.setGpsRestoreCityName(name);
        }
    }
    
    public static void promptEnableWifi() {
        long currentTime = System.currentTimeMillis();
        
        // 5 * 60 * 1000 is five minutes in milliseconds. The timestamp is updated only when the
        // toast is shown, so while Wi-Fi is on the check runs again on every call.
        if (currentTime - lastWifiPromptTime > 5 * 60 * 1000) {
            WifiManager wifiManager = (WifiManager) MyApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
            
            if (wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
                lastWifiPromptTime = currentTime;
                ToastUtil.showShort("请打开Wifi以提高定位精度");
            }
        }
    }
}
