/*
 * Loads the cuisine list with a plain GET through DefaultHttpGetClient, logs and parses the body,
 * and turns each element of the "data" array into a FlagPairEntity inside a PagedList. Any JSON
 * error aborts the whole list as a CodedException.
 */
package com.rentedor.vfood.api3;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.DefaultHttpGetClient;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.ApiStub;
import com.rentedor.vfood.entity.FlagPairEntity;
import com.rentedor.vfood.entity.PagedList;

public final class CuisineRequest extends BaseApi
{
    private ApiStub cuisineService= null;

    public CuisineRequest()
    {   
        cuisineService = new ApiStub();
    }

    public final PagedList getCuisines() throws CodedException
    {
        PagedList cuisines = new PagedList();
        ArrayList cuisineList = new ArrayList();
        // The list is attached before the request, so the returned PagedList holds exactly the
        // entries the loop adds.
        cuisines.setList(cuisineList);
        // The request goes to a fixed endpoint through DefaultHttpGetClient, not through the
        // ApiStub held in cuisineService.
        String response = getBodyOrThrow(new DefaultHttpGetClient().get("http://food.weibo.com/mobileClientV1/company_store220.getCuisine"));
        Logger.logResponse(response);
        try
        {
            JSONObject obj = parseResponse(response);
            JSONArray data = obj.getJSONArray("data");

            for (int i = 0; i < data.length(); i++)
            {
                JSONObject jsonCuisine = data.getJSONObject(i);
                FlagPairEntity cuisine = new FlagPairEntity();
                
                // The cuisine id is stored as the title and the name as the summary; a missing or
                // null key leaves that property unset but the entry is still added.
                if (!jsonCuisine.isNull("id"))
                {
                    cuisine.setTitle(jsonCuisine.getString("id"));
                }
                
                if (!jsonCuisine.isNull("name"))
                {
                    cuisine.setSummary(jsonCuisine.getString("name"));
                }

                cuisineList.add(cuisine);
            }
        }
        catch (JSONException e)
        {
            throw new CodedException(e);
        }

        return cuisines;
    }
}
