/*
 * Runs a merchant search through the api2 StoreSearchApi request and converts the JSON reply into
 * a PagedList of CompanyInfo entries with the server's total. Each entry needs id and name; every
 * other field is copied only when present and non-null, and the card, coupon and haoweidao flags
 * are switched on only for the value 1.
 */
package com.rentedor.vfood.api3;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.entity.CompanyInfo;
import com.rentedor.vfood.entity.PagedList;

/**
 * 
 * 搜索会员商家
 *
 * 
 */
public final class StoreSearchApi extends BaseApi {
    /**
     * Created once in the constructor and reused for every search made through this instance.
     */
    private com.rentedor.vfood.api2.StoreSearchApi storeRequests = null;

    public StoreSearchApi() {
        storeRequests = new com.rentedor.vfood.api2.StoreSearchApi();
    }

    public final PagedList searchStores(String name, String formatted_address, String areaChina1, String areaChina2,
            String areaChina3, String category, String filter, String fromCoordinate, String longitude,
            String latitude, String languageType) throws CodedException {
        PagedList result = new PagedList();
        ArrayList stores = new ArrayList();
        // stores is handed to result before parsing and is filled afterwards in the loop.
        result.setItems(stores);

        // Here the body string returned by getBodyOrThrow is used directly instead of being read
        // again from the HttpResult.
        String response = getBodyOrThrow(storeRequests.searchStore(name, formatted_address, areaChina1, areaChina2,
                areaChina3, category, filter, fromCoordinate, longitude, latitude, languageType));

        Logger.log(response);

        try {
            JSONObject responseObject = parseResponse(response);
            JSONArray data = responseObject.getJSONArray("data");

            // total is read before the loop, so a reply without it fails before any store is
            // added.
            result.setTotal(responseObject.getInt("total"));

            for (int i = 0, l = data.length(); i < l; i++) {
                JSONObject e = data.getJSONObject(i);

                CompanyInfo city = new CompanyInfo();
                city.setId(e.getString("id"));
                city.setName(e.getString("name"));
                // isNull is true both for a missing key and for a JSON null, so either case leaves
                // the field unset.
                if (!e.isNull("company_weibo_id"))
                    city.setCompanyWeiboId(e.getString("company_weibo_id")); // company_weibo_id
                // 微博id
                if (!e.isNull("average"))
                    city.setAverage(e.getString("average")); // average 人均消费
                if (!e.isNull("map_x"))
                    city.setMapX(e.getString("map_x")); // map_x 经度
                if (!e.isNull("map_y"))
                    city.setMapY(e.getString("map_y")); // map_y 纬度
                if (!e.isNull("china_area_1"))
                    city.setChinaArea1(e.getString("china_area_1")); // 地址信息
                if (!e.isNull("china_area_2"))
                    city.setChinaArea2(e.getString("china_area_2")); // 地址信息
                if (!e.isNull("distance"))
                    city.setDistance(e.getString("distance")); // distance
                // 距离
                if (!e.isNull("cityName"))
                    city.setCityName(e.getString("cityName")); // cityName
                // 商区信息
                if (!e.isNull("cuisine"))
                    city.setCuisine(e.getString("cuisine")); // cuisine 菜系
                if (!e.isNull("score"))
                    city.setScore(e.getString("score")); // score 评分

                // 会员卡，优惠券，好位到信息
                if (!e.isNull("isCard") && 1 == e.getInt("isCard"))
                    city.setCard(); // isCard 1为有
                if (!e.isNull("isCoupon") && 1 == e.getInt("isCoupon"))
                    city.setCoupon(); // isCoupon 1为有
                if (!e.isNull("isHaoweidao") && 1 == e.getInt("isHaoweidao"))
                    city.setHaoweidao(); // isHaoweidao 1为有

                // image is optional; when present it must be an object, and each of its three
                // image URLs is copied only if non-null.
                if (!e.isNull("image")) {
                    JSONObject images = e.getJSONObject("image");// card,
                    // coupon,
                    // haoweidao
                    if (!images.isNull("card"))
                        city.setCardImage(images.getString("card")); // image of
                    // card
                    if (!images.isNull("coupon"))
                        city.setCouponImage(images.getString("coupon"));
                    if (!images.isNull("haoweidao"))
                        city.setHaoweidaoImage(images.getString("haoweidao"));
                }

                stores.add(city);
            }
        } catch (JSONException e) {
            // Marks invalid response format.
            throw new CodedException(e);
        }

        return result;
    }
}
