/*
 * Handles the reply to a follow-merchant request: success and error code 20506 both go on to the
 * fragment's startDownload, while other errors show a retry toast.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.exception.ApiException;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.ToastUtil;

final class FollowCallback extends SimpleCallback {

	final CouponDetailFragment owner;
	
	FollowCallback(CouponDetailFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onError(FrameworkException e) {
		// The button goes back to state 2 on every error, before the code is checked.
		owner.setButtonState(2);
		// Code "20506" opens the download page like a success, instead of showing the failure toast.
		if (e instanceof ApiException && "20506".equals(((ApiException)e).getCode())) {
			CouponDetailFragment.startDownload(owner);
		} else {
			final String text = "关注失败，请稍后重试";
			ToastUtil.showLong(text);
		}
	}
	
	@Override
	public final void onResult(Object result) {
		CouponDetailFragment.startDownload(owner);
	}
}
