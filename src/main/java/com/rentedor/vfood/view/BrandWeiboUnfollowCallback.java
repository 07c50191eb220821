package com.rentedor.vfood.view;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;

/**
 * 取消关注操作回调
 */
final class BrandWeiboUnfollowCallback extends SimpleCallback {

	final BrandWeiboActivity activity;
	
	BrandWeiboUnfollowCallback(BrandWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(FrameworkException e) {
		activity.unfollowButton.setClickable(true);
		BrandWeiboActivity.updateFollowButtons(activity, false);
		activity.toaster.showToast("取消关注失败");
		e.printStackTrace();
	}

	/**
	 * The button becomes clickable again on every outcome. This uses the opposite pairing to the
	 * follow callback: success calls updateFollowButtons(true), failure calls it with false.
	 */
	@Override
	public final void onResult(Object data) {
		Boolean result = (Boolean) data;
		activity.unfollowButton.setClickable(true);
		if (result) {
			BrandWeiboActivity.updateFollowButtons(activity, true);
			activity.toaster.showToast("取消关注成功");
		} else {
			BrandWeiboActivity.updateFollowButtons(activity, false);
			activity.toaster.showToast("取消关注失败");
		}
	}

}
