/*
 * Reports whether a verification code was sent. After either answer it disables the resend button
 * and starts the activity's resend timer.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;

/** 获取验证码 */
final class MobileVerifySendCallback extends SimpleCallback {

	final MobileVerifyActivity activity;

	MobileVerifySendCallback(MobileVerifyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onError(FrameworkException e) {
		// An error leaves the resend button and timer untouched, so the user can retry at once.
		e.printStackTrace();

		activity.toastHelper.showError(e);
	}

	@Override
	public final void onResult(Object result) {
		Boolean isSuccess = (Boolean) result;

		if (isSuccess) {
			activity.toastHelper.showToast("发送成功！");
		} else {
			activity.toastHelper.showToast("发送失败，请1分钟后重试");
		}

		activity.resendButton.setEnabled(false);

		activity.resendTimer.start();
	}

}
