/*
 * Takes the result of a reverse-geocoding lookup for AddMerchantActivity and reports it as a
 * what-0 message on the activity's handler. The message carries the found address text, or a
 * prompt when no address or no supported city was found. A found city that CityRegistry knows also
 * sets activity.cityId. Each callback keeps the requestId it was created with and compares it with
 * activity.requestCounter when a result arrives.
 */
package com.rentedor.vfood.view;

import android.text.TextUtils;

import com.rentedor.framework.util.CityAddress;
import com.rentedor.framework.util.GeoCallback;
import com.rentedor.vfood.support.CityRegistry;

import java.util.List;

/**
 * Results for a requestId that no longer matches requestCounter are dropped, so older lookups
 * cannot overwrite newer ones.
 */
final class AddressLocationCallback implements GeoCallback {
    /**
     * Shared with the activity: read for requestCounter and handler, written for cityId.
     */
    final AddMerchantActivity activity;
    private int requestId;
    
    public AddressLocationCallback(AddMerchantActivity activity, int requestId) {
        this.activity = activity;
        this.requestId = requestId;
    }

    @Override
    public void onLocateFailed() {
        // 不作提示
    }

    @Override
    public void onAddressNotFound(String lat, String lng) {
        if (activity.requestCounter == requestId) {
            activity.handler.sendMessage(activity.handler.obtainMessage(0, "无法获取地址"));
        }
    }

    @Override
    public void onAddressFound(String lat, String lng, List addresses) {
        if (activity.requestCounter == requestId) {
            // Only the first address in the list is used; its city name is looked up in
            // CityRegistry to get the id.
            CityAddress address = (CityAddress) addresses.get(0);
            String cityName = address.city;
            String cityId = CityRegistry.getInstance().findCityIdByName(cityName);
            // An unknown city leaves activity.cityId as it was and shows the unsupported-city
            // prompt instead of the address.
            if (!TextUtils.isEmpty(cityId)) {
                activity.cityId = cityId;
                activity.handler.sendMessage(activity.handler.obtainMessage(0, address.address));
            } else {
                activity.handler.sendMessage(activity.handler.obtainMessage(0, "暂不支持该城市"));
            }
        }
    }

    @Override
    public void onLocated() {
    }

}
