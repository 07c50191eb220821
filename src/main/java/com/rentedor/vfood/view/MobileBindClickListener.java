/*
 * Validates the phone number typed on the bind screen and, if it passes, starts the bind request
 * with a MobileBindCallback. It first hides the soft keyboard, then stops with a toast when the
 * network is down, the field is empty or the number fails ValidateUtil.
 */
package com.rentedor.vfood.view;

import android.text.TextUtils;
import android.view.View;

import com.rentedor.framework.util.ValidateUtil;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;

final class MobileBindClickListener implements View.OnClickListener {

	final MobileBindActivity activity;

	MobileBindClickListener(MobileBindActivity activity) {
		this.activity = activity;
	}

	/** 点击绑定手机号 */
	@Override
	public final void onClick(View v) {

		if (activity.inputMethodManager.isActive()) {
			activity.inputMethodManager.hideSoftInputFromWindow(
					activity.okButton.getApplicationWindowToken(), 0);
		}

		if (!SystemUtil.isNetworkAvailable()) {
			activity.toastHelper.showToast(activity.getString(R.string.comm_no_internet));
		} else {
			// The request takes two strings: a fixed first value and the trimmed phone number,
			// filled in only after validation passes.
			String[] userParams = new String[] { "2426277275", null };

			if (TextUtils.isEmpty(activity.phoneInput.getText().toString())) {
				activity.toastHelper.showToast("请输入手机号码");
			} else if (!ValidateUtil.isValid(activity.phoneInput.getText().toString())) {
				activity.toastHelper.showToast("请输入正确的手机号码");
			} else {
				userParams[1] = activity.phoneInput.getText().toString().trim();

				activity.progressBar.setVisibility(View.VISIBLE);
				activity.okButton.setVisibility(View.INVISIBLE);

				MobileBindCallback callback = new MobileBindCallback(activity);

				activity.api.execute(callback, userParams);
			}
		}
	}

}
