/*
 * Looks up a company's stores for a city and keyword through CardStoreApi, logs and parses the
 * body, and stores each result as a MapEntity keyed by small Integer codes. The entities are added
 * to the list obtained from the PagedList, and the total is read from the response afterwards.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.model.MapEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.CardStoreApi;
import com.rentedor.vfood.entity.PagedList;

public final class NearbyStoreRequest extends BaseApi
{
    public static PagedList getNearbyStores(String companyId,
        String cityId,
        String keyword) throws CodedException
    {
        String response = getBodyOrThrow(new CardStoreApi().getCompanyCardStores(companyId,
            cityId,
            keyword));
        Logger.logResponse(response);
        
        PagedList pagedList = new PagedList();
        // No setList call is made: stores are added to the list returned by getList, so the
        // returned PagedList carries them.
        ArrayList storeList = pagedList.getList();
        
        try
        {
            JSONObject obj = parseResponse(response);
            
            // A missing or null "data" yields an empty list, but "total" is still read and still
            // required.
            if (!obj.isNull("data"))
            {
                JSONArray data = obj.getJSONArray("data");

                int size = data.length();

                for (int i = 0; i < size; i++)
                {
                    JSONObject storeObj = data.getJSONObject(i);
                    MapEntity storeEntity = new MapEntity();
                    // Keys used here: 1 is id, 2 name, 3 address, 4 phone, 7 map_x and 8 map_y. id
                    // and name are required; the other four are only put when present and not
                    // null, so readers must allow them to be absent.
                    storeEntity.put(Integer.valueOf(1),
                        storeObj.getString("id"));
                    storeEntity.put(Integer.valueOf(2),
                        storeObj.getString("name"));
                    if (!storeObj.isNull("address"))
                    {
                        storeEntity.put(Integer.valueOf(3),
                            storeObj.getString("address"));
                    }
                    if (!storeObj.isNull("phone"))
                    {
                        storeEntity.put(Integer.valueOf(4),
                            storeObj.getString("phone"));
                    }
                    if (!storeObj.isNull("map_y"))
                    {
                        storeEntity.put(Integer.valueOf(8),
                            storeObj.getString("map_y"));
                    }
                    if (!storeObj.isNull("map_x"))
                    {
                        storeEntity.put(Integer.valueOf(7),
                            storeObj.getString("map_x"));
                    }

                    storeList.add(storeEntity);
                }
            }

            // Read after the loop, so a response with valid stores but no integer "total" still
            // fails with CodedException and returns nothing.
            pagedList.setTotal(obj.getInt("total"));
            return pagedList;
        }
        catch (JSONException e)
        {
            throw new CodedException(e);
        }
    }
}
