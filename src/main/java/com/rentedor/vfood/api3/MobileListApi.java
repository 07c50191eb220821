/*
 * Fetches mobile numbers through MobileLogApi.getMobileLogs and returns them as the string items
 * of a PagedList.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.MobileLogApi;
import com.rentedor.vfood.entity.PagedList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MobileListApi extends BaseApi{
    private MobileLogApi request = null;

    public MobileListApi() {
        request = new MobileLogApi();
    }

    public final PagedList getMobileList() throws CodedException {
        PagedList pagedList = new PagedList();
        ArrayList arrayList = new ArrayList();
        // The list is attached before it is filled, so numbers added in the loop are the items of
        // the returned pagedList.
        pagedList.setItems(arrayList);
        MobileLogApi mobileLogApi = request;
        String str = getBodyOrThrow(MobileLogApi.getMobileLogs());
        Logger.debug(str);
        try {
            JSONObject jsonObject = parseResponse(str);
            JSONArray array = jsonObject.getJSONArray("data");
            // Total is the count of array entries in this response, e.g. 3 numbers give total 3,
            // not a separate server-side total.
            pagedList.setTotal(array.length());
            for (int i = 0; i < array.length(); ++i) {
                JSONObject object = array.getJSONObject(i);
                String mobileString = object.getString("mobile");
                arrayList.add(mobileString);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new CodedException(e);
        }
        return pagedList;
    }

}
