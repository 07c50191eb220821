/*
 * Handles loading the user's push options. It hides the loading bar, applies the returned
 * UserPushOptionsEntity to the screen and then shows the back button; on error it shows the
 * message and hides the back button instead.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.entity.UserPushOptionsEntity;

final class MorePushOptionsCallback extends SimpleCallback {

	final MorePushOptionsActivity activity;

	MorePushOptionsCallback(MorePushOptionsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onError(FrameworkException e) {
		activity.loadingBar.setVisibility(View.GONE);

		activity.toastHelper.showError(e);

		e.printStackTrace();

		activity.backButton.setVisibility(View.GONE);
	}

	@Override
	public final void onResult(Object result) {
		UserPushOptionsEntity entity = (UserPushOptionsEntity) result;

		activity.loadingBar.setVisibility(View.GONE);

		MorePushOptionsActivity.applyOptions(activity, entity);

		activity.backButton.setVisibility(View.VISIBLE);
	}

}
