/*
 * Fetches a user's cards through postUnchecked, either in one request or page by page. The two
 * methods post to different endpoints, card230.getUserCards and card.getUserCards.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

/**
 * 获取用户所有卡
 * 
 */
public final class UserCardApi extends BaseApi {
	/**
	 * 不带翻页功能
	 */
    public static HttpResult getUserCards(String guid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("guid", guid);

        return postUnchecked("http://food.weibo.com/mobileClientV1/card230.getUserCards", params);
    }

    /**
     * 带翻页功能
     */
    public static HttpResult getUserCardsPage(String guid,int page,int size){
    	HashMap<String, String> params = new HashMap<String, String>();
    	params.put("guid",  guid);
    	// page and size become decimal strings by concatenation, so page 2 is sent as "2".
    	params.put("page", page + "");
    	params.put("size", size + "");
    	
    	return postUnchecked("http://food.weibo.com/mobileClientV1/card.getUserCards", params);
    }
}
