/*
 * Sends the typed verification code through the activity's verifyApi, after hiding the keyboard,
 * checking the network and rejecting an empty field; MobileVerifyCallback handles the reply.
 */
package com.rentedor.vfood.view;

import android.text.TextUtils;
import android.view.View;

import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;

final class MobileVerifyClickListener implements View.OnClickListener {

	final MobileVerifyActivity activity;

	MobileVerifyClickListener(MobileVerifyActivity activity) {
		this.activity = activity;
	}

	/** 点击验证 */
	@Override
	public final void onClick(View v) {
		if (activity.inputMethodManager.isActive()) {
			activity.inputMethodManager.hideSoftInputFromWindow(
					activity.okButton.getApplicationWindowToken(), 0);
		}

		if (!SystemUtil.isNetworkAvailable()) {
			activity.toastHelper.showToast(activity.getString(R.string.comm_no_internet));
		} else {
			String[] userParams = new String[1];

			if (TextUtils.isEmpty(activity.codeInput.getText().toString())) {
				activity.toastHelper.showToast("请输入验证码");
			} else {
				// The OK button stays hidden while the request runs, so it cannot be tapped again
				// to resend the code until the callback shows it.
				activity.progressBar.setVisibility(View.VISIBLE);
				activity.okButton.setVisibility(View.INVISIBLE);

				userParams[0] = activity.codeInput.getText().toString();

				MobileVerifyCallback callback = new MobileVerifyCallback(activity);

				activity.verifyApi.execute(callback, userParams);
			}
		}
	}

}
