/*
 * Posts requests for footprint records, either for the current UserSession guid or for a given
 * weiboId. Both methods call the same endpoint and differ only in which key the map carries.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.vfood.api3.UserSession;

import java.util.HashMap;

public final class FootprintApi extends BaseApi {
	final String footUrl = "http://food.weibo.com/mobileClientV1/userspace.foot";
	final String sendWeiboUrl = "http://food.weibo.com/mobileClientV1/userspace.sendWeiboF";

	public static HttpResult getFootprints() throws CodedException {
		HashMap params = new HashMap();
		params.put("guid", UserSession.getGuid());
		HttpResult hr = post("http://food.weibo.com/mobileClientV1/userspace.foot", params);
		return hr;
	}

	/**
	 * 获取二级页面的店铺关联
	 */
	public static HttpResult getFootprintsByWeiboId(String weiboId) throws CodedException {
		// No guid is added here, so the server receives only weiboId.
		HashMap params = new HashMap();
		params.put("weiboId", weiboId);
		HttpResult hr = post("http://food.weibo.com/mobileClientV1/userspace.foot", params);
		return hr;
	}
}
