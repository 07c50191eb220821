/*
 * Registers a store through StoreAddApi.addStore and returns the id the server reports in the
 * response's data.id.
 */
package com.rentedor.vfood.api3;

import org.json.JSONException;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.StoreAddApi;

public final class IdFetcher extends BaseApi {
    private StoreAddApi request;

    public IdFetcher() {
        request = new StoreAddApi();
    }
    
    public final String fetchId(String storeName, String phoneNumber, String country, String city) throws CodedException {
        String id;
        
        HttpResult result = StoreAddApi.addStore(storeName, phoneNumber, country, city);
        getBodyOrThrow(result);
        
        String body = result.getBody();
        Logger.info(body);

        try {
            // A missing "data" object or "id" key throws JSONException, rethrown as
            // CodedException, so such a response fails the call instead of returning an id.
            id = parseResponse(body)
                    .getJSONObject("data")
                    .getString("id");

            Logger.info("id == " + id);
        }
        catch (JSONException e) {
            throw new CodedException(e);
        }

        return id;
    }
}
