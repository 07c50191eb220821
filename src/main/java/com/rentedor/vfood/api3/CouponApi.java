/*
 * Serves a guid's coupons for a company, status and city, either from the couponStore cache or
 * from the coupon service, and writes each fetched page back to the cache. fetchCoupons first
 * turns the caller's coupon type into the status code it sends, then maps each record into a
 * MapEntity with numeric keys.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.util.Logger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CouponApi extends BaseApi {
	
	private com.rentedor.vfood.db.schema.FoodReviewDao couponStore = com.rentedor.vfood.db.schema.FoodReviewDao.getInstance();
	
	/**
	 * Direct cache read; a DatabaseException reaches the caller.
	 */
	public final PagedResult loadCachedCoupons(String guid, String companyId, String status,
			String cityId) throws DatabaseException {
		return couponStore.queryEntries(guid, companyId, status, cityId);
	}

	public final PagedResult fetchCoupons(String guid, String companyId, String couponType, String cityId, String count)
			throws CodedException {
		// For companyId "1", types "1" to "3" pass through unchanged. For any other company, "2"
		// and "3" swap, so couponType "2" sends status "3". Any other type is sent as given.
		String status = couponType;
	    if ("1".equals(companyId)) {
	    	if ("1".equals(couponType)) {
	        	status = "1";
	    	} else if ("2".equals(couponType)) {
	    		status = "2";
	    	} else if ("3".equals(couponType)) {
	    		status = "3";
	    	}
	    } else {
	    	if ("1".equals(couponType)) {
	        	status = "1";
	    	} else if ("2".equals(couponType)) {
	    		status = "3";
	    	} else if ("3".equals(couponType)) {
	    		status = "2";
	    	}
	    }
		com.rentedor.vfood.api2.CouponByIdApi couponUById = new com.rentedor.vfood.api2.CouponByIdApi();
		HttpResult res = couponUById.getCouponsById(guid, companyId, status, cityId, count);
		String tmp = getBodyOrThrow(res);
		Logger.debug(tmp);
		PagedResult paged = new PagedResult();
		try {
			JSONObject obj = parseResponse(tmp);
			paged.setTotal(obj.getInt("total"));
			JSONArray ja = obj.getJSONArray("data");
			for (int i = 0, j = ja.length(); i < j; i++) {
				obj = ja.getJSONObject(i);
				MapEntity reviewEntity = new MapEntity();
				reviewEntity.put(1, obj.getString("coupon_id"));
				reviewEntity.put(2, obj.getString("coupon_type_id"));
				reviewEntity.put(3, obj.getString("coupon_name"));
				reviewEntity.put(11, obj.getString("vice_name"));
				// code and item_id are optional. When missing, keys 4 and 8 are left absent rather
				// than set to "".
				if (!obj.isNull("code")) {
					reviewEntity.put(4, obj.getString("code"));
				}
				reviewEntity.put(5, obj.getString("coupon_start"));
				// Only the part of coupon_end before the first whitespace is kept. An empty
				// coupon_end splits to [""], so key 6 becomes "".
				String []ends = obj.getString("coupon_end").trim().split("\\s+");
				reviewEntity.put(6, ends[0]);
				reviewEntity.put(7, obj.getString("weibo_id"));
				if (!obj.isNull("item_id")) {
					reviewEntity.put(8, obj.getString("item_id"));
				}
				// Keys 9 and 10 hold the caller's companyId and the untranslated couponType, the
				// same values the cache is saved under.
				reviewEntity.put(9, companyId);
				reviewEntity.put(10, couponType);
				paged.getItems().add(reviewEntity);
			}
			// The save sits inside the JSON try, so nothing is cached if any record fails. A
			// failed save is only printed.
			try {
				List<MapEntity> entities = paged.getItems();
				couponStore.saveEntries(entities, guid, companyId, couponType, cityId);
			} catch (DatabaseException e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			throw new CodedException(e);
		}
		return paged;
	}
	
}
