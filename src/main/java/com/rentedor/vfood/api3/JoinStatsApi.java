/*
 * Sends a coupon join request and reads two counters from the reply into the first two slots of a
 * four-slot array.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.CouponJoinApi;

import org.json.JSONException;
import org.json.JSONObject;

public final class JoinStatsApi extends BaseApi {

    private CouponJoinApi joinStatsRequest;

    public JoinStatsApi() {
        joinStatsRequest = new CouponJoinApi();
    }

    /**
     * Slots 0 and 1 receive userJoinNum and todayJoinNum as Integers, and slots 2 and 3 stay null.
     * A missing data object or counter raises JSONException, which is rethrown as CodedException.
     */
    public final Object[] loadJoinStats(String guid, String storeId, String couponId, String couponRuleId) throws CodedException {
        HttpResult result = joinStatsRequest.joinCoupon(guid, storeId, couponId, couponRuleId);
        getBodyOrThrow(result);

        String body = result.getBody();

        Logger.log(body);

        Object[] returnValues = { null, null, null, null };

        try {
            JSONObject data = parseResponse(body).getJSONObject("data");

            if (data != null) {
                returnValues[0] = data.getInt("userJoinNum");
                returnValues[1] = data.getInt("todayJoinNum");
            }

            return returnValues;
        } catch (JSONException e) {
            throw new CodedException(e);
        }
    }

}
