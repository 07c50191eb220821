/*
 * Wraps the company search request and a CompanyDao cache for the member's allied merchants.
 * getFriends sends a search, maps each result to a CompanyInfo and returns it without caching;
 * saveCompany, getCachedFriends and clearCache read and write the cache separately, so the caller
 * decides what gets stored.
 */
package com.rentedor.vfood.api3;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.CompanySearchApi;
import com.rentedor.vfood.db.schema.CompanyDao;
import com.rentedor.vfood.entity.CompanyInfo;

/**
 * 
 * 会员联盟商家数据接口
 *
 * 
 */
public final class FriendApi extends BaseApi {

    private CompanySearchApi friendListRequests = new CompanySearchApi();
    private CompanyDao friendCache = CompanyDao.getInstance();

    public final ArrayList getCachedFriends() {
        ArrayList data = null;
        try {
            // A DatabaseException leaves data null, so a null return means the cache could not be
            // read.
            data = friendCache.loadAll();
        } catch (DatabaseException e) {
            // Ignored. Cache failure yields no data.
            e.printStackTrace();
        }
        return data;
    }

    public final ArrayList getFriends(String accessToken, String searchText) throws CodedException {
        HttpResult httpResult = friendListRequests.searchCompany(accessToken,
                searchText);
        // Process remote result
        getBodyOrThrow(httpResult);
        String body = httpResult.getBody();
        Logger.log(body);

        ArrayList friends = new ArrayList();
        try {
            JSONObject root = parseResponse(body);
            JSONArray data = root.getJSONArray("data");

            for (int i = 0, l = data.length(); i < l; i++) {
                JSONObject e = data.getJSONObject(i);

                CompanyInfo company = new CompanyInfo();
                // The server's weibo_id becomes the company id, and name fills both name and
                // display name; a missing key in any entry fails the whole search as
                // CodedException.
                company.setId(e.getString("weibo_id"));
                company.setName(e.getString("name"));
                company.setDisplayName(e.getString("name"));

                friends.add(company);
            }
        } catch (JSONException e) {
            throw new CodedException(e);
        }

        return friends;
    }

    public final void saveCompany(CompanyInfo company) {
        try {
            friendCache.saveCompany(company);
        } catch (DatabaseException e) {
            // Ignored. Cache failure does not affect the caller.
            e.printStackTrace();
        }
    }

    public final boolean clearCache() {
        try {
            // Returns false only when clearAll throws, letting callers tell a failed clear from a
            // completed one.
            friendCache.clearAll();
        } catch (DatabaseException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
