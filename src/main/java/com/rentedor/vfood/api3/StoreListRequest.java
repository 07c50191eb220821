/*
 * Reads the user's store footprints, either all of them or those matching a keyword, through
 * FootprintApi and maps each "data" element to a MediaEntity in a PagedList; it also queues a
 * photo upload tagged with the session guid. Both list methods parse identically, so a change to
 * the field mapping must be made in both.
 */
package com.rentedor.vfood.api3;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.upload.UploadPackage;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.FootprintApi;
import com.rentedor.vfood.entity.MediaEntity;
import com.rentedor.vfood.entity.PagedList;

public final class StoreListRequest extends BaseApi
{
    /**
     * One FootprintApi per instance serves both list methods.
     */
    private FootprintApi storeService = new FootprintApi();
    
    public StoreListRequest()
    {
        
    }
    
    public final PagedList getStores() throws CodedException
    {
        PagedList storeList = new PagedList();
        
        HttpResult httpResult = storeService.getFootprints();
        // The value getBodyOrThrow returns is not used; the body that is logged and parsed is read
        // again from httpResult.
        getBodyOrThrow(httpResult);
        String response = httpResult.getBody();

        Logger.logResponse(response);
        
        ArrayList mediaList = storeList.getList();
        
        try
        {
            JSONObject dataObj = parseResponse(response);
            JSONArray data = dataObj.getJSONArray("data");
            
            // The total arrives as a string; a non-numeric value throws NumberFormatException,
            // which is not a JSONException, so it escapes this method uncaught instead of becoming
            // a CodedException.
            storeList.setTotal(Integer.valueOf(dataObj.getString("total")).intValue());
            
            int size = data.length();
            for (int i=0; i<size; i++)
            {
                JSONObject mediaObj = data.getJSONObject(i);
                MediaEntity media = new MediaEntity();
                
                media.setId(mediaObj.getString("id"));
                media.setName(mediaObj.getString("name"));
                media.setCompanyWeiboId(mediaObj.getString("company_weibo_id"));
                // Coordinates are also sent as strings and parsed with Float.valueOf, with the
                // same NumberFormatException exposure as the total.
                media.setMapX(Float.valueOf(mediaObj.getString("map_x")).floatValue());
                media.setMapY(Float.valueOf(mediaObj.getString("map_y")).floatValue());

                // Every field here, including the integer gotimes, is required; one incomplete
                // entry fails the whole list.
                media.setGoTimes(mediaObj.getInt("gotimes"));
                media.setCityName(mediaObj.getString("cityName"));
                media.setAddress(mediaObj.getString("address"));
                media.setCreateTime(mediaObj.getString("create_time"));
                
                mediaList.add(media);
            }
        }
        catch (JSONException e)
        {
            throw new CodedException(e);
        }
        
        return storeList;
    }
    
    /**
     * Same parsing and failure behaviour as getStores; only the source differs, here
     * getFootprintsByWeiboId with the caller's keyword.
     */
    public final PagedList searchStores(String keyword)
            throws CodedException
    {
        PagedList storeList = new PagedList();

        HttpResult httpResult = storeService.getFootprintsByWeiboId(keyword);
        getBodyOrThrow(httpResult);
        String response = httpResult.getBody();

        Logger.logResponse(response);

        ArrayList mediaList = storeList.getList();

        try
        {
            JSONObject dataObj = parseResponse(response);
            JSONArray data = dataObj.getJSONArray("data");

            storeList.setTotal(Integer.valueOf(dataObj.getString("total")).intValue());

            int size = data.length();
            for (int i = 0; i < size; i++)
            {
                JSONObject mediaObj = data.getJSONObject(i);
                MediaEntity media = new MediaEntity();

                media.setId(mediaObj.getString("id"));
                media.setName(mediaObj.getString("name"));
                media.setCompanyWeiboId(mediaObj.getString("company_weibo_id"));
                media.setMapX(Float.valueOf(mediaObj.getString("map_x")).floatValue());
                media.setMapY(Float.valueOf(mediaObj.getString("map_y")).floatValue());

                media.setGoTimes(mediaObj.getInt("gotimes"));
                media.setCityName(mediaObj.getString("cityName"));
                media.setAddress(mediaObj.getString("address"));
                media.setCreateTime(mediaObj.getString("create_time"));

                mediaList.add(media);
            }
        }
        catch (JSONException e)
        {
            throw new CodedException(e);
        }

        return storeList;
    }

    /**
     * Builds a parameter map holding only the session guid and queues an UploadPackage that sends
     * the file at path under the field "foot_pic". It returns true as soon as the upload is
     * queued; the outcome of the upload is never inspected.
     */
    public final boolean uploadPhoto(String path)
    {
        HashMap params = new HashMap();
        params.put("guid", UserSession.getGuid());
        new UploadPackage("http://food.weibo.com/mobileClientV1/userspace.sendWeiboF", params, "foot_pic", path)
            .enqueue();
        
        return true;
    }
}
