/*
 * Fetches stores through CouponUseStoreApi.getCouponUseStores, passing the two strings and two
 * ints straight through. Each store becomes a MapEntity row keyed 1 id, 2 name, 3 address, 4
 * phone, 6 formatted distance, 7 map_x and 8 map_y. Rows are added to the list returned by
 * getItems. The total comes from the response's own total field.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.CouponUseStoreApi;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NearbyShopApi extends BaseApi {
    public static PagedResult getNearbyShops(final String str, final String str2, final int i, final int i2) throws CodedException {
        CouponUseStoreApi couApi = new CouponUseStoreApi();
        String body = getBodyOrThrow(CouponUseStoreApi.getCouponUseStores(str, str2, i, i2));

        Logger.debug(body);
        PagedResult pagedResult = new PagedResult();
        List items = pagedResult.getItems();
        try {
            JSONObject jsonObject = parseResponse(body);
            // An absent or null data array leaves the items empty, but total is still required.
            if (!jsonObject.isNull("data")) {
                JSONArray data = jsonObject.getJSONArray("data");
                for (int len = data.length(), j = 0; j < len; ++j) {
                    JSONObject singleData = data.getJSONObject(j);
                    MapEntity mapEntity = new MapEntity();
                    mapEntity.put(Integer.valueOf(1), singleData.getString("id"));
                    mapEntity.put(Integer.valueOf(2), singleData.getString("name"));
                    mapEntity.put(Integer.valueOf(3), singleData.getString("address"));
                    mapEntity.put(Integer.valueOf(4), singleData.getString("phone"));

                    if (!singleData.isNull("map_y")) {
                        mapEntity.put(Integer.valueOf(8), singleData.getString("map_y"));
                    }
                    if (!singleData.isNull("map_x")) {
                        mapEntity.put(Integer.valueOf(7), singleData.getString("map_x"));
                    }
                    if (!singleData.isNull("distance")) {
                        // Distance is truncated to whole meters. Zero or negative gives an empty
                        // string; under 1000 gives meters such as "850m".
                        int distance = (int) singleData.getDouble("distance");
                        if (distance <= 0) {
                            mapEntity.put(Integer.valueOf(6), "");
                        } else if (distance < 1000) {
                            mapEntity.put(Integer.valueOf(6), new StringBuilder(String.valueOf(distance)).append("m").toString());
                        } else {
                            // From 1000 up the value drops to tens of meters and prints whole km
                            // when that divides by 100, else a decimal: 2000 gives 200 and "2km",
                            // 1234 gives 123 and "1.23km", 1505 gives 150 and "1.5km".
                            int distance_tmp = distance / 10;
                            String dis = distance_tmp % 100 == 0 ? String.valueOf(distance_tmp / 100) : String.valueOf(distance_tmp / 100.0);
                            mapEntity.put(Integer.valueOf(6), new StringBuilder(String.valueOf(dis)).append("km").toString());
                        }
                    }
                    items.add(mapEntity);
                }
            }
            // A missing total throws CodedException here even after every row parsed.
            pagedResult.setTotal(jsonObject.getInt("total"));
            return pagedResult;
        } catch (JSONException e) {
            throw new CodedException(e);
        }
    }
}
