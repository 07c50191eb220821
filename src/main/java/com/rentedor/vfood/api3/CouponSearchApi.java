/*
 * Runs a coupon search through CouponApi.getCompanyCoupons and returns an Object[2] holding a list
 * of MapEntity items and the total. The flow matches the list loaders: getBodyOrThrow on the
 * result, read and log the body, parseResponse, then one entity per element of the "data" array.
 * Any JSONException is rethrown as CodedException, so no partial list is returned.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.CompanySearchApi;
import com.rentedor.vfood.api2.CouponApi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索优惠券相关的网络API操作类
 *
 */
public final class CouponSearchApi extends AbstractApi {

    /**
     * Request object used by searchCoupons.
     */
    private CouponApi couponListRequest;
    private CompanySearchApi couponSearchRequest;

    public CouponSearchApi() {
        couponListRequest = new CouponApi();
        couponSearchRequest = new CompanySearchApi();
    }

    /**
     * cityId, query, type and from are passed to getCompanyCoupons in that order.
     */
    public final Object[] searchCoupons(String cityId, String query, int type, int from) throws CodedException {
        HttpResult result = couponListRequest.getCompanyCoupons(cityId, query, type, from);

        getBodyOrThrow(result);

        Object[] returnValues = new Object[2];
        String body = result.getBody();

        Logger.log(body);

        ArrayList<MapEntity> couponList = new ArrayList<MapEntity>();

        returnValues[0] = couponList;

        try {
            JSONObject json = parseResponse(body);

            JSONArray data = json.getJSONArray("data");
            // Here total is read with getString, so slot 1 holds a String rather than the Integer
            // the list loaders return, and callers must not cast it to Integer.
            returnValues[1] = json.getString("total");

            int count = data.length();

            for (int i = 0; i < count; i++) {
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
                // Key 14 holds mobile_img_small here, not profile_image_url, and no conditions
                // field under key 17 is stored.
                entity.put(14, item.getString("mobile_img_small"));
                entity.put(6, item.getString("mobile_img_big"));
                entity.put(7, item.getString("hmUserPartByNow"));
                entity.put(8, item.getString("hmUserPartOnlyToday"));

                couponList.add(entity);
            }

            return returnValues;

        } catch (JSONException e) {
            throw new CodedException(e);
        }

    }

}
