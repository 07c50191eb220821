/*
 * Fetches one page of a user's followers through UserFriendsApi, logs and parses the body, and
 * maps each "data" element to an AddressEntity collected in a PagedList. The list's total comes
 * from the response's integer "total". The session guid from UserSession is always sent as the
 * first argument, ahead of the caller's values.
 */
package com.rentedor.vfood.api3;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.UserFriendsApi;
import com.rentedor.vfood.entity.AddressEntity;
import com.rentedor.vfood.entity.PagedList;

public final class FollowerListRequest extends BaseApi
{
    private UserFriendsApi followerService = null;

    public FollowerListRequest()
    {   
        followerService = new UserFriendsApi();
    }

    public final PagedList getFollowers(String userId,
        String guid,
        String queryString,
        String page) throws CodedException
    {
        PagedList followers = new PagedList();
        ArrayList followerList = new ArrayList();
        followers.setList(followerList);
        // Argument order matters: the session guid first, then userId, the caller's guid,
        // queryString and page, all passed through unchanged.
        String response = getBodyOrThrow(followerService.getFriends(UserSession.getGuid(),
            userId,
            guid,
            queryString,
            page));
        Logger.logResponse(response);
        try
        {
            JSONObject obj = parseResponse(response);
            JSONArray data = obj.getJSONArray("data");
            // "total" must be present and integer-convertible, otherwise the JSONException becomes
            // a CodedException and no list is returned.
            followers.setTotal(obj.getInt("total"));

            for (int i = 0; i < data.length(); i++)
            {
                JSONObject jsonFollwer = data.getJSONObject(i);
                
                // uid, name, profile_image_url and gender are read with getString and are
                // required, so one entry missing any of them aborts the whole page; only location
                // is optional.
                AddressEntity followerEntry = new AddressEntity();   
                // 用户
                followerEntry.setUid(jsonFollwer.getString("uid"));
                followerEntry.setName(jsonFollwer.getString("name"));
                followerEntry.setProfileImageUrl(jsonFollwer.getString("profile_image_url"));
                if (!jsonFollwer.isNull("location"))
                {
                    followerEntry.setLocation(jsonFollwer.getString("location"));
                }
                followerEntry.setGender(jsonFollwer.getString("gender"));

                followerList.add(followerEntry);
            }
        }
        catch (JSONException e)
        {
            throw new CodedException(e);
        }

        return followers;
    }
}
