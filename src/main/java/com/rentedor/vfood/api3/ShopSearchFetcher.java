/*
 * Runs a search through NearbyPostcardListApi with city, coordinates, name, free text and a string
 * offset and count. The page is parsed with the shared ShopListParser.parseShops, so the results
 * have the same shape as NearbyShopsFetcher's. JSON errors are rethrown as CodedException.
 */
package com.rentedor.vfood.api3;

import org.json.JSONException;
import org.json.JSONObject;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.NearbyPostcardListApi;
import com.rentedor.vfood.entity.PagedList;

public final class ShopSearchFetcher extends ShopListParser {
    public static PagedList searchShops(String city, String lon, String lat, String name, String text, String offset,
            String count) throws CodedException {
        new NearbyPostcardListApi();
        HttpResult result = NearbyPostcardListApi.getNearbyPostcards(city, lon, lat, name, text, offset, count);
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
