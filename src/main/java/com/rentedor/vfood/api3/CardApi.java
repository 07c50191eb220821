/*
 * Fetches the signed-in user's member cards through UserCardApi, turns the JSON into MemberCard
 * objects and caches them under UserSession.getWeiboId(). loadCards fills the MyCardsNewDao store
 * that loadCachedCards reads back, and loadCardsPage fills SpecStore page by page for
 * loadCachedCardsPage to query by filter text. The remote loaders return a two-slot array: slot 0
 * holds the card list and slot 1 a total or null.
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
import com.rentedor.vfood.api2.UserCardApi;
import com.rentedor.vfood.db.schema.MyCardsNewDao;
import com.rentedor.vfood.db.schema.SpecStore;
import com.rentedor.vfood.entity.MemberCard;

/**
 * 
 * 我的会员卡API
 *
 * 
 */
public final class CardApi extends BaseApi {

    private UserCardApi cardRequests = new UserCardApi();
    private SpecStore cardCache = SpecStore.getInstance();
    private MyCardsNewDao cardStore = MyCardsNewDao.getInstance();

    // 从本地缓存取数据
    public final Object[] loadCachedCards() {
        Object[] data = null;
        try {
            // A DatabaseException is logged and turned into a null result, so callers get null
            // instead of an exception.
            data = cardStore.loadAll(UserSession.getWeiboId());
        } catch (DatabaseException e) {
            e.printStackTrace();
            data = null;
        }
        return data;
    }

    public final Object[] loadCards(String offsetId) throws DatabaseException, CodedException {
        // Slot 0 receives the card list; slot 1 is never assigned in this method and stays null.
        Object[] result = new Object[2];

        HttpResult httpResult = cardRequests.getUserCards(offsetId);

        // Process remote result
        getBodyOrThrow(httpResult);
        String body = httpResult.getBody();

        Logger.log(body);

        try {
            JSONObject root = parseResponse(body);

            JSONArray data = root.getJSONArray("data");

            ArrayList cards = new ArrayList();
            for (int i = 0, l = data.length(); i < l; i++) {
                JSONObject owner = data.getJSONObject(i);
                // Each element of data is an owner entry with a mobile number and its own cards
                // array; the owner's mobile is copied onto every card under it, so two owners with
                // two cards each yield four cards.
                JSONArray _cards = owner.getJSONArray("cards");
                for (int j = 0, m = _cards.length(); j < m; j++) {
                    JSONObject e = _cards.getJSONObject(j);
                    MemberCard card = new MemberCard();
                    card.setMobile(owner.getString("mobile"));
                    card.setCompanyWeiboId(e.getString("company_weibo_id"));
                    card.setName(e.getString("name"));
                    card.setProfileImageUrl(e.getString("profile_image_url"));
                    card.setOnline(e.getString("online"));
                    card.setIsNew(e.getString("isnew"));
                    // integral, coupon and cash are optional and a missing one leaves the card's
                    // default, while every other key is required and a missing one aborts the
                    // whole parse as CodedException.
                    if (e.has("integral")) {
                        card.setIntegral(e.getString("integral"));
                    }
                    if (e.has("coupon")) {
                        card.setCoupon(e.getString("coupon"));
                    }
                    if(e.has("cash")){
                        card.setCash(e.getString("cash"));
                    }

                    cards.add(card);
                }
            }

            // Caching runs only after the whole response has parsed, so a JSONException leaves the
            // stored cards untouched; a DatabaseException from replaceAll is not caught and
            // reaches the caller.
            result[0] = cards;

            // Cache cards
            cardStore.replaceAll(cards, UserSession.getWeiboId());
        } catch (JSONException e) {
            throw new CodedException(e);
        }

        return result;
    }
    
    public final Object[] loadCardsPage(String providerId, int pageNumber, int pageSize) throws DatabaseException, CodedException {
        Object[] result = new Object[2];

        HttpResult httpResult = cardRequests.getUserCardsPage(providerId, pageNumber, pageSize);

        // Process remote result
        getBodyOrThrow(httpResult);
        String body = httpResult.getBody();

        Logger.log(body);

        try {
            JSONObject root = parseResponse(body);

            JSONArray data = root.getJSONArray("data");
            // total is read before any card is parsed and boxed into slot 1 as an Integer; a
            // missing total fails the call.
            result[1] = root.getInt("total");

            ArrayList cards = new ArrayList();
            for (int i = 0, l = data.length(); i < l; i++) {
                JSONObject e = data.getJSONObject(i);
                MemberCard card = new MemberCard();
                card.setCompanyWeiboId(e.getString("company_weibo_id"));
                card.setName(e.getString("name"));
                // user_join is required and read as an int, unlike the optional balance and date
                // fields below.
                card.setUserJoin(e.getInt("user_join"));
                card.setProfileImageUrl(e.getString("profile_image_url"));
                if (e.has("integral")) {
                    card.setIntegral(e.getString("integral"));
                }
                if (e.has("coupon")) {
                    card.setCoupon(e.getString("coupon"));
                }
                if(e.has("cash")){
                    card.setCash(e.getString("cash"));
                }
                if(e.has("beginDate")){
                    card.setBeginDate(e.getString("beginDate"));
                }
                if(e.has("endDate")){
                    card.setEndDate(e.getString("endDate"));
                }
                cards.add(card);
            }

            // Each page is saved under its page number as a string, so page 2 is stored as "2"
            // together with the user's weibo id.
            result[0] = cards;

            // Cache cards
            cardCache.saveAll(cards, UserSession.getWeiboId(),
                    String.valueOf(pageNumber));
        } catch (JSONException e) {
            throw new CodedException(e);
        }

        return result;
    }

    public final Object[] loadCachedCardsPage(String filterText) {
		
		Object[] data = null;
		try {
			// On a DatabaseException data stays null, which callers receive in place of an empty
			// result.
			data = cardCache.query2(UserSession.getWeiboId(),filterText);
		} catch (DatabaseException e) {
			// Ignored. Cache failure yields no data.
			e.printStackTrace();
		}
		return data;
	}

}
