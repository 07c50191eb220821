/*
 * Handles the result of the phone-binding request started by the bind button. On every outcome it
 * hides the progress bar and shows the OK button again. On success it opens MobileVerifyActivity
 * for the entered number, passing along the merchant, join access type and position index from the
 * bind screen.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;

final class MobileBindCallback extends SimpleCallback {

	final MobileBindActivity activity;

	MobileBindCallback(MobileBindActivity activity) {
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
		// The task must deliver a non-null Boolean, since the if below unboxes it.
		Boolean isSuccess = (Boolean) result;

		if (isSuccess) {
			activity.toastHelper.showToast("手机号绑定成功！");
			activity.progressBar.setVisibility(View.INVISIBLE);
			activity.okButton.setVisibility(View.VISIBLE);
			
			Intent intent = new Intent(activity.context, MobileVerifyActivity.class);
			intent.putExtra("phone_number", activity.phoneInput.getText().toString().trim());
			intent.putExtra("merchant_info", activity.merchant);
			intent.putExtra("join_member_access_type", activity.joinAccessType);
			intent.putExtra("position_index", activity.positionIndex);
			activity.startActivityForResult(intent, 0);
		} else {
			activity.toastHelper.showToast("绑定手机失败，请重试");
			activity.progressBar.setVisibility(View.INVISIBLE);
			activity.okButton.setVisibility(View.VISIBLE);
		}
	}

}
