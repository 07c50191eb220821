/*
 * Asks the server again for a verification code when the network is up, passing the merchant id
 * and the phone number; MobileVerifySendCallback handles the reply.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;

/** 重新发送点击事件 */
final class MobileVerifySendClickListener implements View.OnClickListener {

	final MobileVerifyActivity activity;

	MobileVerifySendClickListener(MobileVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (!SystemUtil.isNetworkAvailable()) {
			activity.toastHelper.showToast(activity.getString(R.string.comm_no_internet));
		} else {
			// The activity's merchant must be non-null, or getMerchantId throws before any request
			// starts.
			String[] userParams = new String[] { activity.merchant.getMerchantId(), activity.phoneNumber };

			MobileVerifySendCallback callback = new MobileVerifySendCallback(activity);

			activity.mobileApi.execute(callback, userParams);
		}
	}

}
