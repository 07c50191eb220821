/*
 * Validates the download form and then starts the coupon request. If the network is unavailable,
 * it only shows a toast. Otherwise it builds the request arguments, checks the phone field that
 * the coupon type needs and sets the share flag from the weibo checkbox. It then runs the
 * activity's shareTracker with CouponDownloadCallback2, which handles the response.
 */
package com.rentedor.vfood.view;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.analytics.agent.EventTracker;
import com.rentedor.framework.util.ValidateUtil;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.framework.util.ToastUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api3.UserSession;

/**
 * 提交事件
 * 
 */
final class CouponDownloadSubmitListener implements View.OnClickListener {
	/**
	 * 当前活动
	 */
	final CouponsDownloadActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            当前活动
	 */
	CouponDownloadSubmitListener(final CouponsDownloadActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (!SystemUtil.isNetworkAvailable()) {
			ToastUtil.showShort(activity.getString(R.string.comm_no_internet));
		} else {
			String cellphone = null;
			String isShare = "1";
			// Slots: 0 is the user guid, 1 is the coupon id, 2 is the phone (starts null) and 3 is
			// the share flag (starts "1"). Later steps write slots 2 and 3 directly, so changing
			// the locals alone would not affect the request.
			String[] args = new String[] { UserSession.getGuid(), activity.couponId, cellphone, isShare };
			if ("1".equals(activity.couponType)) {
				if (activity.phoneCheckBox.isChecked()) {
					Log.d("==============", activity.downloadPhoneInput.getText().toString());
					if (TextUtils.isEmpty(activity.downloadPhoneInput.getText().toString())) {
						ToastUtil.showShort("请填写手机号码");
						// Each failed check returns before the request is sent, so the user can
						// correct the number and tap again.
						return;
					} else if (!ValidateUtil.isPhoneNumber(activity.downloadPhoneInput.getText().toString())) {
						ToastUtil.showShort("请填写正确的手机号码");
						return;
					}
					cellphone = activity.downloadPhoneInput.getText().toString();
					args[2] = cellphone;
					if (!TextUtils.isEmpty(cellphone)) {
						// A number that passes validation is also saved in the user session.
						UserSession.setUserPhoneNumber(cellphone);
					}
				} else {
					args[2] = null;
				}
			} else if ("2".equals(activity.couponType)) {
				if (TextUtils.isEmpty(activity.sharePhoneInput.getText().toString())) {
					ToastUtil.showShort("请填写手机号码");
					return;
				} else if (!ValidateUtil.isPhoneNumber(activity.sharePhoneInput.getText().toString())) {
					ToastUtil.showShort("请填写正确的手机号码");
					return;
				}
				cellphone = activity.sharePhoneInput.getText().toString();
				args[2] = cellphone;
				if (!TextUtils.isEmpty(cellphone)) {
					UserSession.setUserPhoneNumber(cellphone);
				}
			}
			// 判断checkbox是否勾选..
			if (activity.weiboCheckBox.isChecked()) {
				// A ticked box sends "1" and logs a share event named by coupon type. An unticked
				// box sends "0".
				isShare = "1";
				args[3] = isShare;
				if ("1".equals(activity.couponType)) {
					EventTracker.trackEvent(activity.context, "CouponDownloadShare");
				} else if ("2".equals(activity.couponType)) {
					EventTracker.trackEvent(activity.context, "CouponJoinShare");
				}
			} else {
				isShare = "0";
				args[3] = isShare;
			}
			activity.shareTracker.execute(new CouponDownloadCallback2(activity), args);
		}
	}
}
