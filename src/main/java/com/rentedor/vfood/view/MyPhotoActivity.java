/*
 * Shows the signed-in user's album: the user id always comes from the session's weibo id, not from
 * the bundle. loadData fetches from the server when a network is available and falls back to
 * PhotoLoader.loadLocal otherwise.
 */
package com.rentedor.vfood.view;

import android.os.Bundle;

import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.api.PhotoLoader;
import com.rentedor.vfood.api3.UserSession;

// 我的相册
public class MyPhotoActivity extends UserPhotoActivity {

	@Override
	protected final String resolveUserId(Bundle bundle) {
		return UserSession.getWeiboId();
	}

	@Override
	protected final void loadData() {
		// 数据请求
		photoApi = new PhotoLoader();
		if (SystemUtil.isNetworkAvailable()) {
			loadNextPage();
		} else {
			// Marks a load as in progress before the local fetch, whose result goes to
			// PhotoLoadCallback.
			loading = true;
			((PhotoLoader) photoApi).loadLocal(new PhotoLoadCallback(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
