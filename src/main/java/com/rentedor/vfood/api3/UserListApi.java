/*
 * Fetches users from FriendsApi.getFriends or from AtUserApi.searchAtUsersByCount and returns them
 * in a two-slot array. Slot 0 holds an ArrayList of MapEntity rows keyed 1 uid, 2 name and 3
 * profile_image_url. Slot 1 holds the number of rows as an Integer. Both methods parse identically
 * and differ only in the request sent.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.AtUserApi;
import com.rentedor.vfood.api2.FriendsApi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserListApi extends BaseApi {
    private FriendsApi request = new FriendsApi();
    private AtUserApi searchRequest = new AtUserApi();

    public final Object[] getUserList(final int i) throws CodedException {
        FriendsApi frFriendsApi = request;
        HttpResult re = FriendsApi.getFriends(i);
        // Slot 0 is filled before parsing, so a returned array always holds a list there, empty
        // when data is absent or null. Slot 1 is then left null, e.g. a null data gives {[],
        // null}.
        Object[] total = new Object[2];

        getBodyOrThrow(re);
        String str = re.getBody();
        Logger.debug(str);
        ArrayList userList = new ArrayList();
        total[0] = userList;
        try {
            JSONObject jsonObject = parseResponse(str);
            if (!jsonObject.isNull("data")) {
                JSONArray userArray = jsonObject.getJSONArray("data");
                // The count is the array length of this response, autoboxed to Integer.
                total[1] = userArray.length();
                for (int j = 0; j < userArray.length(); ++j) {
                    JSONObject singleUser = userArray.getJSONObject(j);
                    MapEntity user = new MapEntity();
                    // A missing uid, name or profile_image_url in any element aborts with
                    // CodedException rather than skipping the row.
                    user.put(Integer.valueOf(1), singleUser.getString("uid"));
                    user.put(Integer.valueOf(2), singleUser.getString("name"));
                    user.put(Integer.valueOf(3), singleUser.getString("profile_image_url"));
                    userList.add(user);
                }
            }
            return total;
        } catch (JSONException exp) {
            throw new CodedException(exp);
        }
    }

    /**
     * Passes q, input and str straight to AtUserApi.searchAtUsersByCount. The result has the same
     * list-and-count layout as getUserList, including a null count when data is absent.
     */
    public final Object[] searchUsers(final String q, final String input, final String str) throws CodedException {
        AtUserApi atAtUserApi = searchRequest;
        HttpResult re = AtUserApi.searchAtUsersByCount(q, input, str);
        Object[] total = new Object[2];

        getBodyOrThrow(re);
        String str2 = re.getBody();
        Logger.debug(str2);

        ArrayList usrList = new ArrayList();
        total[0] = usrList;

        try {
            JSONObject jsonObject = parseResponse(str2);
            if (!jsonObject.isNull("data")) {
                JSONArray dataArray = jsonObject.getJSONArray("data");
                total[1] = dataArray.length();
                for (int n = 0; n < dataArray.length(); ++n) {
                    JSONObject singleData = dataArray.getJSONObject(n);
                    MapEntity data = new MapEntity();
                    data.put(Integer.valueOf(1), singleData.getString("uid"));
                    data.put(Integer.valueOf(2), singleData.getString("name"));
                    data.put(Integer.valueOf(3), singleData.getString("profile_image_url"));
                    usrList.add(data);
                }
            }
            return total;
        } catch (JSONException e) {
            throw new CodedException(e);
        }
    }
}
