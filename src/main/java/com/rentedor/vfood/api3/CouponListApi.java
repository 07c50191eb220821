/*
 * Loads coupon lists from five different CouponApi requests and turns each reply into the same
 * shape. That shape is an Object[2] whose slot 0 is an ArrayList with one MapEntity per item of
 * the reply's "data" array, and whose slot 1 is the Integer from "total". Every method calls its
 * request, passes the HttpResult through getBodyOrThrow, reads and logs the body, then parses it
 * through parseResponse. The same integer keys carry the same JSON fields across methods, except
 * that three loaders store profile_image_url under key 14 and two store mobile_img_small under key
 * 16. A JSONException on any field is rethrown as CodedException, so a caller gets either the full
 * list or an exception, never a partial list.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.CouponApi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券列表相关网络API操作类
 *
 */
public final class CouponListApi extends AbstractApi {

    /**
     * Created once in the constructor and shared by all five loaders.
     */
    private CouponApi couponListRequest;

    public CouponListApi() {
        couponListRequest = new CouponApi();
    }

    /**
     * The arguments reach getNearbyCoupons in a different order (current, isAll, user, type,
     * order) than this method declares them. Only this loader adds key 15 for distance.
     */
    public final Object[] loadNearbyCoupons(int type, int order, int user, String current, int isAll) throws CodedException {
        HttpResult result = couponListRequest.getNearbyCoupons(current, isAll, user, type, order);

        // The body is read only after getBodyOrThrow(result) returns.
        getBodyOrThrow(result);

        Object[] returnValues = new Object[2];

        String body = result.getBody();

        Logger.log(body);

        // The list sits in slot 0 before parsing starts, and items are appended in the reply's
        // order.
        ArrayList<MapEntity> couponList = new ArrayList<MapEntity>();

        returnValues[0] = couponList;

        try {
            JSONObject json = parseResponse(body);

            JSONArray data = json.getJSONArray("data");
            // total comes from the reply's own field, not from data.length(), so it can differ
            // from the number of items in slot 0.
            returnValues[1] = json.getInt("total");

            // An empty data array yields an empty list but still a total.
            int count = data.length();

            for (int i = 0; i < count; i++) {
                JSONObject item = data.getJSONObject(i);
                MapEntity entity = new MapEntity();

                // Every field read here except distance is required; one missing field aborts the
                // whole list.
                entity.put(1, item.getString("coupon_id"));
                entity.put(2, item.getString("coupon_type_id"));
                entity.put(7, item.getString("hmUserPartByNow"));
                entity.put(4, item.getString("coupon_name"));
                entity.put(5, item.getString("vice_name"));
                entity.put(3, item.getString("weibo_id"));
                entity.put(13, item.getString("company_name"));
                entity.put(14, item.getString("profile_image_url"));
                entity.put(9, item.getString("coupon_activity_start"));
                entity.put(10, item.getString("coupon_activity_end"));
                entity.put(11, item.getString("coupon_partake_start"));
                entity.put(12, item.getString("coupon_partake_end"));
                entity.put(6, item.getString("mobile_img_big"));
                entity.put(8, item.getString("hmUserPartOnlyToday"));
                entity.put(17, item.getString("conditions"));
                // A null or absent distance is stored as "0", so every nearby item has key 15.
                if (!item.isNull("distance")) {
                    entity.put(15, item.getString("distance"));
                } else {
                    entity.put(15, "0");
                }

                couponList.add(entity);

            }

            return returnValues;

        } catch (JSONException e) {
            throw new CodedException(e);
        }

    }

    /**
     * Uses getActivitiesByCity and passes custom through unchanged. Items get the same keys as the
     * nearby list except key 15.
     */
    public final Object[] loadCouponsByStore(int type, int order, String current, String custom) throws CodedException {
        HttpResult result = couponListRequest.getActivitiesByCity(current, type, order, custom);

        getBodyOrThrow(result);

        Object[] returnValues = new Object[2];

        String body = result.getBody();

        Logger.log(body);

        ArrayList<MapEntity> couponList = new ArrayList<MapEntity>();

        returnValues[0] = couponList;

        try {
            JSONObject json = parseResponse(body);

            JSONArray data = json.getJSONArray("data");
            // Read with getInt, so slot 1 holds an Integer, matching the other loaders in this
            // class.
            returnValues[1] = json.getInt("total");

            int count = data.length();

            for (int i = 0; i < count; i++) {
                JSONObject item = data.getJSONObject(i);
                MapEntity entity = new MapEntity();

                entity.put(1, item.getString("coupon_id"));
                entity.put(2, item.getString("coupon_type_id"));
                entity.put(7, item.getString("hmUserPartByNow"));
                entity.put(4, item.getString("coupon_name"));
                entity.put(5, item.getString("vice_name"));
                entity.put(3, item.getString("weibo_id"));
                entity.put(13, item.getString("company_name"));
                entity.put(14, item.getString("profile_image_url"));
                entity.put(9, item.getString("coupon_activity_start"));
                entity.put(10, item.getString("coupon_activity_end"));
                entity.put(11, item.getString("coupon_partake_start"));
                entity.put(12, item.getString("coupon_partake_end"));
                entity.put(6, item.getString("mobile_img_big"));
                entity.put(8, item.getString("hmUserPartOnlyToday"));
                entity.put(17, item.getString("conditions"));

                couponList.add(entity);

            }

            return returnValues;

        } catch (JSONException e) {
            throw new CodedException(e);
        }

    }

    /**
     * companyId, page and count go to getStoreCoupons unchanged. count is the requested page size,
     * while the loop runs over _count, the number of items actually returned.
     */
    public final Object[] loadCouponsByPage(String companyId, int page, int count) throws CodedException {
        HttpResult result = couponListRequest.getStoreCoupons(companyId, page, count);

        getBodyOrThrow(result);

        Object[] returnValues = new Object[2];

        String body = result.getBody();

        Logger.log(body);

        ArrayList<MapEntity> couponList = new ArrayList<MapEntity>();

        returnValues[0] = couponList;

        try {
            JSONObject json = parseResponse(body);

            JSONArray data = json.getJSONArray("data");
            returnValues[1] = json.getInt("total");

            int _count = data.length();

            for (int i = 0; i < _count; i++) {
                JSONObject item = data.getJSONObject(i);
                MapEntity entity = new MapEntity();

                entity.put(1, item.getString("coupon_id"));
                entity.put(4, item.getString("coupon_name"));
                entity.put(5, item.getString("vice_name"));
                entity.put(3, item.getString("weibo_id"));
                entity.put(13, item.getString("company_name"));
                entity.put(2, item.getString("coupon_type_id"));
                entity.put(9, item.getString("coupon_activity_start"));
                entity.put(10, item.getString("coupon_activity_end"));
                entity.put(11, item.getString("coupon_partake_start"));
                entity.put(12, item.getString("coupon_partake_end"));
                // The small image goes under key 16 here, and no profile_image_url is read for
                // these items.
                entity.put(16, item.getString("mobile_img_small"));
                entity.put(6, item.getString("mobile_img_big"));
                entity.put(7, item.getString("hmUserPartByNow"));
                entity.put(8, item.getString("hmUserPartOnlyToday"));
                entity.put(17, item.getString("conditions"));

                couponList.add(entity);

            }

            return returnValues;

        } catch (JSONException e) {
            throw new CodedException(e);
        }

    }

    /**
     * Uses getCompanyCoupons(cityName, cityId, page, count). Its items use the same key layout as
     * loadCouponsByPage.
     */
    public final Object[] loadCouponsByCity(String cityName, String cityId, int page, int count) throws CodedException {
        HttpResult result = couponListRequest.getCompanyCoupons(cityName, cityId, page, count);

        getBodyOrThrow(result);

        Object[] returnValues = new Object[2];

        String body = result.getBody();

        Logger.log(body);

        ArrayList<MapEntity> couponList = new ArrayList<MapEntity>();

        returnValues[0] = couponList;

        try {
            JSONObject json = parseResponse(body);

            JSONArray data = json.getJSONArray("data");
            returnValues[1] = json.getInt("total");

            // A separate name is needed because a local named count would clash with the page-size
            // parameter.
            int _count = data.length();

            for (int i = 0; i < _count; i++) {
                JSONObject item = data.getJSONObject(i);
                MapEntity entity = new MapEntity();

                entity.put(1, item.getString("coupon_id"));
                entity.put(4, item.getString("coupon_name"));
                entity.put(5, item.getString("vice_name"));
                entity.put(3, item.getString("weibo_id"));
                entity.put(13, item.getString("company_name"));
                entity.put(2, item.getString("coupon_type_id"));
                entity.put(9, item.getString("coupon_activity_start"));
                entity.put(10, item.getString("coupon_activity_end"));
                entity.put(11, item.getString("coupon_partake_start"));
                entity.put(12, item.getString("coupon_partake_end"));
                entity.put(16, item.getString("mobile_img_small"));
                entity.put(6, item.getString("mobile_img_big"));
                entity.put(7, item.getString("hmUserPartByNow"));
                entity.put(8, item.getString("hmUserPartOnlyToday"));
                entity.put(17, item.getString("conditions"));

                couponList.add(entity);

            }

            return returnValues;

        } catch (JSONException e) {
            throw new CodedException(e);
        }

    }

    /**
     * Uses getTicketsByCity. The arguments and item keys match loadCouponsByStore; only the
     * request differs.
     */
    public final Object[] loadCouponsByCategory(int type, int order, String current, String custom) throws CodedException {
        HttpResult result = couponListRequest.getTicketsByCity(current, type, order, custom);

        getBodyOrThrow(result);

        Object[] returnValues = new Object[2];

        String body = result.getBody();

        Logger.log(body);

        ArrayList<MapEntity> couponList = new ArrayList<MapEntity>();

        returnValues[0] = couponList;

        try {
            JSONObject json = parseResponse(body);

            JSONArray data = json.getJSONArray("data");
            // An empty page still returns the server's total in slot 1.
            returnValues[1] = json.getInt("total");

            int count = data.length();

            for (int i = 0; i < count; i++) {
                JSONObject item = data.getJSONObject(i);
                MapEntity entity = new MapEntity();

                entity.put(1, item.getString("coupon_id"));
                entity.put(2, item.getString("coupon_type_id"));
                entity.put(7, item.getString("hmUserPartByNow"));
                entity.put(4, item.getString("coupon_name"));
                entity.put(5, item.getString("vice_name"));
                entity.put(3, item.getString("weibo_id"));
                entity.put(13, item.getString("company_name"));
                entity.put(14, item.getString("profile_image_url"));
                entity.put(9, item.getString("coupon_activity_start"));
                entity.put(10, item.getString("coupon_activity_end"));
                entity.put(11, item.getString("coupon_partake_start"));
                entity.put(12, item.getString("coupon_partake_end"));
                entity.put(6, item.getString("mobile_img_big"));
                entity.put(8, item.getString("hmUserPartOnlyToday"));
                entity.put(17, item.getString("conditions"));

                couponList.add(entity);

            }

            return returnValues;

        } catch (JSONException e) {
            throw new CodedException(e);
        }

    }

}
