package com.rentedor.vfood.view;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.task.SimpleCallback;

/**
 * 导航回调
 * 
 */
final class MainFrameNavCallback extends SimpleCallback {

	final MainFrameActivity activity;

	MainFrameNavCallback(MainFrameActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Shows the upgrade dialog only when flag 0 is true; otherwise the result is dropped. Errors are
	 * only logged.
	 */
	@Override
	public void onResult(Object result) {
		MapEntity m = (MapEntity) result;
		if(m.getBoolean(0)) {
			String navImgUrl = m.getString(1);
			String channelUrl = m.getString(2);
			boolean isLogin = m.getBoolean(5);
			MainFrameActivity.showUpgradeDialog(activity, isLogin, channelUrl, navImgUrl);
		}
	}

	@Override
	public void onError(FrameworkException e) {
		e.printStackTrace();
	}

}
