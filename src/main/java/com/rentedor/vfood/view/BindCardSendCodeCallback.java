/*
 * Reports the outcome of the verification-code request. A Boolean result picks the success or
 * failure string, and a framework error is logged and shown through messageHelper.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.R;

/**
 * 
 * 获取验证码
 * 
 */
final class BindCardSendCodeCallback extends SimpleCallback {

	final MemberBindCardActivity activity;

	BindCardSendCodeCallback(MemberBindCardActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		// A false result shows the failure text; onError covers requests that ended with an
		// exception.
		boolean isSuccess = (Boolean) result;
		if(isSuccess) {
			activity.messageHelper.show(activity.getString(R.string.member_send_check_code_success));
		} else {
			activity.messageHelper.show(activity.getString(R.string.member_send_check_code_failed));
		}
	}

	@Override
	public void onError(FrameworkException e) {
		e.printStackTrace();
		activity.messageHelper.showError(e);
	}

}
