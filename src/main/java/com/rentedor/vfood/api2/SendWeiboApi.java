/*
 * Forwards a food menu or a coupon to Weibo by posting through BaseApi's post helper. The menu
 * call always sends both of its values. The coupon call sends type only when it is non-empty.
 */
package com.rentedor.vfood.api2;

import android.text.TextUtils;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

/**
 * 转发微博
 * 
 */
public final class SendWeiboApi extends BaseApi {
    /**
     * 转发美食微博
     */
    public static HttpResult sendWeiboMenu(String guid, String menuId) throws CodedException {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("guid", guid);
        params.put("menuId", menuId);

        return post("http://food.weibo.com/mobileClientV1/foodmenu.sendWeiboM", params);

    }

    /**
     * 转发优惠券
     */
    public static HttpResult sendWeiboCoupon(String guid, String couponId, String type) throws CodedException {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("guid", guid);
        params.put("couponId", couponId);
        // When type is null or "", only guid and couponId are posted.
        if(!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }

        return post("http://food.weibo.com/mobileClientV1/coupon.sendWeiboC", params);
    }
}
