package com.rentedor.vfood.api3;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.rentedor.vfood.entity.AddressEntity;
import com.rentedor.vfood.entity.CommentEntity;
import com.rentedor.vfood.entity.ItemEntity;
import com.rentedor.vfood.entity.PagedList;
import com.rentedor.vfood.entity.ShopDetailEntity;

/**
 * Shared base for the list fetchers; it turns one page response into a PagedList of CommentEntity
 * items.
 */
class ShopListParser extends BaseApi
{
    // 解析Json信息
    protected static PagedList parseShops(JSONObject json) throws JSONException
    {
        // "total" and "data" are read from the page object before the loop reassigns the json
        // parameter to each item; reading them later would look them up on an item instead.
        PagedList pagedList = new PagedList();
        int count = json.getInt("total");
        pagedList.setTotal(count);

        JSONArray array = json.getJSONArray("data");

        int end = array.length();

        // A required key missing from any single item throws out of the method, so the caller gets
        // no list at all rather than a partial one.
        for (int i = 0; i < end; i++)
        {
            json = array.getJSONObject(i);
            CommentEntity comment = new CommentEntity();
            comment.setMid(json.getString("mID"));

            AddressEntity user = new AddressEntity();
            comment.setUser(user);

            JSONObject userJson = json.getJSONObject("user");

            // The user's weibo_id, name, location and avatar URL are stored in country, province,
            // street and city.
            user.setCountry(userJson.getString("weibo_id"));
            user.setProvince(userJson.getString("name"));
            user.setStreet(userJson.getString("location"));
            user.setCity(userJson.getString("profile_image_url"));

            ShopDetailEntity storeDetail = new ShopDetailEntity();
            comment.setStore(storeDetail);

            JSONObject storeJson = json.getJSONObject("store");

            // Store id and name go into name and phone; company_weibo_id, when not null, goes into
            // hours.
            storeDetail.setName(storeJson.getString("id"));
            storeDetail.setPhone(storeJson.getString("name"));

            if (!storeJson.isNull("company_weibo_id"))
            {
                storeDetail.setHours(storeJson.getString("company_weibo_id"));
            }

            // Coordinates are copied only as a pair, map_y into token and map_x into link, so a
            // store that has just one of them gets neither.
            if (!storeJson.isNull("map_x") && !storeJson.isNull("map_y"))
            {
                storeDetail.setToken(storeJson.getString("map_y"));
                storeDetail.setLink(storeJson.getString("map_x"));
            }

            storeDetail.setCity(storeJson.getString("address"));
            storeDetail.setNote(storeJson.getString("cityName"));

            if (!json.isNull("distance"))
            {
                storeDetail.setStreet(json.getString("distance"));
            }

            // A literal "false" string is treated as no picture and leaves the field unset.
            if (!json.isNull("original_pic"))
            {
                String bigPic = json.getString("original_pic");

                if (!"false".equals(bigPic))
                {
                    comment.setOriginalPic(bigPic);
                }
            }

            if (!json.isNull("bmiddle_pic"))
            {
                comment.setBmiddlePic(json.getString("bmiddle_pic"));
            }

            comment.setFrom(json.getString("from"));
            comment.setType(json.getString("type"));
            comment.setScore(json.getString("score"));
            comment.setCreateTime(json.getLong("create_time"));
            comment.setText(json.getString("text"));
            comment.setLikeCount(json.getString("like_count"));
            comment.setCommentCount(json.getString("comment_count"));
            // getBoolean accepts a boolean or a "true"/"false" string and throws on anything else,
            // which fails the whole page.
            comment.setLiked(json.getBoolean("islike"));
            comment.setPicStyle(json.getString("pic_style"));

            if (!json.isNull("taste"))
            {
                comment.setTaste(json.getString("taste"));
            }

            if (!json.isNull("enviroment"))
            {
                comment.setEnvironment(json.getString("enviroment"));
            }

            if (!json.isNull("sevice"))
            {
                comment.setService(json.getString("sevice"));
            }

            if (!json.isNull("average"))
            {
                comment.setAverage(json.getString("average"));
            }

            // "comments" is required even when empty. Each entry must carry all eight keys, which
            // fill ItemEntity's title, subtitle, image, url, tag, date, author and note in the
            // order read below.
            JSONArray commentArray = json.getJSONArray("comments");
            int commentCount = commentArray.length();

            for (int j = 0; j < commentCount; j++)
            {
                JSONObject comj = commentArray.getJSONObject(j);
                ItemEntity com = new ItemEntity();
                com.setTitle(comj.getString("userID"));
                com.setSubtitle(comj.getString("userName"));
                com.setImage(comj.getString("comment_text"));
                com.setUrl(comj.getString("create_time"));
                com.setTag(comj.getString("profile_image_url"));
                com.setDate(comj.getString("mID"));
                com.setAuthor(comj.getString("cID"));
                com.setNote(comj.getString("location"));

                comment.addComment(com);
            }

            pagedList.getItems().add(comment);
        }

        return pagedList;
    }
}
