/*
 * Requests search suggestions and recommendation lists by POST through this instance's own
 * DefaultHttpPostClient. Both methods read guid from UserSession at call time. Neither declares
 * CodedException, and both must be called on a RecommendApi instance.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.http.DefaultHttpPostClient;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.vfood.api3.UserSession;

import java.util.HashMap;

/**
 * 推荐页相关数据
 * 
 */
public final class RecommendApi extends BaseApi {
	private DefaultHttpPostClient recommendClient = new DefaultHttpPostClient();

	/**
	 * 获取推荐关键字
	 */
	public HttpResult searchRecommend(String cityId, String q) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("guid", UserSession.getGuid());
        params.put("cityId", cityId);
        params.put("q", q);

        return recommendClient.post("http://food.weibo.com/mobileClientV1/recommend220.searchRecommend", params);
	}
	
	public HttpResult getRecommendList(String cityId, String guide, int page, int size) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("guid", UserSession.getGuid());
        params.put("cityId", cityId);
        // The guide argument is sent under the key guide, which is separate from the guid key put
        // above.
        params.put("guide", guide);
        // page and size are converted with String.valueOf, so 1 becomes "1".
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));

        return recommendClient.post("http://food.weibo.com/mobileClientV1/recommend220.recommendList", params);
	}

}
