/*
 * Fetches the banner list for an id through BannerApi.getBannerList. Each element of the data
 * array becomes a MapEntity keyed by small integers: 1 name, 2 href, 3 pic_url and 4 a link-kind
 * flag. Entries keep server order.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.BannerApi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LinkListApi extends BaseApi {
    private BannerApi request = new BannerApi();

    public final ArrayList getLinks(final String id) throws CodedException {
        BannerApi bbrBannerApi = request;
        HttpResult re = BannerApi.getBannerList(id);

        getBodyOrThrow(re);
        String str = re.getBody();
        Logger.debug(str);

        ArrayList linkList = new ArrayList();
        try {
            JSONObject jsonObject = parseResponse(str);
            // data must be a JSON array; an empty one yields an empty list.
            JSONArray dataArray = jsonObject.getJSONArray("data");
            for (int i = 0, size = dataArray.length(); i < size; ++i) {
                JSONObject singleData = dataArray.getJSONObject(i);
                MapEntity tmpMapEntity = new MapEntity();
                String href = singleData.getString("href");
                tmpMapEntity.put(Integer.valueOf(1), singleData.getString("name"));
                tmpMapEntity.put(Integer.valueOf(2), href);
                tmpMapEntity.put(Integer.valueOf(3), singleData.getString("pic_url"));
                // Flag 4 is 0 when href contains "food.weibo" and 1 for any other href.
                if (href.contains("food.weibo")) {
                    tmpMapEntity.put(Integer.valueOf(4), Integer.valueOf(0));
                } else {
                    tmpMapEntity.put(Integer.valueOf(4), Integer.valueOf(1));
                }
                linkList.add(tmpMapEntity);
            }
        } catch (JSONException e) {
            // A missing field in any element aborts the whole list rather than skipping that
            // element.
            throw new CodedException(e);
        }
        return linkList;
    }
}
