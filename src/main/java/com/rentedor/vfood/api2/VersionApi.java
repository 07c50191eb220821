package com.rentedor.vfood.api2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.MyApplication;

import java.util.HashMap;

public final class VersionApi extends BaseApi {

	public static HttpResult checkVersion() throws CodedException {
		HashMap paramMap = new HashMap();
        paramMap.put("platform", "0");
        paramMap.put("version", getVersionName());
        HttpResult hr = post("http://food.weibo.com/mobileClientV1/system.checkVersion", paramMap);
		return hr;
	}

	private static String getVersionName() {
		Context context = MyApplication.getContext();
		PackageManager manager = context.getPackageManager();
		String versionName = "";
		try {
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			Logger.d(info.versionName);
			versionName = info.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
}
