/*
 * Reports the outcome of saving push options, then closes the screen with the push_right
 * animations. An error is shown and the screen closes the same way, so each save attempt ends with
 * the screen closed.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.R;

final class MorePushOptionsSaveCallback extends SimpleCallback {

	final MorePushOptionsActivity activity;

	MorePushOptionsSaveCallback(MorePushOptionsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onError(FrameworkException e) {
		activity.toastHelper.showError(e);

		e.printStackTrace();

		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	public final void onResult(Object result) {
		Boolean isSuccess = (Boolean) result;

		if (isSuccess) {
			activity.toastHelper.showToast("设置成功");
		} else {
			activity.toastHelper.showToast("设置失败");
		}

		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

}
