/*
 * Fetches coupon data from two request classes and turns each JSON reply into MapEntity objects
 * keyed by small integers. Both static methods follow the same path: call the request, pass its
 * result through getBodyOrThrow to get the body, log it, then parse. Any JSONException raised
 * while reading fields is rethrown as CodedException. loadJoinCount checks the "success" flag
 * itself, while loadCouponDetail hands the body to parseResponse first. The class holds no state,
 * so the calls may come in any order.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.exception.ApiException;
import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.CouponDetail110Api;
import com.rentedor.vfood.api2.CouponLeftJoinedApi;

import org.json.JSONException;
import org.json.JSONObject;

public final class CouponInfoApi extends AbstractApi {

    /**
     * Returns one entity whose key 1 holds the "leftjoined" integer from the reply's data object.
     */
    public static MapEntity loadJoinCount(String guid, String couponId) throws CodedException {
        CouponLeftJoinedApi api = new CouponLeftJoinedApi();
        String body = getBodyOrThrow(api.getLeftJoined(guid, couponId));
        Logger.log(body);
        try {
            JSONObject json = new JSONObject(body);

            // When "success" is false, the server's error_code and error strings become an
            // ApiException instead of an entity.
            if (json.getBoolean("success")) {
                JSONObject data = json.getJSONObject("data");
                MapEntity entity = new MapEntity();

                entity.put(1, data.getInt("leftjoined"));

                return entity;
            } else
                throw new ApiException(json.getString("error_code"), json.getString("error"));
        } catch (JSONException e) {
            throw new CodedException(e);
        }
    }

    /**
     * Returns two entities: index 0 holds coupon fields and index 1 holds store information. A
     * missing required field makes getString throw, and the call then fails with CodedException.
     */
    public static MapEntity[] loadCouponDetail(String guid, String couponId, String userId) throws CodedException {
        CouponDetail110Api api = new CouponDetail110Api();
        String body = getBodyOrThrow(api.getCouponDetail110(guid, couponId, userId));

        Logger.log(body);

        try {
            JSONObject data = parseResponse(body).getJSONObject("data");

            // coupon_scope is optional, so key 13 may be absent from entities[0], while every
            // later getString field is required.
            MapEntity[] entities = { new MapEntity(), new MapEntity() };

            if (!data.isNull("coupon_scope"))
                entities[0].put(13, data.getString("coupon_scope"));
            entities[0].put(7, data.getString("hmUserPartByNow"));
            entities[0].put(8, data.getString("hmUserPartOnlyToday"));
            entities[0].put(14, data.getString("coupon_content"));
            entities[0].put(15, data.getString("coupon_readme"));
            entities[0].put(16, data.getString("coupon_start"));
            entities[0].put(17, data.getString("coupon_end"));
            entities[0].put(18, data.getString("rules"));
            entities[0].put(22, data.getString("phone"));

            JSONObject store = data.getJSONObject("store");

            int total = store.getInt("total");
            // Key -1 holds the store count whether or not store details follow.
            entities[1].put(-1, total);

            // Store details are read only when exactly one store is listed. With zero or several
            // stores, entities[1] carries just the count.
            if (total == 1) {
                JSONObject store2 = store.getJSONArray("result").getJSONObject(0);

                entities[1].put(1, store2.getString("id"));
                entities[1].put(2, store2.getString("name"));
                entities[1].put(3, store2.getString("address"));
                entities[1].put(4, store2.getString("phone"));

                // Both coordinates are optional; map_y goes under key 8 and map_x under key 7.
                if (!store2.isNull("map_y"))
                    entities[1].put(8, store2.getString("map_y"));

                if (!store2.isNull("map_x"))
                    entities[1].put(7, store2.getString("map_x"));

                if (!store2.isNull("distance")) {
                    // The double distance is truncated to a whole number before formatting.
                    int distance = (int) store2.getDouble("distance");

                    // A zero or negative distance is stored as an empty string under key 6.
                    if (distance <= 0) {
                        entities[1].put(6, "");
                    } else {
                        if (distance >= 1000) {
                            // A value of 1000 or more is divided by 10 and shown in km with up to
                            // two decimals. For example, 2350 becomes 235, which is not a multiple
                            // of 100, so it prints 2.35km. 3000 becomes 300 and prints 3km. 1005
                            // becomes 100 and also prints 1km.
                            distance = (int) distance / 10;
                            String distanceStr = (distance % 100 == 0) ? "" + distance / 100 : "" + distance * 1.0
                                    / 100;
                            entities[1].put(6, distanceStr + "km");
                        } else {
                            // Below 1000 the whole number is shown with "m", so 850 gives 850m.
                            entities[1].put(6, "" + distance + "m");
                        }
                    }
                }
            }

            return entities;
        } catch (JSONException e) {
            throw new CodedException(e);
        }
    }

}
