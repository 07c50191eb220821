package com.rentedor.vfood.view;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;

/**
 * 关注操作回调
 */
final class BrandWeiboFollowCallback extends SimpleCallback {
	
	final BrandWeiboActivity activity;
	
	BrandWeiboFollowCallback(BrandWeiboActivity activity) {
		this.activity = activity;
	}

	/**
	 * The button becomes clickable again on every outcome. Success calls updateFollowButtons(false),
	 * and failure or error calls it with true.
	 */
	@Override
	public final void onError(FrameworkException e) {
		activity.followButton.setClickable(true);
		BrandWeiboActivity.updateFollowButtons(activity, true);
		activity.toaster.showToast("关注失败");
		e.printStackTrace();
	}

	@Override
	public final void onResult(Object data) {
		Boolean result = (Boolean) data;
		activity.followButton.setClickable(true);
		if (result) {
			BrandWeiboActivity.updateFollowButtons(activity, false);
			activity.toaster.showToast("关注成功");
		} else {
			BrandWeiboActivity.updateFollowButtons(activity, true);
			activity.toaster.showToast("关注失败");
		}
	}

}
