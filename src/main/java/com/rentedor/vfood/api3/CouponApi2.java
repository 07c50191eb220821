/*
 * Fetches coupon data from two endpoints and flattens each reply into a MapEntity keyed by small
 * integers. getCouponDetail fills keys 1 to 20 from the data object returned by parseResponse; key
 * 18 is never set. getCouponJoinResult checks the success flag itself and returns only the
 * remaining count under key 1. Callers must read values by these numeric keys, and the keys for
 * optional fields are absent when the reply holds null for them.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.exception.ApiException;
import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.CouponDetailApi;
import com.rentedor.vfood.api2.CouponLeftJoinedApi;

import org.json.JSONException;
import org.json.JSONObject;

public final class CouponApi2 extends BaseApi {
	public static MapEntity getCouponDetail(String companyID, String coupon_id)
			throws CodedException {
		CouponDetailApi requestBuilder = new CouponDetailApi();
		HttpResult res = requestBuilder.getCouponDetail(companyID, coupon_id);
		String body = getBodyOrThrow(res);
		Logger.log(body);
		try {
			JSONObject item = parseResponse(body).getJSONObject("data");

			MapEntity detail = new MapEntity();

			// Key numbers do not follow the order of the puts: the type id is key 3 while the
			// coupon id is key 1.
			String coupon_type_id = item.getString("coupon_type_id");// 优惠卡类型ID
			detail.put(3, coupon_type_id);
			detail.put(1, item.getString("coupon_id"));// 优惠卡ID
			detail.put(2, item.getString("coupon_name"));// 优惠卡名称
			detail.put(4, item.getString("weibo_id"));// 餐厅微博号

			if (!item.isNull("coupon_scope")) {
				detail.put(5, item.getString("coupon_scope"));// 餐厅适用范围
			}
			detail.put(6, item.getString("coupon_content"));// 优惠卡说明
			detail.put(7, item.getString("coupon_readme"));// 优惠卡说明
			detail.put(8, item.getString("coupon_start"));// 开始时间
			detail.put(9, item.getString("coupon_end"));// 结束时间
			detail.put(10, item.getString("mobile_img_big"));// 大图
			detail.put(11, item.getString("rules"));// 使用规则
			detail.put(12, item.getString("coupon_activity_timeleft"));// 活动剩余时间
			detail.put(14, item.getString("hmUserPartByNow"));// 参与人数
			// leftjoined is stored as an int and isprized as a boolean; every other value put here
			// is a string.
			if (!item.isNull("leftjoined")) {
				detail.put(15, item.getInt("leftjoined"));// 剩余优惠卡份数
			}
			detail.put(16, item.getString("conditions"));
			if (!item.isNull("coupon_partake_end")) {
				detail.put(17, item.getString("coupon_partake_end"));// 参加结束时间
			}
			if (!item.isNull("status")) {
				detail.put(13, item.getString("status"));// 优惠卡状态
			}
			// 用户是否在此红包中被选中
			if (!item.isNull("isprized")) {
				boolean isprized = item.getBoolean("isprized");
				detail.put(19, isprized);
			}

			detail.put(20, item.getString("phone"));

			return detail;
		} catch (JSONException e) {
			throw new CodedException(e);
		}
	}
	
	/**
	 * 返回一个用户当前红包剩余份数的详细信息
	 * @param userID
	 * @param coupon_id
	 * @throws CodedException
	 */
	public static MapEntity getCouponJoinResult(String userID, String coupon_id) throws CodedException{
		CouponLeftJoinedApi requestBuilder = new CouponLeftJoinedApi();
		HttpResult res = requestBuilder.getLeftJoined(userID, coupon_id);
		String body = getBodyOrThrow(res);
		Logger.log(body);
		
		try {
			// This reply is parsed directly rather than through parseResponse. When success is
			// true it returns data.leftjoined under key 1. Otherwise it throws ApiException with
			// the reply's error_code and error, and a missing error key gives JSONException,
			// rethrown as CodedException.
			JSONObject json = new JSONObject(body);
			if (json.getBoolean("success")) {
				MapEntity detail = new MapEntity();
				JSONObject obj = json.getJSONObject("data");
				detail.put(1, obj.getInt("leftjoined"));
				return detail;
				
			}else {
				throw new ApiException(json.getString("error_code"), json.getString("error"));
			}
		} catch (JSONException e) {
			throw new CodedException(e);
		}
	}
	
	
	

}
