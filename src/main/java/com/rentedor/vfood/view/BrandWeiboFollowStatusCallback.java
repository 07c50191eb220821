/*
 * Chooses which of the follow and unfollow buttons is visible, based on the loaded follow status.
 * A logged-in user sees exactly one of them. On error, or when no user is logged in, both are
 * hidden: the follow button becomes INVISIBLE and still takes its space, while the unfollow button
 * becomes GONE.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.SettingsEntity;

/**
 * 获取关注状态回调
 */
final class BrandWeiboFollowStatusCallback extends SimpleCallback {

	final BrandWeiboActivity activity;
	
	BrandWeiboFollowStatusCallback(BrandWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(FrameworkException e) {
		activity.followButton.setVisibility(View.INVISIBLE);
		activity.unfollowButton.setVisibility(View.GONE);
		e.printStackTrace();
	}

	@Override
	public final void onResult(Object data) {
		SettingsEntity settings = (SettingsEntity) data;

		// 用户尚未登录，隐藏关注按钮
		if (!UserSession.isUserLogined()) {
			activity.followButton.setVisibility(View.INVISIBLE);
			activity.unfollowButton.setVisibility(View.GONE);
			return;
		}

		if (settings.getEnabled()) { // true表示已关注
			activity.followButton.setVisibility(View.GONE);
			activity.unfollowButton.setVisibility(View.VISIBLE);
		} else {
			activity.followButton.setVisibility(View.VISIBLE);
			activity.unfollowButton.setVisibility(View.GONE);
		}
	}

}
