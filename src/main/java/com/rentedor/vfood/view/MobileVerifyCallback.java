/*
 * Handles the result of the code-verification request. On every outcome the progress bar is hidden
 * and the OK button shown again. On success it opens UserInfoPerfectActivity with access type "1",
 * the verified phone number, and the merchant, join access type and position index carried over
 * from the verify screen.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;

/** 手机验证 */
final class MobileVerifyCallback extends SimpleCallback {

	final MobileVerifyActivity activity;

	MobileVerifyCallback(MobileVerifyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onError(FrameworkException e) {
		e.printStackTrace();

		activity.progressBar.setVisibility(View.INVISIBLE);
		activity.okButton.setVisibility(View.VISIBLE);

		activity.toastHelper.showError(e);
	}

	@Override
	public final void onResult(Object result) {
		// A null result would throw when the if below unboxes it.
		Boolean isSuccess = (Boolean) result;

		if (isSuccess) {
			activity.toastHelper.showToast("验证成功！");
			activity.progressBar.setVisibility(View.INVISIBLE);
			activity.okButton.setVisibility(View.VISIBLE);
			
			Intent intent = new Intent(activity.context, UserInfoPerfectActivity.class);
			intent.putExtra("access_type", "1");
			intent.putExtra("phone_number", activity.phoneNumber);
			intent.putExtra("merchant_info", activity.merchant);
			intent.putExtra("join_member_access_type", activity.joinAccessType);
			intent.putExtra("position_index", activity.positionIndex);
			activity.startActivityForResult(intent, 0);
		} else {
			activity.toastHelper.showToast("验证手机失败，请重试");
			activity.progressBar.setVisibility(View.INVISIBLE);
			activity.okButton.setVisibility(View.VISIBLE);
		}
	}

}
