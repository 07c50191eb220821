/*
 * Serves coupon pages from the local ItemStore cache or from the network through CouponInfoApi.
 * fetchCoupons parses the response, saves the parsed page into the cache and returns it as a
 * two-slot array: slot 0 holds the coupon list and slot 1 the boxed server total.
 */
package com.rentedor.vfood.api3;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.CouponInfoApi;
import com.rentedor.vfood.db.schema.ItemStore;
import com.rentedor.vfood.entity.Coupon;

public final class CouponFetcher extends BaseApi {
    private CouponInfoApi couponRequest;
    private ItemStore couponCache;

    public CouponFetcher() {
        this.couponRequest = new CouponInfoApi();
        this.couponCache = ItemStore.getInstance();
    }
    
    /**
     * The cache lookup is keyed by the session's weibo id, city, store and the page number as a
     * string, so page 2 is looked up as "2".
     */
    public final Object[] loadCoupons(String city, String store, int page) throws DatabaseException {
        return couponCache.query(UserSession.getWeiboId(), city, store, String.valueOf(page));
    }
    
    @SuppressWarnings("boxing")
    public final Object[] fetchCoupons(String city, String store, String weiboToken, int page, int count)
            throws DatabaseException, CodedException {
        ArrayList<Coupon> coupons = null;
        Object[] result = null;
        
        HttpResult httpResult = CouponInfoApi.getCouponInfo(city, store, weiboToken, page, count);
        getBodyOrThrow(httpResult);
        
        String body = httpResult.getBody();
        Logger.info(body);
        
        result = new Object[2];
        coupons = new ArrayList<Coupon>();

        try {
            JSONObject root = parseResponse(body);
            JSONArray data = root.getJSONArray("data");

            // Total is read before the loop, so a response without it fails before any coupon is
            // built; the boxing warning is suppressed for this int-to-Integer store.
            result[1] = root.getInt("total");

            for (int k = 0, s = data.length(); k < s; k++) {
                JSONObject item = data.getJSONObject(k);

                Coupon coupon = new Coupon();
                coupon.setId(item.getString("id"));
                coupon.setName(item.getString("name"));
                coupon.setStartDate(item.getString("startDate"));
                coupon.setExpiredDate(item.getString("expiredDate"));
                coupon.setUse(item.getInt("use"));

                coupons.add(coupon);
            }
            
            result[0] = coupons;
            // Saving runs only after every item has parsed, so a JSONException on any item skips
            // the save and writes nothing partial. The page goes through the same String.valueOf
            // form as in loadCoupons.
            couponCache.saveAll(coupons, UserSession.getWeiboId(), store, String.valueOf(page));
        }
        catch (JSONException e) {
            throw new CodedException(e);
        }
        
        return result;
    }
}
