/*
 * Fetches a list page from PostcardFollowListApi by city, longitude, latitude and name, then hands
 * the parsed JSON to the shared ShopListParser.parseShops. Any JSON error, from malformed text or
 * a missing key, becomes a CodedException, and no partial list is returned.
 */
package com.rentedor.vfood.api3;

import org.json.JSONException;
import org.json.JSONObject;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.PostcardFollowListApi;
import com.rentedor.vfood.entity.PagedList;

public final class NearbyShopsFetcher extends ShopListParser {
    public static PagedList fetchNearbyShops(String city, String lon, String lat, String name)
            throws CodedException {
        new PostcardFollowListApi();
        HttpResult result = PostcardFollowListApi.getPostcardFollowList(city, lon, lat, name);
        String body = getBodyOrThrow(result);
        
        Logger.info(body);
        
        PagedList pagedList = null;
        
        try {
            JSONObject root = parseResponse(body);
            pagedList = parseShops(root);
        }
        catch (JSONException e) {
            throw new CodedException(e);
        }

        return pagedList;
    }
}
