/*
 * Posts a version check with a fixed platform value of "0" and the version name that VersionUtil
 * returns when the call runs, then hands the unparsed HttpResult back to the caller.
 */
package com.rentedor.vfood.api2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.MyApplication;
import com.rentedor.framework.util.VersionUtil;

import java.util.HashMap;

public final class VersionApi extends BaseApi {

	public static HttpResult checkVersion() throws CodedException {
		HashMap paramMap = new HashMap();
        paramMap.put("platform", "0");
        paramMap.put("version", VersionUtil.getVersionName());
        HttpResult hr = post("http://food.weibo.com/mobileClientV1/system.checkVersion", paramMap);
		return hr;
	}
}
